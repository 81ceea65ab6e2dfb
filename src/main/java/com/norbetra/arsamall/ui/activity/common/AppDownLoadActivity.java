package com.norbetra.arsamall.ui.activity.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.utils.ViewClickUtils;

/**
 * Download page for the seller app, shown when it is not installed: the button opens the seller
 * app's store page in the browser. (The version info that the app fetches is the buyer app's own,
 * type 1, so its store URL is not the seller app's.)
 */
public class AppDownLoadActivity extends BaseActivity {

    /** The seller app's store page (package com.norbetra.allovon, as ShopManager looks it up). */
    static final String DOWNLOAD_URL = "https://play.google.com/store/apps/details?id=com.norbetra.allovon";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_down_load;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @OnClick(R.id.btnDownload)
    public void onViewClicked() {
        // A quick second tap is ignored, so the store page does not open twice.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        try {
            // If no app can handle ACTION_VIEW for this URL, ActivityNotFoundException is thrown
            // and the toast shows the URL so it can be opened by hand.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(DOWNLOAD_URL)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(getString(R.string.no_browser_found, DOWNLOAD_URL));
        }
    }
}
