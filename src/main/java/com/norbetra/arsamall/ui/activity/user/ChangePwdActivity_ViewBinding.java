/*
 * Binds the views of a ChangePwdActivity to its fields and routes clicks on three of them to the
 * activity's onViewClicked, then undoes both in unbind. The constructor looks up each id in the
 * source view, casts it to the field's type and stores it on the activity; ButterKnife's
 * required-view lookup throws if an id is absent or the type does not match. The one-argument
 * constructor uses the activity window's decor view as the source. Clickable views are also kept
 * in private fields so unbind can detach their listeners, and unbind may run only once because it
 * clears the target.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

/*
* 更换密码
* */
public class ChangePwdActivity_ViewBinding implements Unbinder {
    private ChangePwdActivity target;

    /**
     * Clickable views are held only so unbind can remove their listeners; the btnVerification view
     * is held here even though the activity has no field for it.
     */
    private View view7f08019a;
    private View view7f080176;
    private View view7f0801c5;

    public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
        this.target = target;

        View view;
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        target.llImgCode = Utils.findRequiredViewAsType(source, R.id.llImgCode, "field 'llImgCode'", LinearLayout.class);
        target.etImgCode = Utils.findRequiredViewAsType(source, R.id.etImgCode, "field 'etImgCode'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.ivImgCode, "field 'ivImgCode' and method 'onViewClicked'");
        target.ivImgCode = Utils.castView(view, R.id.ivImgCode, "field 'ivImgCode'", QMUIRadiusImageView.class);
        view7f08019a = view;
        // Each click listener forwards to the same activity method, which tells the buttons apart
        // by view id; ButterKnife's debouncing listener drops a repeat click that arrives before
        // the previous one has been released.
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
        // btnVerification is bound for its click only, so nothing is assigned on the activity and
        // the view is kept solely for unbind.
        view = Utils.findRequiredView(source, R.id.btnVerification, "method 'onViewClicked'");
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
        ChangePwdActivity target = this.target;
        // A second unbind call fails here, because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.llImgCode = null;
        target.etImgCode = null;
        target.ivImgCode = null;
        target.etCode = null;
        target.btnSend = null;

        // Listeners are cleared so the views no longer call back into an activity whose bindings
        // are gone.
        view7f08019a.setOnClickListener(null);
        view7f08019a = null;
        view7f080176.setOnClickListener(null);
        view7f080176 = null;
        view7f0801c5.setOnClickListener(null);
        view7f0801c5 = null;
    }
}
