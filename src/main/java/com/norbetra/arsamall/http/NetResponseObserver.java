/*
 * Turns each HttpResult from an RxJava stream into calls on success, onFailure and onFinish, and
 * shows an optional loading view from subscription until an error or completion. onNext sorts
 * answers by their code, and onError turns exceptions into a code and a localized message. Both
 * paths end at onFailure(code, msg, data), which by default falls through to a toast. A
 * token-expired answer also clears the stored user before onFailure runs. The finished flag lets
 * onFinish run at most once per instance, so reusing one instance for a second subscription would
 * skip onFinish.
 */
package com.norbetra.arsamall.http;

import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.Utils;
import com.google.gson.JsonParseException;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.login.LoginActivity;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observer for {@code Observable<HttpResult<T>>}: shows the optional loading view while the call
 * runs, hands a success answer's data and msg to {@link #success}, and routes a failure code,
 * an expired token or a network error to {@link #onFailure}; {@link #onFinish} always runs last.
 */
public abstract class NetResponseObserver<T> implements Observer<HttpResult<T>> {

    /** Code passed to onFailure when the request itself failed (no answer from the server). */
    public static final String CODE_NET_ERROR = "-1";

    private final ILoadingView loadingView;
    /**
     * Set by finish(); it is never reset, so onFinish fires once even if both onError and
     * onComplete reach it.
     */
    private boolean finished;

    public NetResponseObserver() {
        this(null);
    }

    public NetResponseObserver(ILoadingView loadingView) {
        this.loadingView = loadingView;
    }

    /** 请求成功（code 为成功码） */
    public abstract void success(T data, String msg);

    /** 业务失败，带上服务器返回的 data；默认转给 {@link #onFailure(String, String)} */
    public void onFailure(String code, String msg, T data) {
        // Drops data. Subclasses that need the server's details, such as a resultCode, override
        // this three-argument form.
        onFailure(code, msg);
    }

    /** 失败：默认提示 msg */
    public void onFailure(String code, String msg) {
        // A null or empty msg shows nothing. This is the case for a null HttpResult, and for a
        // non-HTTP exception whose getMessage() is null.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.show(msg);
        }
    }

    /** 请求结束（成功或失败之后） */
    public void onFinish() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable is not kept, so this observer cannot cancel the request itself.
        if (loadingView != null && !loadingView.isShowing()) {
            loadingView.show();
        }
    }

    @Override
    public void onNext(HttpResult<T> result) {
        // Loading is not hidden here; hideLoading waits for onComplete or onError.
        if (result == null) {
            onFailure(CODE_NET_ERROR, null, null);
        } else if (result.isSuccess()) {
            success(result.getData(), result.getMsg());
        } else {
            // The token is cleared before onFailure runs, so an onFailure override already sees
            // the user as logged out.
            if (result.isTokenExpired()) {
                onTokenExpired();
            }
            onFailure(result.getCode(), result.getMsg(), result.getData());
        }
    }

    @Override
    public void onError(Throwable e) {
        Logger.d("request failed: " + e);
        hideLoading();
        String code = CODE_NET_ERROR;
        String msg;
        // Example: a 500 reply gives code "500" and the server_error text formatted with "500".
        // Parse and IO errors keep code "-1".
        if (e instanceof HttpException) {
            code = String.valueOf(((HttpException) e).code());
            msg = Utils.getApp().getString(R.string.server_error, code);
        } else if (e instanceof JsonParseException) {
            msg = Utils.getApp().getString(R.string.data_parsing_error);
        } else if (e instanceof IOException) {
            msg = Utils.getApp().getString(R.string.network_error);
        } else {
            msg = e.getMessage();
        }
        onFailure(code, msg, null);
        finish();
    }

    @Override
    public void onComplete() {
        hideLoading();
        finish();
    }

    /** 登录失效：清除用户，通知界面回到首页（事件 5），并打开登录页 */
    private void onTokenExpired() {
        // Read before clear() so that the event and the login screen happen only for a user who
        // was logged in. Later 401 answers from requests running at the same time then only clear
        // again.
        boolean wasLogin = UserManager.getInstance().isLogin();
        UserManager.getInstance().clear();
        if (wasLogin) {
            EventBus.getDefault().post(new MessageEvent<>(5));
            // Skips opening a second login screen when one is already on top.
            if (!(ActivityUtils.getTopActivity() instanceof LoginActivity)) {
                ActivityUtils.startActivity(LoginActivity.class);
            }
        }
    }

    private void hideLoading() {
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
    }

    private void finish() {
        if (!finished) {
            finished = true;
            onFinish();
        }
    }
}
