/*
 * Binds UserPointsActivity's title, points text, refresh layout and list to its fields, and nulls
 * them in unbind. No listeners are attached, so there is nothing else to detach.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.TitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserPointsActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; once it is null, a second unbind is rejected.
     */
    private UserPointsActivity target;

    public UserPointsActivity_ViewBinding(UserPointsActivity target) {
        // Binds against the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public UserPointsActivity_ViewBinding(UserPointsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view has the wrong type, and
        // the message names the field.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.rvPoints = Utils.findRequiredViewAsType(source, R.id.rvPoints, "field 'rvPoints'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        UserPointsActivity target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.tvPoints = null;
        target.smartRefresh = null;
        target.rvPoints = null;
    }
}
