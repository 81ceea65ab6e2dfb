/*
 * Binds UnderReviewActivity's image and two buttons by id, and sends both button clicks to
 * onViewClicked. Each button view is kept in its own field so unbind can remove its click
 * listener, and the target's fields are nulled as well. The listeners are
 * DebouncingOnClickListener instances, which drop a click that comes too soon after another, on
 * top of the isFastClick check in the activity. unbind works once and throws on a second call.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UnderReviewActivity_ViewBinding implements Unbinder {
    private UnderReviewActivity target;

    private View btnGoOrderView;
    private View btnGoHomeView;

    public UnderReviewActivity_ViewBinding(UnderReviewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UnderReviewActivity_ViewBinding(UnderReviewActivity target, View source) {
        this.target = target;

        target.ivImg = Utils.findRequiredViewAsType(source, R.id.ivImg, "field 'ivImg'", ImageView.class);
        View view;
        // The lookup is split into findRequiredView and castView so the raw view can be kept for
        // removing its listener later. The error message names both the field and the method.
        view = Utils.findRequiredView(source, R.id.btnGoOrder, "field 'btnGoOrder' and method 'onViewClicked'");
        target.btnGoOrder = Utils.castView(view, R.id.btnGoOrder, "field 'btnGoOrder'", Button.class);
        btnGoOrderView = view;
        // Both buttons call the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnGoHome, "field 'btnGoHome' and method 'onViewClicked'");
        target.btnGoHome = Utils.castView(view, R.id.btnGoHome, "field 'btnGoHome'", QMUIRoundButton.class);
        btnGoHomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        UnderReviewActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivImg = null;
        target.btnGoOrder = null;
        target.btnGoHome = null;

        // Clearing the listeners drops the anonymous listeners, which hold the captured target
        // activity.
        btnGoOrderView.setOnClickListener(null);
        btnGoOrderView = null;
        btnGoHomeView.setOnClickListener(null);
        btnGoHomeView = null;
    }
}
