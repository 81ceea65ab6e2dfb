/*
 * Creates a scale-animated dialog whose content view is inflated and styled in builder(), which
 * also keeps the three text views that the chained setters write into. Both buttons go through
 * setButton, so a later setLeftBtn or setRightBtn replaces the text and the click handler that
 * builder() installed.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.R;

/**
 * Centred confirm dialog: a message and two buttons. builder() must be called before the setters.
 * Either button runs its listener (if any) and then closes the dialog; an empty button text falls
 * back to the usual cancel / confirm text.
 */
public class CommonDialog extends Dialog {

    private TextView tvMsg;
    private TextView tvLeft;
    private TextView tvRight;

    public CommonDialog(Context context) {
        super(context, R.style.MMTheme_AnimScaleDialog);
    }

    /**
     * Draws the white card with 10dp corners on the content view and makes the window background
     * transparent, so only the rounded card shows. The window is 280dp wide and as tall as its
     * content. Calling builder() again inflates a new view and replaces the kept fields.
     */
    public CommonDialog builder() {
        View view = View.inflate(getContext(), R.layout.dialog_x_common, null);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(SizeUtils.dp2px(10));
        view.setBackground(bg);
        setContentView(view);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout(SizeUtils.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
        }
        tvMsg = view.findViewById(R.id.tvCommonMsg);
        tvLeft = view.findViewById(R.id.tvCommonLeft);
        tvRight = view.findViewById(R.id.tvCommonRight);
        // Installs the default texts with dismiss-only handlers, so a dialog shown without the
        // button setters still has two working buttons.
        setLeftBtn("", null);
        setRightBtn("", null);
        return this;
    }

    public CommonDialog setMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public CommonDialog setLeftBtn(String text, View.OnClickListener listener) {
        // TextUtils.isEmpty is true for null as well as "", so either one gives the default cancel
        // text.
        setButton(tvLeft, TextUtils.isEmpty(text) ? getContext().getString(R.string.dialog_cancel) : text, listener);
        return this;
    }

    public CommonDialog setRightBtn(String text, View.OnClickListener listener) {
        setButton(tvRight, TextUtils.isEmpty(text) ? getContext().getString(R.string.dialog_confirm) : text, listener);
        return this;
    }

    private void setButton(TextView button, String text, View.OnClickListener listener) {
        button.setText(text);
        // The listener runs before dismiss(), so while it runs the dialog is still showing.
        button.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });
    }
}
