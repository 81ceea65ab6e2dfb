/*
 * Forwards the string a web page passes to onPayResult, through the @JavascriptInterface bridge,
 * to the CallBack given at construction; with a null CallBack the string is dropped.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.webkit.JavascriptInterface;

public class PayCallBack {

    private CallBack callBack;

    public PayCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    @JavascriptInterface
    public void onPayResult(String result) {
        if (callBack != null) {
            callBack.result(result);
        }
    }

    public interface CallBack {
        void result(String result);
    }
}
