/*
 * Binds the area-selection row, the phone input and the next button of a SetNewPhoneActivity, and
 * routes clicks on the row and the button to its onViewClicked. Each id is looked up in the source
 * view and cast to the field's type, and ButterKnife's required-view lookup throws if an id is
 * missing or has the wrong type. The one-argument constructor uses the window's decor view. The
 * two clickable views are kept so unbind can clear their listeners, and unbind may run only once.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.HCommonLinearLayout;

/*
* 设置新手机
* */
public class SetNewPhoneActivity_ViewBinding implements Unbinder {
    private SetNewPhoneActivity target;

    /**
     * These views are held only so unbind can detach the two click listeners.
     */
    private View view7f08021d;
    private View view7f080098;

    public SetNewPhoneActivity_ViewBinding(SetNewPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SetNewPhoneActivity_ViewBinding(final SetNewPhoneActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.llSelectArea, "field 'llSelectArea' and method 'onViewClicked'");
        target.llSelectArea = Utils.castView(view, R.id.llSelectArea, "field 'llSelectArea'", HCommonLinearLayout.class);
        view7f08021d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
        view7f080098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetNewPhoneActivity target = this.target;
        // A second unbind call fails here, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llSelectArea = null;
        target.etPhone = null;
        target.btnNext = null;

        // Listeners are removed so the views no longer forward clicks to the released activity.
        view7f08021d.setOnClickListener(null);
        view7f08021d = null;
        view7f080098.setOnClickListener(null);
        view7f080098 = null;
    }
}
