/*
 * Shows a web page in a ProgressWebView under a title bar, taking both the title and the page
 * address from the launching intent.
 */
package com.norbetra.arsamall.ui.activity.user.setting;

import android.os.Bundle;

import butterknife.BindView;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.view.ProgressWebView;
import com.norbetra.arsamall.view.TitleLayout;

public class WebProtocolActivity extends BaseActivity {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.webView)
    ProgressWebView webView;
    /**
     * Callers must put their extras under exactly these keys. getStringExtra returns null for a
     * key that is absent.
     */
    public static final String TITLE = "title";
    public static final String URL = "url";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_protocol;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleLayout.setTitle(getIntent().getStringExtra(TITLE));
        // The URL is loaded once, in init, through the WebView that ProgressWebView holds.
        webView.getmWebView().loadUrl(getIntent().getStringExtra(URL));
    }
}
