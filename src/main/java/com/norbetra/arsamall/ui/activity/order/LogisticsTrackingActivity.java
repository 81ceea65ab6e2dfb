package com.norbetra.arsamall.ui.activity.order;

import android.os.Bundle;
import android.webkit.WebView;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.view.ProgressWebView;

/**
 * The courier's tracking page ("url", as the order detail loaded it), full screen in a web view;
 * opened from the courier icon of the order detail.
 */
public class LogisticsTrackingActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_tracking;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        WebView webView = ((ProgressWebView) findViewById(R.id.webView)).getmWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
