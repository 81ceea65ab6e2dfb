/*
 * Hosts a payment web page whose address comes from the PAY_URL intent extra, and lets that page
 * report its outcome through a JavaScript object named "payResult". When the page sends a JSON
 * result whose "result" field is "1", the activity posts a MessageEvent with code 2 on EventBus
 * and closes; any other outcome leaves it open.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.view.ProgressWebView;
import com.norbetra.arsamall.view.TitleLayout;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WebPayActivity extends BaseActivity implements PayCallBack.CallBack {
    /**
     * Intent extra key whose string value is loaded as the page URL in init.
     */
    public static final String PAY_URL ="pay_url";

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.webView)
    ProgressWebView webView;

    @Override
    protected void init(Bundle savedInstanceState) {
        String mUrl = getIntent().getStringExtra(PAY_URL);

        WebView mWebView = webView.getmWebView();
        // Page script reaches PayCallBack under the name "payResult"; renaming it breaks the
        // page's callback.
        mWebView.addJavascriptInterface(new PayCallBack(this), "payResult");
        mWebView.loadUrl(mUrl);
    }

    @Override
    public void result(String result) {
        // Null or empty payloads are ignored without closing the page.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // Required field; a missing "type" aborts handling
                jsonObject.getString("type");
                // getString throws JSONException when the key is missing, which the catch below
                // swallows, so malformed payloads change nothing.
                String eventParams = jsonObject.getString("result");
                // JavaScript bridge calls can arrive off the main thread, so posting and finishing
                // are moved onto the UI thread.
                runOnUiThread(() -> {
                    if (TextUtils.equals(eventParams, "1")) {
                        // Only the success value reaches here, so listeners for code 2 always
                        // receive the string "1".
                        EventBus.getDefault().post(new MessageEvent(2, eventParams));
                        this.finish();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_protocol;
    }
}
