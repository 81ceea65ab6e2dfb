/*
 * Builds the mall home screen: a title row padded below the status bar, a banner, a four-cell
 * function grid, a featured video thumbnail and a two-column paged goods list inside a
 * pull-to-refresh layout. init sets up both grids. It then sends independent requests for goods
 * page 1, banners, the first course and, under a non-English setting, the hot search keys, and
 * runs a version check. Every request here is composed with bindToLifecycle(). The page field is
 * shared by the refresh and load-more callbacks in setListener and by getList, which reads it both
 * to build the request and, on response, to choose between replacing and appending. Header taps
 * all route through onViewClicked, which picks the action by view id.
 */
package com.norbetra.arsamall.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.MainActivity;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.ChangeGoodsAdapter;
import com.norbetra.arsamall.base.BaseFragment;
import com.norbetra.arsamall.bean.GoodsBean;
import com.norbetra.arsamall.bean.common.BannerBean;
import com.norbetra.arsamall.bean.common.CourseBean;
import com.norbetra.arsamall.bean.common.keysBean;
import com.norbetra.arsamall.bean.msg.ServiceBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.http.engine.GoodsEngine;
import com.norbetra.arsamall.http.engine.MsgEngine;
import com.norbetra.arsamall.manager.ShopManager;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.home.CameraSearchActivity;
import com.norbetra.arsamall.ui.activity.home.NeedListActivity;
import com.norbetra.arsamall.ui.activity.home.SearchActivity;
import com.norbetra.arsamall.ui.activity.home.UserAddressActivity;
import com.norbetra.arsamall.ui.activity.home.VideoTeachActivity;
import com.norbetra.arsamall.ui.activity.login.LoginActivity;
import com.norbetra.arsamall.utils.GlideRoundImageLoader;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.MultiLanguageUtils;
import com.norbetra.arsamall.utils.VersionUpdateHelper;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.RecyclerSpace;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.llTitle)
    LinearLayoutCompat llTitle;
    @BindView(R.id.tvChangeLanguage)
    TextView tvChangeLanguage;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rvFunction)
    RecyclerView rvFunction;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;

    /**
     * Background images for the function grid, indexed by adapter position, so their order must
     * match the entries of R.array.home_function and the case numbers in the click switch of
     * initRvFunction.
     */
    static final int[] functionArray = {R.mipmap.icon_home_procurement, R.mipmap.icon_home_transaction, R.mipmap.icon_home_shipping, R.mipmap.icon_home_after_sales};
    @BindView(R.id.ivVideoFlash)
    QMUIRadiusImageView ivVideoFlash;

    /**
     * Current goods page, starting at 1: reset to 1 on refresh, raised before a load-more request
     * and lowered again if that request fails. getList's success handler reads it to decide
     * between replacing the list and appending to it.
     */
    private int page = 1;
    /**
     * Created empty in initRvGoods, so getList must not run before initRvGoods; init keeps that
     * order.
     */
    private ChangeGoodsAdapter adapter;
    /**
     * Stays null until getCourse succeeds, so a tap on the video image before then passes null to
     * goPreVideoAct.
     */
    private CourseBean courseBean;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Top padding equals the status bar height, so the title content sits below the status
        // bar, with 6dp added at the bottom.
        llTitle.setPadding(0, BarUtils.getStatusBarHeight(), 0, SizeUtils.dp2px(6));
        initRvFunction();
        initRvGoods();
        // The four requests below run in parallel and may finish in any order; none reads
        // another's result.
        getList();
        getBanner();
        getCourse();
        initCNTvSearchHint();
        new VersionUpdateHelper(getContext()).checkVersion();
    }


    @OnClick({R.id.btnSearch, R.id.tvSearch, R.id.ivVideoFlash, R.id.btnCamera, R.id.tvSend, R.id.tvSell, R.id.tvChangeLanguage, R.id.llVideo})
    public void onViewClicked(View view) {
        // Taps that ViewClickUtils.isFastClick flags are dropped before any screen is opened.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnCamera:
                //扫图
                ActivityUtils.startActivity(CameraSearchActivity.class);
                break;
            case R.id.ivVideoFlash:
                YangUtils.goPreVideoAct(courseBean);
                break;
            case R.id.btnSearch:
            case R.id.tvSearch:
                //搜索
                ActivityUtils.startActivity(SearchActivity.class);
                break;
            case R.id.tvSend:
                //发需求
                if (!UserManager.getInstance().isLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                ActivityUtils.startActivity(NeedListActivity.class);
                break;
            case R.id.tvSell:
                //去铺货
                if (!UserManager.getInstance().isLogin()) {
                    ActivityUtils.startActivity(LoginActivity.class);
                    return;
                }
                ShopManager.getStatus(getContext(), view);//检查申请铺货状态
                break;
            case R.id.tvChangeLanguage:
                //国际化
                String language = SPUtils.getInstance("language").getString("language", "en");
                if (TextUtils.equals(language, "en")) {
                    SPUtils.getInstance("language").put("language", "zh");
                } else {
                    SPUtils.getInstance("language").put("language", "en");
                }
                // Applies the new language, then finishes every activity and starts MainActivity
                // again, so all screens are recreated after the change.
                MultiLanguageUtils.initAppLanguage(getContext());
                ActivityUtils.finishAllActivities();
                ActivityUtils.startActivity(MainActivity.class);
                break;
            case R.id.llVideo:
                //视频
                ActivityUtils.startActivity(VideoTeachActivity.class);
                break;
        }
    }


    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed load-more steps it back.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1 so getList replaces the list instead of appending
                // to it; the course thumbnail and search hint are not reloaded.
                page = 1;
                getList();
                getBanner();//顺便刷新banner
            }
        });
    }


    private void initRvFunction() {
        // Four columns, so the four icons in functionArray fill one row.
        rvFunction.setLayoutManager(new GridLayoutManager(getContext(), 4));
        List<String> data = Arrays.asList(getResources().getStringArray(R.array.home_function));
        BaseQuickAdapter<String, BaseViewHolder> functionAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_home_function, data) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // No header view is added to this adapter, so the layout position equals the index
                // into data and into functionArray.
                int position = helper.getLayoutPosition();
                helper.setBackgroundRes(R.id.ivPic, functionArray[position]);
                helper.setText(R.id.tvFunction, item);
                //点击
                helper.itemView.setOnClickListener(view->{
                    if (ViewClickUtils.isFastClick()) {
                        return;
                    }
                    // The position is read again at click time rather than captured in convert, so
                    // the case follows the cell actually tapped.
                    int index = helper.getLayoutPosition();
                    switch (index) {
                        case 0:
                            //采购中
                            YangUtils.opWebViewAct(HomeFragment.this.getContext(), 3);
                            break;
                        case 1:
                            //寄售交易
                            YangUtils.opWebViewAct(HomeFragment.this.getContext(), 4);
                            break;
                        case 2:
                            //物流运输
                            if (!UserManager.getInstance().isLogin()) {
                                ActivityUtils.startActivity(LoginActivity.class);
                                return;
                            }
                            ActivityUtils.startActivity(UserAddressActivity.class);
                            break;
                        case 3:
                            //售后
                            if (!UserManager.getInstance().isLogin()) {
                                ActivityUtils.startActivity(LoginActivity.class);
                                return;
                            }
                            // A loading dialog is shown during the call, and the chat screen opens
                            // only on success; a failure is left to NetResponseObserver's own
                            // handling.
                            MsgEngine.imMatch(3, "", "").compose(HomeFragment.this.bindToLifecycle())
                                    .subscribe(new NetResponseObserver<ServiceBean>(new CommonLoadingDialog(HomeFragment.this.getContext())) {
                                        @Override
                                        public void success(ServiceBean bean, String msg) {
                                            YangUtils.startChatAct(HomeFragment.this.getContext(), bean);
                                        }
                                    });
                            break;
                    }
                });
            }
        };
        rvFunction.setAdapter(functionAdapter);
    }

    private void initRvGoods() {
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvGoods.addItemDecoration(new RecyclerSpace(11));
        // Starts with no data; getList fills it with setNewData for page 1 and addData for later
        // pages.
        adapter = new ChangeGoodsAdapter(null);
        adapter.setType(1);
        rvGoods.setAdapter(adapter);
    }

    /**
     * 获取商品
     */
    private void getList() {
        GoodsEngine.goodsRecommendList(page).compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<GoodsBean>>() {
                    @Override
                    public void success(PageListResult<GoodsBean> result, String msg) {
                        // Both finish calls run whatever triggered the request, so the active
                        // refresh or load-more indicator stops either way, even when result is
                        // null.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        if (result != null) {
                            List<GoodsBean> records = result.getRecords();
                            // Page 1 replaces the whole list and re-enables loading more before
                            // checking whether this page is already the last.
                            if (page == 1) {
                                adapter.setNewData(records);
                                smartRefresh.setNoMoreData(false);
                                // A page with fewer than 20 records is taken as the last one: 20
                                // records keep load-more enabled, while 12 records or a null list
                                // mark no more data.
                                if (records == null || records.size() < 20) {
                                    smartRefresh.finishRefreshWithNoMoreData();
                                }
                            } else {
                                // A null later page appends nothing but still ends paging below.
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
                        // Stops the refresh and load-more spinners after the base class handles
                        // the error, so neither keeps spinning; a failed later page is asked again.
                        super.onFailure(code, errorMsg);
                        if (page > 1) page--;
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }

    /**
     * 获取banner
     */
    private void getBanner() {
        CommonEngine.getHomeBanner().compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<List<BannerBean>>() {
                    @Override
                    public void success(List<BannerBean> list, String msg) {
                        // Cover URLs are collected in the order returned. A null or empty list
                        // returns early and leaves the current banner as it is, so a refresh that
                        // brings nothing keeps the old images.
                        if (list == null) {
                            return;
                        }
                        List<String> images = new ArrayList<>();
                        for (BannerBean bean : list) {
                            images.add(bean.getCover());
                        }
                        if (images.isEmpty()) {
                            return;
                        }
                        banner.setImages(images)
                                .setIndicatorGravity(6)
                                .setImageLoader(new GlideRoundImageLoader(8))
                                .start();
                    }
                });
    }

    /**
     * 首页第一条视频
     */
    private void getCourse() {
        // Only the first returned record is used. A null or empty result leaves courseBean and the
        // thumbnail unchanged.
        CommonEngine.getCourseList(1, 1)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<CourseBean>>() {
                    @Override
                    public void success(PageListResult<CourseBean> result, String msg) {
                        if (result != null) {
                            List<CourseBean> records = result.getRecords();
                            if (records != null && records.size() > 0) {
                                courseBean = records.get(0);
                                ImageLoadUtil.loadImage(getContext(), courseBean.getCover(), ivVideoFlash);
                            }
                        }
                    }
                });
    }

    /**
     * 中文搜索框提示
     */
    private void initCNTvSearchHint() {
        // Reads the same preference and default as the language toggle. Only a stored value other
        // than en sends the hot-key request, so under English the search box keeps its layout
        // text.
        String language = SPUtils.getInstance("language").getString("language", "en");
        if (!TextUtils.equals(language, "en")) {
            //中文
            CommonEngine.getHotKeyList().compose(bindToLifecycle())
                    .subscribe(new NetResponseObserver<keysBean>() {
                        @Override
                        public void success(keysBean bean, String msg) {
                            if (bean == null) {
                                return;
                            }
                            List<String> keys = bean.getKeys();
                            if (keys != null && !keys.isEmpty()) {
                                // The first hot key replaces the search box text through setText;
                                // it does not set the hint.
                                tvSearch.setText(keys.get(0));
                            }
                        }
                    });
        }
    }


    @Override
    protected int getLayoutId() {
        // This layout must contain every id looked up in HomeFragment_ViewBinding, because each of
        // those lookups is a required one.
        return R.layout.fragment_home;
    }



}
