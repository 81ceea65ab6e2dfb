/* Stand-in for com.hjq:toast (ToastUtils, JitPack/JCenter only): shows texts with android.widget.Toast. */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

/** Short toasts from any thread, with the application context given to {@link #init}. */
public final class ToastUtils {

    private static Application app;

    private ToastUtils() {
    }

    public static void init(Application application) {
        app = application;
    }

    public static void show(CharSequence text) {
        if (app == null || TextUtils.isEmpty(text)) {
            return;
        }
        Runnable toast = () -> Toast.makeText(app, text, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            new Handler(Looper.getMainLooper()).post(toast);
        }
    }

    public static void show(int id) {
        if (app != null) {
            show(app.getText(id));
        }
    }
}
