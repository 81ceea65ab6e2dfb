/* Stand-in for JsBridge 1.0.x (com.github.lzyzsd.jsbridge, JitPack/JCenter only): a WebView whose pages
   call named native handlers through window.WebViewJavascriptBridge.callHandler(name, data, callback). */
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * WebView with a JavaScript bridge: every page gets a {@code WebViewJavascriptBridge} object whose
 * {@code callHandler(name, data, callback)} runs the handler registered under that name on the main
 * thread; the handler's answer is passed to the page's callback.
 */
public class BridgeWebView extends WebView {

    private static final String NATIVE = "BridgeWebViewNative";
    private static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var cbs={},seq=0;window.WebViewJavascriptBridge={"
            + "callHandler:function(n,d,cb){var id='';if(cb){id='cb_'+(++seq);cbs[id]=cb;}"
            + NATIVE + ".call(n,typeof d==='string'?d:JSON.stringify(d),id);},"
            + "_answer:function(id,d){var cb=cbs[id];if(cb){delete cbs[id];cb(d);}}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'));})();";
    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new NativeSide(), NATIVE);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                loadUrl(BRIDGE_JS);
            }
        });
    }

    /**
     * Unlike JsBridge, there is no native-to-page callHandler or send; only page-to-native calls
     * work here.
     */
    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) {
            handlers.put(handlerName, handler);
        }
    }

    /** Receives the page's calls on the JavaScript thread and runs the handlers on the main thread. */
    public final class NativeSide {
        @JavascriptInterface
        public void call(String name, String data, String callbackId) {
            post(() -> {
                BridgeHandler handler = handlers.get(name);
                if (handler == null) {
                    return;
                }
                handler.handler(data, answer -> {
                    if (callbackId != null && !callbackId.isEmpty()) {
                        evaluateJavascript("WebViewJavascriptBridge._answer(" + JSONObject.quote(callbackId) + ","
                                + JSONObject.quote(answer == null ? "" : answer) + ");", null);
                    }
                });
            });
        }
    }
}
