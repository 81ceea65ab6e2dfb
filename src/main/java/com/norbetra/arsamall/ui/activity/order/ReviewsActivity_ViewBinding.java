/*
 * Binds ReviewsActivity's eight view fields from its layout, routes clicks on btnSubmit to
 * onViewClicked, and clears both in unbind. The one-argument constructor uses the window's decor
 * view as the root. Each lookup throws when the id is missing or the view has another type. unbind
 * works once and throws IllegalStateException if called again.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

public class ReviewsActivity_ViewBinding implements Unbinder {
    private ReviewsActivity target;

    private View btnSubmitView;

    public ReviewsActivity_ViewBinding(ReviewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ReviewsActivity_ViewBinding(final ReviewsActivity target, View source) {
        this.target = target;

        target.ivGoodsPic = Utils.findRequiredViewAsType(source, R.id.ivGoodsPic, "field 'ivGoodsPic'", QMUIRadiusImageView.class);
        target.tvGoodsTitle = Utils.findRequiredViewAsType(source, R.id.tvGoodsTitle, "field 'tvGoodsTitle'", TextView.class);
        target.rvStyle = Utils.findRequiredViewAsType(source, R.id.rvStyle, "field 'rvStyle'", RecyclerView.class);
        target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tvPriceUnit, "field 'tvPriceUnit'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", TextView.class);
        target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", AppCompatEditText.class);
        target.tvContentCount = Utils.findRequiredViewAsType(source, R.id.tvContentCount, "field 'tvContentCount'", TextView.class);
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
        View view;
        // The submit button has no field in the activity, so it is kept here only so that unbind
        // can remove its listener.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
        btnSubmitView = view;
        // The debouncing listener drops clicks that come before the current one has been handled
        // on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReviewsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivGoodsPic = null;
        target.tvGoodsTitle = null;
        target.rvStyle = null;
        target.tvPriceUnit = null;
        target.tvCount = null;
        target.etContent = null;
        target.tvContentCount = null;
        target.rvPic = null;

        // Removing the listener stops the button from calling back into the activity.
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
