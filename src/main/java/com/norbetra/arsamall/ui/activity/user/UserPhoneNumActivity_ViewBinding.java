/*
 * Binds UserPhoneNumActivity's phone text view and change button to its fields, and routes the
 * button's clicks to onViewClicked. unbind clears both fields and detaches the listener, and it
 * may succeed only once.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;

public class UserPhoneNumActivity_ViewBinding implements Unbinder {
    private UserPhoneNumActivity target;

    private View view7f090098;

    public UserPhoneNumActivity_ViewBinding(UserPhoneNumActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public UserPhoneNumActivity_ViewBinding(final UserPhoneNumActivity target, View source) {
        this.target = target;

        View view;
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
        // The button is looked up once, then stored in the field and also given the listener;
        // castView throws if the view there is not a Button.
        view = Utils.findRequiredView(source, R.id.btnChangePhone, "field 'btnChangePhone' and method 'onViewClicked'");
        target.btnChangePhone = Utils.castView(view, R.id.btnChangePhone, "field 'btnChangePhone'", Button.class);
        // Kept so that unbind can remove the listener, which holds the activity.
        view7f090098 = view;
        // The debouncing listener ignores further clicks until the accepted one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UserPhoneNumActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPhone = null;
        target.btnChangePhone = null;

        view7f090098.setOnClickListener(null);
        view7f090098 = null;
    }
}
