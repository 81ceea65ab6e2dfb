/*
 * Application entry point that sets up process-wide libraries in onCreate, keeps a static
 * reference to itself, and watches activity lifecycles to tell when the app moves between
 * background and foreground. Activity starts and stops are counted in appCount; reaching zero
 * marks the app as backgrounded, and the next start re-applies the app language below Android O.
 * The Rong IM connection listener responds to the account being signed in on another client by
 * clearing the user, logging out of IM, removing the push alias, posting an event and opening the
 * login screen.
 */
package com.norbetra.arsamall.base;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.MainActivity;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.RetrofitManager;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.login.LoginActivity;
import com.norbetra.arsamall.utils.MultiLanguageUtils;
import com.orhanobut.logger.Logger;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import org.greenrobot.eventbus.EventBus;

public class MallApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks, RongIMClient.OnReceiveMessageListener {

    /**
     * Set in onCreate; getApplication returns null before then.
     */
    private static MallApplication application;

    public static boolean RONGIM_INIT = false;

    public static MallApplication getApplication() {
        return application;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the libraries below start, so any code they run can already call
        // getApplication.
        application = this;
        ToastUtils.init(this);
        MMKV.initialize(this);
        // The API base URL can be overridden with the arsamall.baseUrl system property; otherwise
        // the built-in default is used.
        RetrofitManager.getInstance().init(System.getProperty("arsamall.baseUrl", "https://api.shop.example/api/"));
        JPushInterface.init(this);
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        // Registered before any activity starts, so appCount sees every start and stop from the
        // first screen on.
        registerActivityLifecycleCallbacks(this);
        initLanguage();
        initRongIm();
    }

    private void initRongIm() {
        RongIM.setOnReceiveMessageListener(this);
        RongIM.setConnectionStatusListener(new RongIMClient.ConnectionStatusListener() {

            @Override
            public void onChanged(ConnectionStatus connectionStatus) {

                Logger.d("融云连接状态:" + connectionStatus.getMessage());

                // Another client signing in to the same account ends this session: local user
                // data, the IM login and the push alias are cleared, activities above MainActivity
                // are finished, and LoginActivity is opened on top.
                if (connectionStatus == ConnectionStatus.KICKED_OFFLINE_BY_OTHER_CLIENT) {
                    UserManager.getInstance().clear();
                    RongIM.getInstance().logout();
                    JPushInterface.deleteAlias(MallApplication.this.getApplicationContext(), 1);
                    EventBus.getDefault().post(new MessageEvent<>(5));
                    ActivityUtils.finishToActivity(MainActivity.class, false);
                    ActivityUtils.startActivity(LoginActivity.class);

                } else if (connectionStatus == ConnectionStatus.TOKEN_INCORRECT) {
                    // An incorrect token only shows a toast with the status message; the session
                    // is left as it is.
                    ToastUtils.show("Im " + connectionStatus.getMessage());

                }
            }
        });
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Counts started activities: moving from one screen to another goes start to 2, then stop
        // to 1, never reaching zero, while leaving the app stops the last one and reaches zero.
        appCount++;
        if (isRunInBackground) {
            Log.e("TAG", "从后台进入前台");
            isRunInBackground = false;
            initLanguage();
        }
    }

    private int appCount;

    @Override
    public void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        appCount--;
        // Zero means no activity is started; the next onActivityStarted then treats that start as
        // a return to the foreground.
        if (appCount == 0) {
            //如果想要获取应用进行的状态，在这里已经是后台了
            isRunInBackground = true;
            Log.e("TAG", "进入了后台");
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {

    }

    private boolean isRunInBackground;


    /**
     * Below Android O the application context's locale is set again, both at launch and on each
     * return to the foreground.
     */
    private void initLanguage() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            MultiLanguageUtils.initAppLanguage(getApplicationContext());
        }
    }

    @Override
    public boolean onReceived(Message message, int left) {
        return false;
    }
}
