package com.norbetra.arsamall.ui.activity.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.common.VersionBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.utils.ViewClickUtils;

/**
 * Download page for the seller app, shown when it is not installed: the button opens the download
 * address in the browser, taken from the version info's store URL when the server gives one, else
 * the seller app's store page.
 */
public class AppDownLoadActivity extends BaseActivity {

    /** The seller app's store page (package com.norbetra.allovon, as ShopManager looks it up). */
    private static final String DEFAULT_URL = "https://play.google.com/store/apps/details?id=com.norbetra.allovon";

    private String downloadUrl = DEFAULT_URL;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_down_load;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        CommonEngine.getVersion()
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<VersionBean>() {
                    @Override
                    public void success(VersionBean bean, String msg) {
                        if (bean != null && bean.getInfo() != null
                                && !TextUtils.isEmpty(bean.getInfo().getStoreUrl())) {
                            downloadUrl = bean.getInfo().getStoreUrl();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // No toast: the default address still works.
                    }
                });
    }

    @OnClick(R.id.btnDownload)
    public void onViewClicked() {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadUrl)));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show("No browser found to open " + downloadUrl);
        }
    }
}
