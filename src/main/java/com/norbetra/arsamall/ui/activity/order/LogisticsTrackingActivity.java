package com.norbetra.arsamall.ui.activity.order;

import android.os.Bundle;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;

/**
 * Screen with only a layout; init does no setup.
 */
public class LogisticsTrackingActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_tracking;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }
}
