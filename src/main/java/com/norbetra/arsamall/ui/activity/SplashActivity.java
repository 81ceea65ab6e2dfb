package com.norbetra.arsamall.ui.activity;

import android.os.Bundle;
import android.os.Handler;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SPUtils;
import com.norbetra.arsamall.MainActivity;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.utils.PublicKeyUtil;

public class SplashActivity extends BaseActivity{//启动类

    @Override
    protected void init(Bundle savedInstanceState) {
        // Fetching the key starts here, but the move on does not wait for it to finish.
        PublicKeyUtil.getKeyFromService(null);
        // Holds the splash for 1500 ms, then opens the guide until it has been seen (GuideActivity
        // clears first_guide), else the main screen, and removes the splash from the back stack.
        new Handler().postDelayed(() -> {
            boolean firstGuide = SPUtils.getInstance("sp_yang_first").getBoolean("first_guide", true);
            ActivityUtils.startActivity(firstGuide ? GuideActivity.class : MainActivity.class);
            finish();
        },1500);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }
}
