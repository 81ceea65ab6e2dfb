/*
 * Looks up the seven views that UserOrderActivity declares with @BindView, assigns them to its
 * fields, and clears them again in unbind. No click listeners are attached here, so unbind has
 * only fields to null.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.SortView;
import com.norbetra.arsamall.view.TitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserOrderActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind runs; once it is cleared to null, a later unbind call is
     * rejected.
     */
    private UserOrderActivity target;

    public UserOrderActivity_ViewBinding(UserOrderActivity target) {
        // Binds against the window's decor view, so setContentView must already have run, or the
        // required lookups will fail.
        this(target, target.getWindow().getDecorView());
    }

    public UserOrderActivity_ViewBinding(UserOrderActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is of another type, and
        // the message names the field, such as 'titleLayout'.
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.llEN = Utils.findRequiredViewAsType(source, R.id.llEN, "field 'llEN'", LinearLayoutCompat.class);
        target.llENSelectSort = Utils.findRequiredViewAsType(source, R.id.llENSelectSort, "field 'llENSelectSort'", LinearLayout.class);
        target.tvENSelectSort = Utils.findRequiredViewAsType(source, R.id.tvENSelectSort, "field 'tvENSelectSort'", TextView.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.orderSortView = Utils.findRequiredViewAsType(source, R.id.orderSortView, "field 'orderSortView'", SortView.class);
    }

    @Override
    public void unbind() {
        UserOrderActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.llEN = null;
        target.llENSelectSort = null;
        target.tvENSelectSort = null;
        target.rvList = null;
        target.smartRefresh = null;
        target.orderSortView = null;
    }
}
