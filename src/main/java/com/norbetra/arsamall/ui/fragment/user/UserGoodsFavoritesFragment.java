/*
 * Lists the goods the user has marked as favourites, page by page, and lets the user remove them
 * one at a time. init builds the adapter in initRv and loads page 1, and setListener ties
 * pull-to-refresh and load-more to the shared page counter that getList reads. Tapping a row opens
 * the goods detail screen. Tapping the cancel icon asks for confirmation, sends the un-favourite
 * request, and on success drops the row and posts event 7 on EventBus. An incoming event with
 * request code 14 reloads from page 1.
 */
package com.norbetra.arsamall.ui.fragment.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseFragment;
import com.norbetra.arsamall.bean.user.UserGoodsBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.GoodsEngine;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.ui.activity.home.GoodsDetailActivity;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.dialog.CommonDialog;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description: 我的 收藏 商品
 */
public class UserGoodsFavoritesFragment extends BaseFragment {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Page numbers start at 1; refresh and event code 14 reset it, load-more adds 1 and a failed
     * load-more takes it back.
     */
    private int page = 1;
    /**
     * Owns the list data: getList replaces or appends to it, and deleteCollect removes single
     * items from it.
     */
    private BaseQuickAdapter<UserGoodsBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_favorites;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initRv();
        getList();
    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is raised before the request, so getList treats this as an appended
                // page; onFailure lowers it again.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
            }
        });
    }

    private void initRv() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        // convert runs each time a row is bound and sets fresh click listeners, so the lambdas
        // always capture the item that row currently shows.
        adapter = new BaseQuickAdapter<UserGoodsBean, BaseViewHolder>(R.layout.item_user_favorites) {
            @Override
            protected void convert(BaseViewHolder holder, UserGoodsBean item) {
                ImageLoadUtil.loadImageGoodsBanner(mContext, item.getGoodsCover(), holder.getView(R.id.ivGoodsPic));
                // The count line joins minimum purchase quantity, unit and the localized MOQ label
                // with spaces; for example 5 and "pcs" give "5 pcs " followed by the label.
                holder.setText(R.id.tvGoodsName, item.getGoodsName())
                        .setText(R.id.tvPrice, YangUtils.formatPrice(item.getPrice()))
                        .setText(R.id.tvCount, item.getMinPurchaseNum() + " " + item.getUnit() + " " + mContext.getString(R.string.goods_moq))
                        .setText(R.id.tvCurrency, item.getMerchantCity());
                // Set to empty on every bind, so this row layout never shows a second title.
                holder.setText(R.id.tvGoodsSecondTitle, "");

                View ivCancelLike = holder.getView(R.id.ivCancelLike);
                // Enlarges the tap area of the small cancel icon by 20 on each side.
                QMUIViewHelper.expendTouchArea(ivCancelLike, 20);
                ivCancelLike.setOnClickListener(v -> {
                    // A tap that follows too soon after the last one is dropped, so the dialog is
                    // not stacked twice.
                    if (ViewClickUtils.isFastClick()) {
                        return;
                    }
                    showDeleteDialog(holder, item);
                });

                holder.itemView.setOnClickListener(v -> {
                    if (ViewClickUtils.isFastClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    // The detail screen receives the goods id under the key "id".
                    bundle.putString("id", item.getGoodsId());
                    ActivityUtils.startActivity(bundle, GoodsDetailActivity.class);
                });
            }
        };
        // Shown whenever the data is empty, for example when page 1 returns no records or the last
        // favourite is removed.
        adapter.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvList.setAdapter(adapter);
    }

    //取消收藏 询问弹窗
    private void showDeleteDialog(BaseViewHolder holder, UserGoodsBean item) {
        // The left button gets empty text and no listener; only the yes button leads to
        // deleteCollect.
        new CommonDialog(getContext()).builder()
                .setMsg(getString(R.string.dialog_remove_collect))
                .setLeftBtn("", null)
                .setRightBtn(getString(R.string.yes), view -> deleteCollect(item, holder)).show();
    }

    //设置取消收藏
    private void deleteCollect(UserGoodsBean item, BaseViewHolder holder) {
        // The flag "0" asks the server to clear the favourite, and a loading dialog is passed to
        // the observer while the request runs.
        GoodsEngine.setGoodsFavorite(item.getGoodsId(), "0")
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object result, String msg) {
                        // The removed item's row is found in the data when the server replies (a
                        // reload may have dropped it), as the holder may show another item by then.
                        int position = adapter.getData().indexOf(item);
                        if (position >= 0) adapter.remove(position);
                        EventBus.getDefault().post(new MessageEvent<>(7));
                    }
                });
    }

    private void getList() {
        UserEngine.getFavoriteList(page)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<UserGoodsBean>>() {
                    @Override
                    public void success(PageListResult<UserGoodsBean> result, String msg) {
                        // Both spinners are stopped before the data is applied, so the
                        // no-more-data calls below act on an idle layout.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        if (result != null) {
                            List<UserGoodsBean> records = result.getRecords();
                            // Page 1 replaces the list and re-enables load-more. For example, a
                            // refresh returning 8 favourites shows 8 rows and ends the list at
                            // once.
                            if (page == 1) {
                                adapter.setNewData(records);
                                smartRefresh.setNoMoreData(false);
                                if (records == null || records.size() < 20) {
                                    smartRefresh.finishRefreshWithNoMoreData();
                                }
                            } else {
                                // Later pages append; a page with 20 records keeps load-more open,
                                // while a shorter or null one ends it.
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
                    public void onFailure(String code, String msg) {
                        // On failure the spinners are reset and a raised page counter is stepped
                        // back, so the failed page is asked again.
                        super.onFailure(code, msg);
                        if (page > 1) page--;
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    public void eventMain(MessageEvent event) {
        // Only code 14 is handled here. Resetting to page 1 makes the response replace the whole
        // list rather than append to it.
        if (event.requestCode == 14) {
            page = 1;
            getList();
        }
    }
}
