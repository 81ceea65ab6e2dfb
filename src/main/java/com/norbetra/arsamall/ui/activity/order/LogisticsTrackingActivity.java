package com.norbetra.arsamall.ui.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.ProgressWebView;

/**
 * The courier's tracking page of the shop order ("orderId"), full screen in a web view; opened from
 * the courier icon of the order detail.
 */
public class LogisticsTrackingActivity extends BaseActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.activity_logistics_tracking;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        String lang = TextUtils.equals(YangUtils.getLocalLanguage(), "zh") ? "zh_CN" : "en_US";
        WebView webView = ((ProgressWebView) findViewById(R.id.webView)).getmWebView();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(String.format("https://api.shop.example/api/express/courier/tracking?orderId=%s&type=APP2&lang=%s",
                getIntent().getStringExtra("orderId"), lang));
    }
}
