/*
 * Shows the user's orders as a paged list, filtered by an order status code. The status starts
 * from the "type" intent extra and can be changed through the sort view. A status change or a
 * pull-to-refresh resets page to 1 and calls getList, and load-more advances page. getList sends
 * page and orderStatus to OrderEngine, then replaces the adapter's data when page is 1 and appends
 * it otherwise. Every path shares the page and orderStatus fields, so both must be set before
 * getList runs.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.norbetra.arsamall.MainActivity;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.UserOrderAdapter;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.SortViewBean;
import com.norbetra.arsamall.bean.order.OrderPageListBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.OrderEngine;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.SortView;
import com.norbetra.arsamall.view.TitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @desc: 我的订单
 */
public class UserOrderActivity extends BaseActivity {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;

    @BindView(R.id.llEN)
    LinearLayoutCompat llEN;
    @BindView(R.id.llENSelectSort)
    LinearLayout llENSelectSort;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.tvENSelectSort)
    TextView tvENSelectSort;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.orderSortView)
    SortView orderSortView;

    private UserOrderAdapter adapter;

    /**
     * One-based index of the last page requested; getList reads it to build the request and again,
     * when the response arrives, to choose between replacing and appending.
     */
    private int page = 1;
    /**
     * Stays empty unless initType or a sort selection sets it, and it is passed as is to
     * orderPageList.
     */
    private String orderStatus = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleLayout.setRightIv(R.mipmap.categories_search, view -> {
            // isFastClick turns away a second tap that comes too soon, so the search screen is not
            // started twice.
            if (ViewClickUtils.isFastClick()) return;
            ActivityUtils.startActivity(UserSearchOrderActivity.class);
        });
        titleLayout.setBackListener(view -> {
            // Back closes every activity except MainActivity, then posts event 23 on the EventBus
            // for other subscribers to handle.
            ActivityUtils.finishOtherActivities(MainActivity.class);
            EventBus.getDefault().post(new MessageEvent<>(23));
        });
        // initType must run before getList so that the first request already carries the status
        // taken from the intent.
        initType();
        initEN();
        getList();
    }

    private void initType() {
        int type = getIntent().getIntExtra("type", -1);
        // With no "type" extra, the default of -1 leaves orderStatus empty and the label
        // unchanged; values outside 0 to 4 have the same effect, because the switch has no
        // default.
        if (type == -1) return;
        // Maps type to a status code and a label; for example, type 2 sends "200" and shows
        // user_order_wait_ship.
        switch (type) {
            case 0:
                orderStatus = "100";
                tvENSelectSort.setText(getResources().getString(R.string.user_order_wait_pay));
                break;
            case 1:
                orderStatus = "101";
                tvENSelectSort.setText(getResources().getString(R.string.user_order_wait_review));
                break;
            case 2:
                orderStatus = "200";
                tvENSelectSort.setText(getResources().getString(R.string.user_order_wait_ship));
                break;
            case 3:
                orderStatus = "300";
                tvENSelectSort.setText(getResources().getString(R.string.user_order_delivering));
                break;
            case 4:
                orderStatus = "400";
                tvENSelectSort.setText(getResources().getString(R.string.user_order_wait_review2));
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
                // Refresh restarts at page 1 so that the success handler replaces the list instead
                // of appending to it.
                page = 1;
                getList();
            }
        });
    }

    private void initEN() {
        llEN.setVisibility(View.VISIBLE);
        adapter = new UserOrderAdapter();
        // The adapter shows this view whenever its data is empty, for example after a first page
        // with no records.
        adapter.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);

        llENSelectSort.setOnClickListener(view -> {
            // Each tap on the selector toggles the sort view and flips the arrow icon to match: up
            // while the view is open, down while it is closed.
            if (orderSortView.getVisibility() == View.GONE) {
                orderSortView.setVisibility(View.VISIBLE);
                tvENSelectSort.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_up_sel, 0);
            } else {
                orderSortView.setVisibility(View.GONE);
                tvENSelectSort.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_down_sel, 0);
            }
        });

        orderSortView.setResultListener(new SortView.ResultListener() {
            @Override
            public void select(SortViewBean sortViewBean) {
                // A new filter makes the earlier pages stale, so paging restarts at 1 before the
                // reload.
                page = 1;
                orderStatus = sortViewBean.getId();
                tvENSelectSort.setText(sortViewBean.getName());
                getList();
            }

            @Override
            public void gone() {
                // Runs when the sort view hides itself, and resets the arrow to the same down
                // state that the toggle above uses.
                tvENSelectSort.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.mipmap.icon_down_sel, 0);
            }
        });
    }

    private void getList() {
        OrderEngine.orderPageList(page, orderStatus, "")
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<OrderPageListBean>>() {
                    @Override
                    public void success(PageListResult<OrderPageListBean> data, String msg) {
                        // Both spinners are stopped, whichever of refresh or load-more started
                        // this request.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        if (data == null) return;
                        List<OrderPageListBean> list = data.getRecords();
                        // Page 1 replaces the adapter's data and later pages append to it. A page
                        // with fewer than 20 records counts as the last one: 15 records on page 1
                        // ends the refresh with no more data, while 20 records leaves load-more
                        // enabled.
                        if (page == 1) {
                            adapter.setNewData(list);
                            // Turns load-more back on in case an earlier short page had switched
                            // it off.
                            smartRefresh.setNoMoreData(false);
                            if (list == null || list.size() < 20) {
                                smartRefresh.finishRefreshWithNoMoreData();
                            }
                        } else {
                            // A null list on a later page adds nothing, but it still marks the end
                            // of paging below.
                            if (list != null) {
                                adapter.addData(list);
                            }
                            if (list == null || list.size() < 20) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // Steps page back after a failed load-more: if page 3 fails, page returns
                        // to 2, and the next load-more asks for 3 again. Page 1 is never lowered.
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
        // Event code 8 reloads the list from the first page, keeping the current status filter;
        // every other code is ignored.
        switch (event.requestCode) {
            case 8:
                page = 1;
                getList();
                break;
        }
    }

}
