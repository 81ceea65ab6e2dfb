/*
 * Binds SelectCouponActivity's title bar, list and refresh layout by id, and clears them on
 * unbind. The one-argument form searches the activity window's decor view. Each lookup fails,
 * naming the quoted field, if the id is missing or the view is of another type. unbind may run
 * only once; a second call throws.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.TitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SelectCouponActivity_ViewBinding implements Unbinder {
    private SelectCouponActivity target;

    public SelectCouponActivity_ViewBinding(SelectCouponActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectCouponActivity_ViewBinding(SelectCouponActivity target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SelectCouponActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.rvList = null;
        target.smartRefresh = null;
    }
}
