/*
 * Links ConfirmOrderActivity's annotated fields to the views under a root view, routes clicks to
 * onViewClicked, and undoes both in unbind. The one-argument constructor uses the activity
 * window's decor view as the root. The two-argument constructor looks up each view by id and fails
 * if a required view is missing or has the wrong type. The four clickable views are kept in fields
 * so that unbind can detach their listeners. unbind may run only once: a second call finds target
 * null and throws.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.HCommonLinearLayout;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
    private ConfirmOrderActivity target;

    /**
     * view7f090247 holds the coupon row, view7f09024b the address root, view7f090240 the points
     * row and view7f09009c the confirm button. Only the coupon row also has a field on the
     * activity, so unbind can reach the other three only through these fields.
     */
    private View view7f090247;
    private View view7f09024b;
    private View view7f090240;
    private View view7f09009c;

    public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
        this.target = target;

        target.llShipAddress = Utils.findRequiredViewAsType(source, R.id.llShipAddress, "field 'llShipAddress'", RelativeLayout.class);
        target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tvShipName, "field 'tvShipName'", TextView.class);
        target.tvShipPhone = Utils.findRequiredViewAsType(source, R.id.tvShipPhone, "field 'tvShipPhone'", TextView.class);
        target.tvShipAddress = Utils.findRequiredViewAsType(source, R.id.tvShipAddress, "field 'tvShipAddress'", TextView.class);
        // llSelectCoupon is both a field and a click target, so one lookup serves both: the view
        // is cast into the field and given the listener.
        view7f090247 = Utils.findRequiredView(source, R.id.llSelectCoupon, "field 'llSelectCoupon' and method 'onViewClicked'");
        target.llSelectCoupon = Utils.castView(view7f090247, R.id.llSelectCoupon, "field 'llSelectCoupon'", HCommonLinearLayout.class);
        // Every listener forwards to the same onViewClicked, which tells the views apart by their
        // ids.
        view7f090247.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotalPoint = Utils.findRequiredViewAsType(source, R.id.tvTotalPoint, "field 'tvTotalPoint'", TextView.class);
        target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
        target.llAmount = Utils.findRequiredViewAsType(source, R.id.llAmount, "field 'llAmount'", HCommonLinearLayout.class);
        target.tvTotalCountPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalCountPrice, "field 'tvTotalCountPrice'", TextView.class);
        target.tvCouponPrice = Utils.findRequiredViewAsType(source, R.id.tvCouponPrice, "field 'tvCouponPrice'", TextView.class);
        target.tvPointPrice = Utils.findRequiredViewAsType(source, R.id.tvPointPrice, "field 'tvPointPrice'", TextView.class);
        target.tvFreightPrice = Utils.findRequiredViewAsType(source, R.id.tvFreightPrice, "field 'tvFreightPrice'", TextView.class);
        target.tvAfterPrice = Utils.findRequiredViewAsType(source, R.id.tvAfterPrice, "field 'tvAfterPrice'", TextView.class);
        target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tvPriceTotal, "field 'tvPriceTotal'", TextView.class);
        target.rvSkuList = Utils.findRequiredViewAsType(source, R.id.rvSkuList, "field 'rvSkuList'", RecyclerView.class);
        target.tvTotalItem = Utils.findRequiredViewAsType(source, R.id.tvTotalItem, "field 'tvTotalItem'", TextView.class);
        // The address root, the points row and the confirm button are click-only: they are found
        // by id but never stored on the activity.
        view7f09024b = Utils.findRequiredView(source, R.id.llShipAddressRoot, "method 'onViewClicked'");
        view7f09024b.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f090240 = Utils.findRequiredView(source, R.id.llPoints, "method 'onViewClicked'");
        view7f090240.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view7f09009c = Utils.findRequiredView(source, R.id.btnConfirmOrder, "method 'onViewClicked'");
        view7f09009c.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ConfirmOrderActivity target = this.target;
        // Clearing target first makes any later unbind call fail fast rather than null the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Once these are null, any call on the activity that touches a view, such as
        // changeTotalPrice, would find null fields.
        target.llShipAddress = null;
        target.tvShipName = null;
        target.tvShipPhone = null;
        target.tvShipAddress = null;
        target.llSelectCoupon = null;
        target.tvTotalPoint = null;
        target.tvPoint = null;
        target.llAmount = null;
        target.tvTotalCountPrice = null;
        target.tvCouponPrice = null;
        target.tvPointPrice = null;
        target.tvFreightPrice = null;
        target.tvAfterPrice = null;
        target.tvPriceTotal = null;
        target.rvSkuList = null;
        target.tvTotalItem = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // into the activity.
        view7f090247.setOnClickListener(null);
        view7f090247 = null;
        view7f09024b.setOnClickListener(null);
        view7f09024b = null;
        view7f090240.setOnClickListener(null);
        view7f090240 = null;
        view7f09009c.setOnClickListener(null);
        view7f09009c = null;
    }
}
