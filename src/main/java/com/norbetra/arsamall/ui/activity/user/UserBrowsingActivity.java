/*
 * Shows the user's browsing footprint as a paged list of goods and lets the user delete chosen
 * records. getList loads one page at a time into the adapter: pull-to-refresh and a post-delete
 * reload start again at page 1, load-more fetches the next page, and a page of fewer than 20
 * records ends paging. The title's right text toggles an edit mode, and the visibility of rlBottom
 * is that mode's only state. In edit mode refresh and load-more are off, each row shows a select
 * mark, and a row tap toggles selection instead of opening goods details. Select-all and row taps
 * keep the selectAll flag and its icon in step, and delete asks for confirmation before calling
 * the server.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.user.UserGoodsBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.ui.activity.home.GoodsDetailActivity;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.TitleLayout;
import com.norbetra.arsamall.view.dialog.CommonDialog;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户浏览记录
 */
public class UserBrowsingActivity extends BaseActivity {

    /**
     * Views bound from activity_user_browsing by UserBrowsingActivity_ViewBinding; rlBottom's
     * visibility doubles as the edit-mode flag read by the title toggle and by every row bind.
     */
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    @BindView(R.id.btnDelete)
    AppCompatButton btnDelete;

    /**
     * Page number for the footprint request, starting at 1; pull-to-refresh resets it to 1 and
     * load-more advances it by one before the request and a failed request steps it back.
     */
    private int page = 1;
    /**
     * Whether the select-all icon shows selected; changeSelectAll flips it, a row tap clears it or
     * sets it once every record is selected, and a successful delete resets it to false.
     */
    private boolean selectAll = false;

