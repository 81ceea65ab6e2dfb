/*
 * Full-screen dialog showing the payment-example layout, closed by tapping rlClose. builder must
 * run before show, since the content view and the close handler are set there.
 */
package com.norbetra.arsamall.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.blankj.utilcode.util.ScreenUtils;
import com.norbetra.arsamall.R;

public class PaymentExampleDialog extends Dialog {

    private Context context;

    public PaymentExampleDialog(Context context) {
        super(context,R.style.MMTheme_AnimSlideDialog);
        this.context = context;
    }

    @SuppressLint("InflateParams")
    public PaymentExampleDialog builder() {
        View view = View.inflate(context, R.layout.dialog_payment_example,null);
        setContentView(view);

        if (getWindow() != null) {
            // The window covers the whole screen with its content centered.
            getWindow().setLayout(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight());
            getWindow().setGravity(Gravity.CENTER);
        }

        View rlClose = view.findViewById(R.id.rlClose);
        rlClose.setOnClickListener(v -> dismiss());

        return this;
    }

}
