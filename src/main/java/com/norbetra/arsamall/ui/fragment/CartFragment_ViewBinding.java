/*
 * Wires a CartFragment to its inflated layout. The constructor finds each required view in the
 * source hierarchy, stores it in the fragment's fields, and attaches debounced click listeners
 * that all forward to the fragment's single onViewClicked(View) handler. unbind() reverses this by
 * clearing the fragment's fields and detaching the listeners. It works only once, because a second
 * call finds target already null and throws.
 */
package com.norbetra.arsamall.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.TitleLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CartFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, so it also serves as the marker that the bindings have already been
     * cleared.
     */
    private CartFragment target;
    /**
     * The binding keeps its own references to the four clickable views, so unbind can remove their
     * listeners after the fragment's fields are nulled.
     */
    private View view7f090545;
    private View view7f09009d;
    private View view7f0900a9;
    private View view7f0900a2;

    public CartFragment_ViewBinding(final CartFragment target, View source) {
        this.target = target;

        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
        target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
        target.viewEmpty = Utils.findRequiredViewAsType(source, R.id.viewEmpty, "field 'viewEmpty'", NestedScrollView.class);
        target.rvCart = Utils.findRequiredViewAsType(source, R.id.rvCart, "field 'rvCart'", RecyclerView.class);
        // tvSelectAll is both a field and a click source, so it is looked up once as a plain View,
        // kept here, and then cast for the fragment. The description string names both uses in the
        // error raised if the view is missing.
        view7f090545 = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onViewClicked'");
        target.tvSelectAll = Utils.castView(view7f090545, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
        target.llTotalPrice = Utils.findRequiredViewAsType(source, R.id.llTotalPrice, "field 'llTotalPrice'", LinearLayout.class);
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
        target.tvTotalGoods = Utils.findRequiredViewAsType(source, R.id.tvTotalGoods, "field 'tvTotalGoods'", TextView.class);
        view7f09009d = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onViewClicked'");
        target.btnDelete = Utils.castView(view7f09009d, R.id.btnDelete, "field 'btnDelete'", QMUIRoundButton.class);
        view7f0900a9 = Utils.findRequiredView(source, R.id.btnPay, "field 'btnPay' and method 'onViewClicked'");
        target.btnPay = Utils.castView(view7f0900a9, R.id.btnPay, "field 'btnPay'", AppCompatButton.class);
        target.llHasGoods = Utils.findRequiredViewAsType(source, R.id.llHasGoods, "field 'llHasGoods'", LinearLayoutCompat.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        // btnGOHome only has a click handler and is never stored on the fragment, so this field is
        // the sole reference unbind can use to detach its listener.
        view7f0900a2 = Utils.findRequiredView(source, R.id.btnGOHome, "method 'onViewClicked'");

        // Every listener passes the clicked view to the same onViewClicked, so the fragment must
        // tell the buttons apart from that view. DebouncingOnClickListener drops a click that
        // arrives while an earlier one is still pending.
        view7f090545.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f09009d.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0900a9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f0900a2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CartFragment target = this.target;
        // Copying target into a local lets this.target be nulled first while the fragment's fields
        // are still cleared below. A repeated unbind fails here instead of touching the fragment
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleLayout = null;
        target.rvGoods = null;
        target.viewEmpty = null;
        target.rvCart = null;
        target.tvSelectAll = null;
        target.llTotalPrice = null;
        target.tvTotalPrice = null;
        target.tvTotalGoods = null;
        target.btnDelete = null;
        target.btnPay = null;
        target.llHasGoods = null;
        target.smartRefresh = null;

        // Listeners are detached before the references are dropped. Each anonymous listener
        // captures the fragment, so leaving them attached would keep the fragment reachable from
        // its views.
        view7f090545.setOnClickListener(null);
        view7f090545 = null;
        view7f09009d.setOnClickListener(null);
        view7f09009d = null;
        view7f0900a9.setOnClickListener(null);
        view7f0900a9 = null;
        view7f0900a2.setOnClickListener(null);
        view7f0900a2 = null;
    }
}