    /**
     * Created in initRv, which init runs before the first getList because the request callbacks
     * write into it.
     */
    private BaseQuickAdapter<UserGoodsBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_browsing;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleLayout.setRightTv(getString(R.string.title_edit),
                v -> {
                    // Edit mode can't be entered or left while the list holds no records.
                    if (adapter.getData().isEmpty()) {
                        return;
                    }

                    // A visible rlBottom means edit mode is on, so this branch leaves it and the
                    // else branch enters it; with refresh and load-more off, the listeners can't
                    // call getList and replace the records being selected.
                    if (rlBottom.getVisibility() == View.VISIBLE) {
                        //默认状态
                        smartRefresh.setEnableRefresh(true);
                        smartRefresh.setEnableLoadMore(true);
                        rlBottom.setVisibility(View.GONE);
                        titleLayout.getRightTextView().setText(getString(R.string.title_edit));
                    } else {
                        //编辑状态
                        smartRefresh.setEnableRefresh(false);
                        smartRefresh.setEnableLoadMore(false);
                        rlBottom.setVisibility(View.VISIBLE);
                        titleLayout.getRightTextView().setText(getString(R.string.ok));
                    }

                    // Rebinds every row so convert shows or hides each select mark to match the
                    // new mode.
                    adapter.notifyDataSetChanged();
                });
        // initRv must come first, because getList's callback writes into the adapter it creates.
        initRv();
        getList();
    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request, so getList() sees the next page number;
                // a failed load-more steps it back.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh always restarts from the first page, so getList replaces the adapter
                // data instead of appending.
                page = 1;
                getList();
            }
        });
    }

    /**
     * Handles the two bottom-bar controls wired by the binding class; only the delete button
     * returns early on ViewClickUtils.isFastClick.
     */
    @OnClick({R.id.tvSelectAll, R.id.btnDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSelectAll:
                changeSelectAll();
                break;
            case R.id.btnDelete:
                if (ViewClickUtils.isFastClick()) {
                    return;
                }
                delete();
                break;
        }
    }

    /**
     * 全选
     */
    private void changeSelectAll() {
        // Does nothing on an empty list; otherwise flips selectAll, swaps the icon and writes the
        // same flag into every record, e.g. three records with one selected all become selected,
        // and the next tap unselects all three.
        List<UserGoodsBean> list = adapter.getData();
        if (list.isEmpty()) {
            return;
        }

        selectAll = !selectAll;
        if (selectAll) {
            tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_sel,
                    0, 0, 0);
        } else {
            tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_nosel,
                    0, 0, 0);
        }

        for (UserGoodsBean bean : list) {
            bean.setSelect(selectAll);
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * 删除浏览记录
     */
    private void delete() {
        // Deletion covers only selected records and sends each one's getId value, which is not the
        // getGoodsId used to open details.
        List<UserGoodsBean> dataList = adapter.getData();
        if (dataList.isEmpty()) {
            return;
        }

        List<String> idList = new ArrayList<>();
        for (UserGoodsBean bean : dataList) {
            if (bean.isSelect()) {
                idList.add(bean.getId());
            }
        }

        // With nothing selected, a toast shows delete_cart_goods_nodata_hint and no dialog
        // appears.
        if (idList.isEmpty()) {
            ToastUtils.show(getString(R.string.delete_cart_goods_nodata_hint));
            return;
        }

        // The request runs only when the dialog's right (yes) button is tapped, with idList as
        // collected at this moment.
        CommonDialog dialog = new CommonDialog(getContext());
        dialog.builder()
                .setMsg(getString(R.string.delete_user_browsing_hint))
                .setLeftBtn("", null)
                .setRightBtn(getResources().getString(R.string.yes),
                        v -> deleteBrowsing(idList))
                .show();
    }

    /**
     * 删除
     */
    private void deleteBrowsing(List<String> idList) {
        UserEngine.deleteUserFootprint(idList)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object o, String successMsg) {
                        // The list is reloaded from page 1 so deleted records drop out, and the
                        // select-all icon and flag are reset with it; edit mode stays on unless
                        // that page comes back empty.
                        tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_nosel,
                                0, 0, 0);
                        selectAll = false;
                        page = 1;
                        getList();
                    }
                });
    }

    private void initRv() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each row shows one record's cover, name, minimum order, warehouse city and price; what a
        // tap does depends on whether edit mode was on when the row was bound.
        adapter = new BaseQuickAdapter<UserGoodsBean, BaseViewHolder>(R.layout.item_user_browsing) {
            @Override
            protected void convert(BaseViewHolder helper, UserGoodsBean item) {
                ImageLoadUtil.loadImageGoodsBanner(mContext, item.getGoodsCover(),
                        helper.getView(R.id.ivGoodsPic));
                // tvCount joins minimum quantity, unit and the goods_moq string with spaces, e.g.
                // 5 and pcs give "5 pcs " followed by that string; tvCurrency fills the merchant
                // city into goods_ware_house.
                helper.setText(R.id.tvGoodsName, item.getGoodsName())
                        .setText(R.id.tvCount, item.getMinPurchaseNum()
                                + " " + item.getUnit() + " "
                                + mContext.getString(R.string.goods_moq))
                        .setText(R.id.tvCurrency, String.format(mContext.getString(R.string.goods_ware_house),
                                item.getMerchantCity()));

                // A comma marks a price range: "12,30" is shown as formatPrice("12") + " ~ " +
                // formatPrice("30"); without a comma the single value is formatted, and an empty
                // priceText leaves tvPrice untouched.
                String priceText = item.getPriceText();
                if (!TextUtils.isEmpty(priceText)) {
                    if (priceText.contains(",")) {
                        String[] prices = priceText.split(",");
                        helper.setText(R.id.tvPrice, YangUtils.formatPrice(prices[0])
                                + " ~ " + YangUtils.formatPrice(prices[1]));
                    } else {
                        helper.setText(R.id.tvPrice, YangUtils.formatPrice(priceText));
                    }
                }

                // The cancel-like icon is always hidden on this screen.
                helper.getView(R.id.ivCancelLike).setVisibility(View.GONE);
                final ImageView ivSelect = helper.getView(R.id.ivSelect);
                // The select mark follows edit mode as read from rlBottom, so switching edit mode
                // needs a full rebind to update it.
                if (rlBottom.getVisibility() == View.VISIBLE) {
                    ivSelect.setVisibility(View.VISIBLE);
                } else {
                    ivSelect.setVisibility(View.GONE);
                }

                if (item.isSelect()) {
                    ivSelect.setBackgroundResource(R.mipmap.icon_ok_sel);
                } else {
                    ivSelect.setBackgroundResource(R.mipmap.icon_ok_nosel);
                }

                // The row's select mark decides the tap: when it is visible the tap toggles
                // selection, otherwise it opens goods details.
                helper.itemView.setOnClickListener(v -> {
                    if (ivSelect.getVisibility() == View.VISIBLE) {
                        item.setSelect(!item.isSelect());
                        // Unselecting any record clears the select-all icon and flag; selecting the
                        // last unselected one sets them.
                        boolean all = true;
                        // all is true only when every record, this one included after its toggle,
                        // is selected; e.g. with three records and two already selected, selecting
                        // the third sets the icon and flag.
                        for (UserGoodsBean bean : getData()) all &= bean.isSelect();
                        if (!item.isSelect()) {
                            tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_nosel,
                                    0, 0, 0);
                            selectAll = false;
                        } else {
                            if (all) {
                                tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_sel,
                                        0, 0, 0);
                                selectAll = true;
                            }
                        }
                        notifyDataSetChanged();
                    } else {
                        // Returns early when ViewClickUtils.isFastClick reports a quick repeat
                        // tap, so one burst of taps opens details once.
                        if (ViewClickUtils.isFastClick()) {
                            return;
                        }

                        //跳转商品详情
                        Bundle bundle = new Bundle();
                        // GoodsDetailActivity receives the record's goods id under the key "id".
                        bundle.putString("id", item.getGoodsId());
                        ActivityUtils.startActivity(bundle, GoodsDetailActivity.class);
                    }
                });
            }
        };

        // The empty view shows whenever the adapter holds no records, e.g. after a page-1 result
        // with none.
        adapter.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvList.setAdapter(adapter);
    }

    /**
     * 获取浏览记录列表
     */
    private void getList() {
        // Requests the current page, which callers set first; page 1 replaces the list and any
        // later page appends to it.
        UserEngine.getFootprintList(page)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<UserGoodsBean>>() {
                    @Override
                    public void success(PageListResult<UserGoodsBean> userGoodsBeanPageListResult, String successMsg) {
                        // Both indicators stop whichever action started the request; a null result
                        // leaves the list unchanged.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();

                        if (userGoodsBeanPageListResult != null) {
                            List<UserGoodsBean> list = userGoodsBeanPageListResult.getRecords();

                            if (page == 1) {
                                //下拉刷新
                                if (list == null || list.isEmpty()) {
                                    //没有数据，隐藏编辑按钮和底栏
                                    // Edit mode ends with it, so refresh and load-more work again.
                                    titleLayout.getRightTextView().setText(getString(R.string.title_edit));
                                    titleLayout.getRightTextView().setVisibility(View.GONE);
                                    rlBottom.setVisibility(View.GONE);
                                    smartRefresh.setEnableRefresh(true);
                                    smartRefresh.setEnableLoadMore(true);
                                } else {
                                    titleLayout.getRightTextView().setVisibility(View.VISIBLE);
                                }

                                // setNoMoreData(false) re-arms load-more that an earlier short
                                // page had ended; a page of fewer than 20 records, e.g. 13, ends
                                // paging again at once, while exactly 20 keeps load-more on.
                                adapter.setNewData(list);
                                smartRefresh.setNoMoreData(false);
                                if (list == null || list.size() < 20) {
                                    smartRefresh.finishRefreshWithNoMoreData();
                                }
                            } else {
                                //上拉加载
                                if (list != null) {
                                    // A null page appends nothing but still ends paging below.
                                    adapter.addData(list);
                                }

                                if (list == null || list.size() < 20) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        // Stops the refresh and load-more indicators after a failed request; the
                        // list keeps its current data and a failed later page is asked again.
                        super.onFailure(code, errorMsg);
                        if (page > 1) page--;
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }
}
