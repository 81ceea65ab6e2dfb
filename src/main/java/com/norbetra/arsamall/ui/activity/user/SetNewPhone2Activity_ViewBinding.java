/*
 * Binds the views of a SetNewPhone2Activity to its fields and routes clicks on the captcha image,
 * the send button and the finish button to its onViewClicked, then undoes both in unbind. Each id
 * is looked up in the source view and cast to the field's type, and ButterKnife's required-view
 * lookup throws if an id is missing or has the wrong type. The one-argument constructor uses the
 * activity window's decor view. The three clickable views are also kept in private fields so
 * unbind can detach their listeners, and unbind may run only once.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.TitleLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/*
* 设置新手机2
* */
public class SetNewPhone2Activity_ViewBinding implements Unbinder {
    private SetNewPhone2Activity target;

    /**
     * These fields are kept only so unbind can reach the views whose click listeners it must
     * clear.
     */
    private View view7f08019a;
    private View view7f080176;
    private View view7f0801c5;

    public SetNewPhone2Activity_ViewBinding(SetNewPhone2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetNewPhone2Activity_ViewBinding(final SetNewPhone2Activity target, View source) {
        this.target = target;

        View view;
        // titleLayout is bound here because the activity retitles the shared layout in init.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.llImgCode = Utils.findRequiredViewAsType(source, R.id.llImgCode, "field 'llImgCode'", LinearLayout.class);
        target.etImgCode = Utils.findRequiredViewAsType(source, R.id.etImgCode, "field 'etImgCode'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.ivImgCode, "field 'ivImgCode' and method 'onViewClicked'");
        target.ivImgCode = Utils.castView(view, R.id.ivImgCode, "field 'ivImgCode'", QMUIRadiusImageView.class);
        view7f08019a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onViewClicked'");
        target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", QMUIRoundButton.class);
        view7f080176 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The finish button's field, btnFinish, is bound to the view with id btnVerification, so a
        // layout change to that id affects this binding.
        view = Utils.findRequiredView(source, R.id.btnVerification, "field 'btnFinish' and method 'onViewClicked'");
        target.btnFinish = Utils.castView(view, R.id.btnVerification, "field 'btnFinish'", Button.class);
        view7f0801c5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetNewPhone2Activity target = this.target;
        // A second unbind call fails here, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.tvPhone = null;
        target.llImgCode = null;
        target.etImgCode = null;
        target.ivImgCode = null;
        target.etCode = null;
        target.btnSend = null;
        target.btnFinish = null;

        // Clearing each listener stops the views from calling onViewClicked on the released
        // activity.
        view7f08019a.setOnClickListener(null);
        view7f08019a = null;
        view7f080176.setOnClickListener(null);
        view7f080176 = null;
        view7f0801c5.setOnClickListener(null);
        view7f0801c5 = null;
    }
}
