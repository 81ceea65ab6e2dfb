package com.norbetra.arsamall.ui.activity.home;

import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.login.LoginActivity;
import com.norbetra.arsamall.ui.fragment.CartFragment;

/**
 * The cart as a screen of its own (opened from a goods' detail): hosts CartFragment in mode 1,
 * with a back button; the cart needs a login, else LoginActivity opens instead.
 */
public class CartActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cart;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without a login the cart cannot be shown. finish keeps Back from the login screen from
        // landing on an empty cart screen.
        if (!UserManager.getInstance().isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            finish();
            return;
        }
        // After a recreation the fragment manager restores the fragment itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.flCart, CartFragment.newInstance(1))
                    .commitAllowingStateLoss();
        }
    }
}
