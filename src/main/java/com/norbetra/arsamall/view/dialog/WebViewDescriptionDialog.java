/*
 * Shows a web page of rules in a centered dialog, chosen by the type given to the constructor.
 * onCreate sizes the window, wires the close icon and loads the page with the value of
 * YangUtils.getLocalLanguage appended to its address.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.ProgressWebView;

public class WebViewDescriptionDialog extends Dialog {

    private int type;

    public WebViewDescriptionDialog(Context context, int type) {
        super(context, R.style.MMTheme_AnimScaleDialog);
        this.type = type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_logistics_description);

        if (getWindow() != null) {
            // Height is 60 percent of the screen height, truncated to an int; for example, 2340 px
            // gives 1404 px.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight() * 0.6));
            getWindow().setGravity(Gravity.CENTER);
        }

        findViewById(R.id.ivClose).setOnClickListener((v) -> {
            dismiss();
        });

        ProgressWebView webView = findViewById(R.id.webView);
        String url = "";
        // Types 1, 2 and 3 choose the logistics, integral rule and coupon rule pages; any other
        // value leaves url empty.
        switch (type) {
            case 1:
                url = "https://api.mall-one.example/wap/logistics/";
                break;
            case 2:
                url = "https://api.mall-one.example/wap/rule/integral/";
                break;
            case 3:
                url = "https://api.mall-one.example/wap/rule/coupon/";
                break;
            default:
                break;
        }

        // The language value is appended directly, which is why each base address ends with a
        // slash.
        webView.getmWebView().loadUrl(url + YangUtils.getLocalLanguage());
    }
}
