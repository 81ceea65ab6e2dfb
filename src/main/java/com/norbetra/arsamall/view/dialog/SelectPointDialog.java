/*
 * Bottom sheet for choosing whether to apply points to an order. builder sets the text and
 * handlers of two buttons from the constructor values. When points are allowed, one button offers
 * useIntegral and integralAmount and the other declines. When points are not allowed, both buttons
 * are greyed and disabled, and the first shows minAmountForIntegral instead. A tap passes a
 * useIntegral and amount pair to PointListener and then closes the dialog. builder must run before
 * show.
 */
package com.norbetra.arsamall.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.R;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class SelectPointDialog extends Dialog {

    /**
     * These strings go unchanged into the format strings and to PointListener.
     */
    private String useIntegral;
    private String integralAmount;
    private boolean canUserIntegral;
    private String minAmountForIntegral;
    private PointListener listener;

    private Context context;

    public SelectPointDialog(Context context, String useIntegral, String integralAmount, boolean canUserIntegral, String minAmountForIntegral, PointListener listener) {
        super(context,R.style.MMTheme_AnimSlideDialog);
        this.context = context;
        this.useIntegral = useIntegral;
        this.integralAmount = integralAmount;
        this.canUserIntegral = canUserIntegral;
        this.minAmountForIntegral = minAmountForIntegral;
        this.listener = listener;
    }

    @SuppressLint("InflateParams")
    public SelectPointDialog builder() {
        View view = View.inflate(context, R.layout.dialog_select_point,null);
        setContentView(view);
        if (getWindow() != null) {
            getWindow().setLayout(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32),ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }

        QMUIRoundButton btnDelivery = view.findViewById(R.id.btnDelivery);
        QMUIButton btnSelf = view.findViewById(R.id.btnSelf);

        // Disabled buttons ignore taps, so the btnDelivery and btnSelf handlers below run only
        // when points are allowed.
        if (!canUserIntegral) {
            btnDelivery.setBackgroundColor(ContextCompat.getColor(context,R.color.color_BBBBBB));
            btnDelivery.setEnabled(false);
            btnSelf.setBackgroundColor(ContextCompat.getColor(context,R.color.color_BBBBBB));
            btnSelf.setEnabled(false);
            String cashBackFormat = context.getString(R.string.confirm_order_point_cash_back);
            // minAmountForIntegral fills the cash-back format's placeholder. For example, a format
            // with one %s and the value "100" yields that text with 100 in its place.
            String point = String.format(cashBackFormat,minAmountForIntegral);
            btnDelivery.setText(point);
        } else {
            String useIntegralStr = context.getString(R.string.confirm_order_point);
            // Arguments are filled in order: useIntegral first, then integralAmount.
            String point = String.format(useIntegralStr, useIntegral,integralAmount);
            btnDelivery.setText(point);
        }

        // Set after the branch, so it applies in both cases.
        btnSelf.setText(R.string.confirm_order_use_point);

        @SuppressLint("InflateParams")
        View btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(v -> dismiss());
        btnDelivery.setOnClickListener(v -> {
            if (listener != null) {
                // Hands back the offered values unchanged.
                listener.point(useIntegral,integralAmount);
            }
            dismiss();
        });
        btnSelf.setOnClickListener(v -> {
            if (listener != null) {
                // An empty useIntegral with amount "0" signals that no points are applied.
                listener.point("","0");
            }
            dismiss();
        });

        return this;
    }


    /**
     * Callback for the pair chosen in the dialog.
     */
    public interface PointListener {
        /**
         * 选中
         */
        void point(String useIntegral, String integralAmount);
    }
}
