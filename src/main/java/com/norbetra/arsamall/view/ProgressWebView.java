/*
 * Puts a WebView and a 2 dp horizontal ProgressBar inside one FrameLayout. The WebView's chrome
 * client drives the bar. Callers reach the WebView through getmWebView to load pages or change
 * settings.
 */
package com.norbetra.arsamall.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.R;

/**
 * A WebView (JavaScript on, links opened in place) with a thin loading bar along its top edge
 * that follows the page's progress and hides when the page is loaded.
 */
public class ProgressWebView extends FrameLayout {

    private final WebView mWebView;
    private final ProgressBar progressBar;

    @SuppressLint("SetJavaScriptEnabled")
    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mWebView = new WebView(context);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // With a plain WebViewClient set, the WebView loads a clicked URL itself and does not pass
        // it to another app.
        mWebView.setWebViewClient(new WebViewClient());
        addView(mWebView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_F37232)));
        // The bar is added after the WebView, so the FrameLayout draws it over the top edge of the
        // page. Its height of 2 dp is converted to pixels.
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(2)));

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Progress runs from 0 to 100, the same range as setMax. For example, 60 fills 60%
                // of the bar and 100 hides it. A later load that reports less than 100 shows the
                // bar again.
                progressBar.setVisibility(newProgress >= 100 ? GONE : VISIBLE);
            }
        });
    }

    public WebView getmWebView() {
        return mWebView;
    }

    /**
     * This only stops the current load; the WebView is not destroyed here, so the same instance
     * keeps working if the view is attached again.
     */
    @Override
    protected void onDetachedFromWindow() {
        // Stops loading and scripts of a closed screen or dialog
        mWebView.stopLoading();
        super.onDetachedFromWindow();
    }
}
