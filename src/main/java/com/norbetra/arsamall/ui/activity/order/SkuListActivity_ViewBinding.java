/*
 * Binds SkuListActivity's list and refresh layout by id, searching the activity window's decor
 * view in the one-argument form, and nulls them again in unbind. A missing id or a view of the
 * wrong type fails the lookup, and the quoted field name goes into the error. unbind throws if
 * called a second time.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SkuListActivity_ViewBinding implements Unbinder {
    private SkuListActivity target;

    public SkuListActivity_ViewBinding(SkuListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SkuListActivity_ViewBinding(SkuListActivity target, View source) {
        this.target = target;

        target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        SkuListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;
        target.smartRefresh = null;
    }
}
