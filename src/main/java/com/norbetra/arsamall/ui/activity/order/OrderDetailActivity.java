/*
 * Shows an order by adding one fragment to the R.id.flOrder container, picked from the launching
 * intent: an orderFlag of "1" gets WaitPayFragment, any other value gets OrderDetailFragment, and
 * both get the same orderId, orderFlag and orderNo strings.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.ui.fragment.order.OrderDetailFragment;
import com.norbetra.arsamall.ui.fragment.order.WaitPayFragment;

/**
 * @Description: 订单详情
 */
public class OrderDetailActivity extends BaseActivity {

    @Override
    protected void init(Bundle savedInstanceState) {
        // A recreated activity gets its detail fragment back from the saved state.
        if (savedInstanceState != null) return;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Any of these extras that is absent comes back as null and is passed on to the fragment
        // as null.
        String orderId = getIntent().getStringExtra("orderId");
        String orderFlag = getIntent().getStringExtra("orderFlag");
        String orderNo = getIntent().getStringExtra("orderNo");

        // TextUtils.equals accepts null, so an intent without orderFlag falls through to
        // OrderDetailFragment.
        if (TextUtils.equals(orderFlag, "1")) {
            fragmentManager.beginTransaction().add(R.id.flOrder, WaitPayFragment.newInstance(orderId, orderFlag, orderNo)).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().add(R.id.flOrder, OrderDetailFragment.newInstance(orderId, orderFlag, orderNo)).commitAllowingStateLoss();

        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

}
