/*
 * Shows a paged list of posted needs that can be filtered by category, and lets the user chat with
 * a poster or open PostNeedActivity to post a need. init builds the row adapter, starts the
 * category request and loads page 1. Refresh, load-more and the filter dialog each change the
 * shared page, goodsName and goodsTypeId fields and then call getList. getList replaces the rows
 * on page 1 and appends on later pages, and any page with fewer than 20 records ends paging.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.bean.common.CategoryBean;
import com.norbetra.arsamall.bean.common.NeedListBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.ui.activity.common.PrePicActivity;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.TitleLayout;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.norbetra.arsamall.view.dialog.WheelViewDialog2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NeedListActivity extends BaseActivity {


    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tvFilter)
    TextView tvFilter;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Row adapter; getList writes over its data on page 1 and appends to it on later pages.
     */
    private BaseQuickAdapter<NeedListBean, BaseViewHolder> adapter;
    /**
     * 1-based page sent to getNeedList; refresh and filter changes reset it to 1, load-more raises
     * it, and a failed request lowers it again but never below 1.
     */
    private int page = 1;
    /**
     * Built on the first filter tap and reused afterwards, so it keeps the category list it was
     * given at that time.
     */
    private WheelViewDialog2<CategoryBean> categoryBeanWheelViewDialog2;
    /**
     * Filled once by getType with a local all-categories entry first; it stays empty until that
     * request succeeds, and filter taps do nothing until then.
     */
    private List<CategoryBean> categoryBeans = new ArrayList<>();
    /**
     * Filter values read by every getList call; both are set only by the filter dialog's callback.
     */
    private String goodsTypeId;
    private String goodsName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_need_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The adapter has to exist before getList's success callback calls setNewData on it.
        initRv();
        getType();
        getList();
    }

    private void initRv() {
        // One formatter is shared by every row; it turns the millisecond createTime into a
        // year/month/day date.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        (adapter = new BaseQuickAdapter<NeedListBean, BaseViewHolder>(R.layout.item_need_list) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, NeedListBean item) {
                helper.setText(R.id.tvShopName, item.getUserName());
                helper.setText(R.id.tvTitle, item.getGoodsName());
                helper.setText(R.id.tvContent, item.getGoodsDetail());
                helper.setText(R.id.tvTime, String.format(getResources().getString(R.string.need_create_time),
                        TimeUtils.millis2String(Long.parseLong(item.getCreateTime()), format)));
                ImageLoadUtil.loadImage(getContext(), item.getUserAvatar(), helper.getView(R.id.ivShopPic));
                // Each row holds its own three-column grid of pictures, and a new adapter for it
                // is created every time the row is bound.
                RecyclerView rvPic = helper.getView(R.id.rvPic);
                List<String> imageList = item.getImageList();
                BaseQuickAdapter<String, BaseViewHolder> picAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_eva_pic, imageList) {
                    @Override
                    protected void convert(@NonNull BaseViewHolder helper, String url) {
                        ImageLoadUtil.loadImageGoodsBanner(mContext, url, helper.getView(R.id.ivPic));
                        helper.itemView.setOnClickListener(v -> {
                            Bundle bundle = new Bundle();
                            // The row's own picture list goes with the tapped position, so
                            // PrePicActivity can open on the picture that was tapped.
                            bundle.putStringArrayList("images", (ArrayList<String>) imageList);
                            bundle.putInt("pos", helper.getLayoutPosition());
                            ActivityUtils.startActivity(bundle, PrePicActivity.class);
                        });
                    }
                };
                rvPic.setLayoutManager(new GridLayoutManager(getContext(), 3));
                rvPic.setAdapter(picAdapter);
                helper.getView(R.id.llChat).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap that isFastClick reports as too quick returns early, so a double
                        // tap does not start two profile requests.
                        if (ViewClickUtils.isFastClick()){
                            return;
                        }
                        openChatAct(item);
                    }
                });
            }
        }).setEmptyView(EmptyViewUtil.getEmptyView(getContext(), ""));
        // The empty view set just above is shown while the adapter holds no rows.
        rvList.setAdapter(adapter);
    }

    private void openChatAct(NeedListBean item) {
        // Opening the chat needs the poster's full UserBean, so it is fetched by userId first; a
        // loading dialog shows during the request, and the chat opens only on success.
        UserEngine.userInfoById(item.getUserId())
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<UserBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(UserBean data, String msg) {
                        YangUtils.startChatAct(NeedListActivity.this.getContext(), data);
                    }
                });
    }

    @OnClick(R.id.tvFilter)
    public void onViewClicked() {
        // Covers a tap that arrives before getType has returned.
        if (categoryBeans == null || categoryBeans.isEmpty()) {
            return;
        }
        if (categoryBeanWheelViewDialog2 == null) {
            // A pick sets the filter, resets to page 1 and reloads. The local all-categories entry
            // has an empty id, so goodsName is cleared too; any other entry sends its name along
            // with its id.
            categoryBeanWheelViewDialog2 = new WheelViewDialog2<CategoryBean>(getContext(), data -> {
                goodsTypeId = data.getId();
                if (TextUtils.isEmpty(goodsTypeId)) {
                    goodsName = "";
                } else {
                    goodsName = data.getName();
                }
                page = 1;
                getList();
            }).builder().setWheelViewData(categoryBeans);
        }
        categoryBeanWheelViewDialog2.show();
    }

    @Override
    public void setListener() {
        // The title bar's right icon opens the post form, with quick repeated taps ignored.
        titleLayout.setRightIv(R.mipmap.icon_add_goods, v -> {
            if (ViewClickUtils.isFastClick()) {
                return;
            }
            ActivityUtils.startActivity(PostNeedActivity.class);
        });
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed load-more steps it back.
                page++;
                getList();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Refresh restarts at page 1; getList's page-1 branch also clears the earlier
                // no-more-data state.
                page = 1;
                getList();
            }
        });
    }

    private void getType() {
        CommonEngine.getCategoryType()
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<List<CategoryBean>>() {
                    @Override
                    public void success(List<CategoryBean> data, String msg) {
                        // The local entry is added first so it sits at the top of the wheel; its
                        // empty id is what the filter callback checks for.
                        CategoryBean all = new CategoryBean();
                        all.setId("");
                        all.setName(getResources().getString(R.string.all_categories));
                        categoryBeans.add(all);
                        // If data is null, only the all-categories entry is left in the list.
                        if (data != null) {
                            categoryBeans.addAll(data);
                        }
                    }
                });
    }

    private void getList() {
        // A refresh or new filter while a page is loading makes that page's answer stale.
        int requestPage = page;
        // page, goodsName and goodsTypeId are read when the call is made, so callers must set them
        // before calling.
        CommonEngine.getNeedList(page, goodsName, goodsTypeId)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<NeedListBean>>() {
                    @Override
                    public void success(PageListResult<NeedListBean> data, String msg) {
                        // Example: the user is loading page 3 and then pulls to refresh, so page
                        // becomes 1; when the page-3 response arrives, requestPage is 3 and page
                        // is 1, so its records are thrown away.
                        if (data != null && requestPage == page) {
                            List<NeedListBean> records = data.getRecords();
                            // On page 1 the data is replaced and load-more is turned back on, then
                            // turned off again if the page is short. For example, 12 records end
                            // the refresh with no more data.
                            if (page == 1) {
                                adapter.setNewData(records);
                                smartRefresh.setNoMoreData(false);
                                if (records == null || records.size() < 20) {
                                    smartRefresh.finishRefreshWithNoMoreData();
                                }
                            } else {
                                // Later pages are appended; a null or short page (under 20) ends
                                // load-more.
                                if (records != null) {
                                    adapter.addData(records);
                                }
                                if (records == null || records.size() < 20) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        if (page > 1) page--;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // The request may have come from either a refresh or a load-more, so both
                        // indicators are finished here.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }
}
