package com.norbetra.arsamall.utils;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.norbetra.arsamall.BuildConfig;
import com.norbetra.arsamall.bean.common.VersionBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.view.dialog.UpdateDialog;
import com.orhanobut.logger.Logger;

/**
 * Asks the server for the latest app version and, when it is newer than this build's
 * {@link BuildConfig#VERSION_NAME}, offers the update dialog.
 */
public class VersionUpdateHelper {
    private final Context context;

    public VersionUpdateHelper(Context context) {
        this.context = context;
    }

    public void checkVersion() {
        CommonEngine.getVersion()
                .subscribe(new NetResponseObserver<VersionBean>() {
                    @Override
                    public void success(VersionBean data, String msg) {
                        if (data == null || data.getInfo() == null) {
                            return;
                        }
                        VersionBean.InfoBean info = data.getInfo();
                        // Only a strictly newer server version offers the dialog. "1.10" against
                        // "1.9" compares 10 with 9 and counts as newer, where a plain string
                        // compare would call it older.
                        if (compareVersion(info.getVersion(), BuildConfig.VERSION_NAME) <= 0) {
                            return;
                        }
                        // The response can arrive after the screen has closed, and a dialog cannot
                        // be shown on a finishing or destroyed activity.
                        if (context instanceof Activity && (((Activity) context).isFinishing()
                                || ((Activity) context).isDestroyed())) {
                            return;
                        }
                        new UpdateDialog(context, info).show();
                    }

                    // Failures only reach the log, so a check on a bad network never interrupts
                    // the user.
                    @Override
                    public void onFailure(String code, String msg) {
                        // A background check stays quiet when it fails.
                        Logger.i("version check failed: %s %s", code, msg);
                    }
                });
    }

    /**
     * Compares dotted versions number by number, ignoring a leading "V" or other non-digits in
     * each part ("V1.0.6" equals "1.0.6"); a missing part counts as 0.
     *
     * @return negative, zero or positive as a is older than, equal to or newer than b
     */
    static int compareVersion(String a, String b) {
        // An empty or null version has no parts, so every part counts as 0 and it is older than
        // any version with a non-zero part.
        String[] pa = TextUtils.isEmpty(a) ? new String[0] : a.split("\\.");
        String[] pb = TextUtils.isEmpty(b) ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            long x = i < pa.length ? number(pa[i]) : 0;
            long y = i < pb.length ? number(pb[i]) : 0;
            if (x != y) {
                // This returns -1 or 1 rather than x - y, because a difference of two longs may
                // not fit in an int.
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        // Only the digits of a part are kept: "rc2" reads as 2, and "beta" has no digits and reads
        // as 0.
        String digits = part.replaceAll("\\D", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
