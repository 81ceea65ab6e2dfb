/*
 * Shows an order list for one tab. newInstance stores a tag string in the arguments, and init
 * reads it back and then attaches a UserOrderAdapter to a vertical RecyclerView. The fragment
 * sends no request and sets no refresh listener, so the rows shown depend only on the adapter.
 */
package com.norbetra.arsamall.ui.fragment.user;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.UserOrderAdapter;
import com.norbetra.arsamall.base.BaseFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @description: 订单 tab对应的 页面
 */
public class UserOrderFragment extends BaseFragment {
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Read from the arguments but not used.
     */
    private String tag;
    private UserOrderAdapter adapter;

    public static UserOrderFragment newInstance(String tag) {
        UserOrderFragment fragment = new UserOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_order;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
        }

        // The adapter is built without any data passed in.
        adapter = new UserOrderAdapter();
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(adapter);
    }
}
