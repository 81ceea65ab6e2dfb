/*
 * Lists the shops the user follows, page by page, with a button on each row to unfollow. init
 * builds the adapter in initRv and loads page 1, and setListener ties pull-to-refresh and
 * load-more to the shared page counter that getList reads. A row tap opens that merchant's shop.
 * The cancel button asks for confirmation, sends an unfollow request for the current user, and on
 * success removes the row. An EventBus event with request code 17 reloads from page 1.
 */
package com.norbetra.arsamall.ui.fragment.user;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseFragment;
import com.norbetra.arsamall.bean.user.UserShopBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.ShopEngine;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.manager.UserManager;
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
 * @description: 我的 收藏 商家
 */
public class UserShopFavoritesFragment extends BaseFragment {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Holds the followed shops: getList replaces or appends records, and deleteCollect removes
     * single entries.
     */
    private BaseQuickAdapter<UserShopBean, BaseViewHolder> adapter;
    /**
     * Page numbers start at 1; refresh and event code 17 reset it, load-more adds 1 and a failed
     * load-more takes it back.
     */
    private int page = 1;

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
                // Raised before fetching, so getList appends the response; onFailure steps it back
                // if the page fails.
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
        // convert runs on every bind and sets new listeners, so each lambda uses the item the row
        // shows at that moment.
        adapter = new BaseQuickAdapter<UserShopBean, BaseViewHolder>(R.layout.item_user_shop_favorites) {
            @Override
            protected void convert(BaseViewHolder holder, UserShopBean item) {
                ImageLoadUtil.loadImageGoodsBanner(mContext, item.getShopLogoUrl(), holder.getView(R.id.ivShopPic));

                holder.setText(R.id.tvShopName, item.getShopName());
                // The shop notice goes into ivShopDes as the row's description text.
                holder.setText(R.id.ivShopDes, item.getShopNotice());

                View rtCancel = holder.getView(R.id.rtCancel);
                // Widens the cancel button's tap area by 20 on each side.
                QMUIViewHelper.expendTouchArea(rtCancel, 20);
                rtCancel.setOnClickListener(v -> {
                    // A second tap too soon after the last one is ignored, so the dialog is not
                    // opened twice.
                    if (ViewClickUtils.isFastClick()) {
                        return;
                    }
                    showDeleteDialog(holder, item);
                });

                // Opens the shop screen for this row's merchant id.
                holder.itemView.setOnClickListener(v -> YangUtils.goShopAct(item.getMerchantId()));
            }
        };
        // Shown when the data is empty, for example when page 1 is empty or the last followed shop
        // is removed.
        adapter.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvList.setAdapter(adapter);
    }

    //取消收藏 询问弹窗
    private void showDeleteDialog(BaseViewHolder holder, UserShopBean item) {
        // The cancel button gets no listener; only the confirm button leads to deleteCollect.
        new CommonDialog(getContext()).builder()
                .setMsg(getString(R.string.dialog_remove_collect))
                .setLeftBtn(getString(R.string.dialog_cancel), null)
                .setRightBtn(getString(R.string.dialog_confirm), view -> deleteCollect(item, holder)).show();
    }

    //设置取消收藏
    private void deleteCollect(UserShopBean item, BaseViewHolder holder) {
        // State 0 with the merchant id and the current user's id turns the follow off, and a
        // loading dialog is attached for the duration of the request.
        ShopEngine.switchShopFollow(item.getMerchantId(), UserManager.getInstance().getUserId(), 0)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object result, String msg) {
                        // The removed item's row is found in the data when the server replies (a
                        // reload may have dropped it), as the holder may show another item by then;
                        // event 7 is then posted.
                        int position = adapter.getData().indexOf(item);
                        if (position >= 0) adapter.remove(position);
                        EventBus.getDefault().post(new MessageEvent<>(7));
                    }
                });
    }

    private void getList() {
        UserEngine.getFavoriteShopList(page)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<UserShopBean>>() {
                    @Override
                    public void success(PageListResult<UserShopBean> result, String msg) {
                        // Both spinners are stopped first, so the no-more-data calls below act on
                        // an idle layout.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        if (result != null) {
                            List<UserShopBean> records = result.getRecords();
                            // Page 1 replaces the list and re-enables load-more. For example, 3
                            // followed shops on refresh show 3 rows and end the list.
                            if (page == 1) {
                                adapter.setNewData(records);
                                smartRefresh.setNoMoreData(false);
                                if (records == null || records.size() < 20) {
                                    smartRefresh.finishRefreshWithNoMoreData();
                                }
                            } else {
                                // Later pages append. A full page of 20 keeps load-more available,
                                // while a shorter or null page ends it.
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
        // Only code 17 triggers a reload; resetting to page 1 makes the response replace the whole
        // list.
        if (event.requestCode == 17) {
            page = 1;
            getList();
        }
    }
}
