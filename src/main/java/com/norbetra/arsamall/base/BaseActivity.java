/*
 * Base activity that subclasses complete through getLayoutId and init. onCreate locks the screen
 * to portrait, sets and binds the layout with ButterKnife, optionally registers with the default
 * EventBus and styles the status bar, then calls init and setListener in that order.
 * attachBaseContext wraps the base context in the locale chosen by MultiLanguageUtils so resources
 * resolve in the app language. onDestroy releases the EventBus registration and the ButterKnife
 * binding. The empty MessageEvent subscribers give EventBus subscriber methods to find on every
 * subclass, which override them to receive events.
 */
package com.norbetra.arsamall.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.view.ContextThemeWrapper;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.listener.ActivityResultListener;
import com.norbetra.arsamall.utils.MultiLanguageUtils;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends BasePhotoActivity {

    private Unbinder unbinder;
    private ActivityResultListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Below Android N the chosen locale is applied again, this time to the activity itself,
        // since getContext returns this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            MultiLanguageUtils.initAppLanguage(getContext());
        }
        // setRequestedOrientation is called only when the current request differs, so an activity
        // already declared portrait is left alone.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(getLayoutId());
        // Binding must follow setContentView because ButterKnife looks its annotated views up in
        // the inflated layout; the Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this);
        // isUseEventBus is read again in onDestroy, so a subclass must return the same value both
        // times or register and unregister will not pair up.
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        if (isNeedSettingStatusBar()) {
            QMUIStatusBarHelper.translucent(this);
        }
        // Subclasses override isStatusBarLightMode to pick dark status bar icons (light mode, the
        // default) or light icons.
        if (isStatusBarLightMode()) {
            QMUIStatusBarHelper.setStatusBarLightMode(this);
        } else {
            QMUIStatusBarHelper.setStatusBarDarkMode(this);
        }
        // init runs after views are bound and the status bar is styled, and setListener after
        // init, so listeners can use state that init prepared.
        init(savedInstanceState);
        setListener();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // initAppLanguage returns a context carrying the chosen locale; its configuration is
        // captured for the wrapper below.
        Context local = MultiLanguageUtils.initAppLanguage(newBase);
        Configuration config = local.getResources().getConfiguration();
        // Copying the localized configuration into any override AppCompat applies keeps that
        // override from replacing the chosen locale; a null override is passed through unchanged.
        super.attachBaseContext(new ContextThemeWrapper(local, R.style.Theme_AppCompat_Empty) {
            @Override
            public void applyOverrideConfiguration(Configuration overrideConfiguration) {
                if (overrideConfiguration != null) {
                    overrideConfiguration.setTo(config);
                }
                super.applyOverrideConfiguration(overrideConfiguration);
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void getActivityResult(ActivityResultListener listener) {
        this.listener = listener;
    }

    public Activity getContext() {
        return this;
    }

    protected abstract int getLayoutId();

    protected abstract void init(Bundle savedInstanceState);

    public boolean isUseEventBus() {
        return false;
    }


    public void setListener() {
    }


    public boolean isStatusBarLightMode() {
        return true;
    }

    public boolean isNeedSettingStatusBar() {
        return true;
    }

    /**
     * All four subscribers are empty here; a subclass overrides the one matching the delivery
     * thread and sticky behaviour it needs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMain(MessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventBackground(MessageEvent event) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void eventStickyMain(MessageEvent event) {
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.BACKGROUND)
    public void eventStickyBackground(MessageEvent event) {
    }
}
