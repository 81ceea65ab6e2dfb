/*
 * Shows the first-launch agreement dialog. builder() inflates the layout, centers it at full width
 * and sets a message whose keyword can be tapped to open a web page. Agreeing reports a granted
 * policy result to MobSDK and saves first_use = true in the sp_yang_first preferences before
 * closing. Refusing only closes the dialog and stores nothing.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.utils.YangUtils;
import com.mob.MobSDK;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class FirstOpenDialog extends Dialog {
    public FirstOpenDialog(Context context) {
        super(context, R.style.MMTheme_AnimScaleDialog);
    }

    public FirstOpenDialog builder(){
        setContentView(R.layout.dialog_first_open);
        if (getWindow()!=null) {
            getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
        }

        QMUILinearLayout llBg = findViewById(R.id.llBg);
        llBg.setRadius(SizeUtils.dp2px(10));

        QMUISpanTouchFixTextView tvMsg = findViewById(R.id.tvMsg);
        TextView tvLeft = findViewById(R.id.tvLeft);
        TextView tvRight = findViewById(R.id.tvRight);

        tvLeft.setText(getContext().getString(R.string.refuse));
        tvRight.setText(getContext().getString(R.string.agree));

        // The default movement method lets the clickable span in the message receive taps, and
        // setNeedForceEventToParent(false) keeps the text view handling its own touches.
        tvMsg.setMovementMethodDefault();
        tvMsg.setNeedForceEventToParent(false);

        // generateSp receives the full agreement text and the keyword; a tap on the keyword opens
        // the web activity through YangUtils.opWebViewAct.
        tvMsg.setText(YangUtils.generateSp(
                getContext().getString(R.string.first_open_dialog_agreement),
                getContext().getString(R.string.first_open_dialog_agreement_keyword),
                view -> YangUtils.opWebViewAct(getContext(),2)
        ));

        tvLeft.setOnClickListener(view -> dismiss());
        tvRight.setOnClickListener(view -> {
            MobSDK.submitPolicyGrantResult(true, null);
            SPUtils.getInstance("sp_yang_first").put("first_use",true);
            dismiss();
        });
        return this;
    }




}
