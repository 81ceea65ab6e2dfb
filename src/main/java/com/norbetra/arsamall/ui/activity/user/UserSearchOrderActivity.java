/*
 * Searches the user's orders by keyword and lists them. Pressing the search action on the keyboard
 * calls getList. getList hides the keyboard and requests page 1 of matching orders, then replaces
 * the list with the result. Pull-to-refresh and load-more are both turned off, so only that first
 * page is ever shown. An EventBus event with code 8 marks one listed order's status as "5" by its
 * order id.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.UserOrderAdapter;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.order.OrderPageListBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.OrderEngine;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.view.EmojiFilterEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class UserSearchOrderActivity extends BaseActivity {
    @BindView(R.id.etSearch)
    EmojiFilterEditText etSearch;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private UserOrderAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_search_order;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both gestures are disabled, so the layout only wraps the list and no paging or refresh
        // request is ever made.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setEnableRefresh(false);
        adapter = new UserOrderAdapter();
        // The adapter shows this empty view whenever its data list is empty, including before the
        // first search.
        adapter.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        // Only the search action triggers a query; other editor actions fall through untouched.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // 判断软按键
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getList();
            }
            // Returning false leaves the action to the editor's default handling as well.
            return false;
        });
    }

    /**
     * The keyword is trimmed, so input of only spaces counts as empty: focus moves back to the
     * field and no request is sent.
     */
    private void getList() {
        String keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            etSearch.requestFocus();
            return;
        }
        KeyboardUtils.hideSoftInput(etSearch);
        // Always asks for page 1 with an empty second argument and the keyword; each search
        // replaces the previous results instead of appending.
        OrderEngine.orderPageList(1, "", keyword)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<OrderPageListBean>>() {

                    @Override
                    public void success(PageListResult<OrderPageListBean> pageListResult, String tip) {
                        if (pageListResult != null) {
                            // A null result leaves the current list as it was.
                            adapter.setNewData(pageListResult.getRecords());
                        }
                    }
                });
    }

    @Override
    public void eventMain(MessageEvent event) {
        // The event data is the order id as a String; an empty id ends handling before the list is
        // scanned.
        if (event.requestCode == 8) {
            String orderId = (String) event.data;
            if (TextUtils.isEmpty(orderId))
                return;
            List<OrderPageListBean> data = adapter.getData();
            // Stops at the first order whose id matches; orders later in the list with the same id
            // keep their status.
            for (OrderPageListBean bean : data) {
                if (TextUtils.equals(bean.getOrderId(), orderId)) {
                    bean.setStatus("5");
                    break;
                }
            }
            // Redraws all rows even when no order matched.
            adapter.notifyDataSetChanged();
        }
    }
}
