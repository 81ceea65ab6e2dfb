/*
 * Binds a UserNeedDetailActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's fields, then routes clicks on the delete button to the
 * activity's onViewClicked. unbind reverses this by clearing those fields and the listener, and it
 * may succeed only once for each binding.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.TitleLayout;

public class UserNeedDetailActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only until unbind runs; after that it is null, which is how a second
     * unbind call is detected.
     */
    private UserNeedDetailActivity target;

    /**
     * Keeps the delete button so that unbind can detach its listener, because the button is not
     * stored in any field of the activity.
     */
    private View view7f09009d;

    /**
     * Binds against the window's decor view, so the activity's content view must already be set,
     * or the required lookups fail.
     */
    public UserNeedDetailActivity_ViewBinding(UserNeedDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserNeedDetailActivity_ViewBinding(final UserNeedDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType throws if the id is absent under source or the view has
        // another type, and the message names the field.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
        target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvSubmitDate = Utils.findRequiredViewAsType(source, R.id.tvSubmitDate, "field 'tvSubmitDate'", TextView.class);
        target.tvProductName = Utils.findRequiredViewAsType(source, R.id.tvProductName, "field 'tvProductName'", TextView.class);
        target.tvDeliveryDate = Utils.findRequiredViewAsType(source, R.id.tvDeliveryDate, "field 'tvDeliveryDate'", TextView.class);
        target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tvNumber, "field 'tvNumber'", TextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
        target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onViewClicked'");
        view7f09009d = view;
        // DebouncingOnClickListener ignores further clicks until the accepted one has been
        // handled, so rapid taps on delete reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        UserNeedDetailActivity target = this.target;
        // A second call throws instead of quietly doing nothing, because the first call already
        // cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.tvStatus = null;
        target.tvReason = null;
        target.tvDate = null;
        target.tvSubmitDate = null;
        target.tvProductName = null;
        target.tvDeliveryDate = null;
        target.tvCategory = null;
        target.tvNumber = null;
        target.tvDes = null;
        target.rvPic = null;

        // Removing the listener drops the button's reference to the anonymous class, which in turn
        // refers to the activity.
        view7f09009d.setOnClickListener(null);
        view7f09009d = null;
    }
}
