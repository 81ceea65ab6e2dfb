/*
 * Connects RequestQuoteActivity's bound fields and click handler to the views of its layout and
 * undoes that in unbind. The one-argument constructor uses the window's decor view as the root.
 * The two-argument one looks up each id under the given root and stores the typed view in the
 * activity's field. tvPlace, tvSelectService and btnAccept get a listener that forwards to
 * onViewClicked. Those three views are kept here so unbind can remove their listeners. unbind
 * works once, nulls every view field of the activity, and throws IllegalStateException if called
 * again.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;

public class RequestQuoteActivity_ViewBinding implements Unbinder {
    private RequestQuoteActivity target;

    private View tvPlaceView;
    private View tvSelectServiceView;
    private View btnAcceptView;

    public RequestQuoteActivity_ViewBinding(RequestQuoteActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RequestQuoteActivity_ViewBinding(final RequestQuoteActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is not in the layout; the description string is used
        // in that error message.
        view = Utils.findRequiredView(source, R.id.tvPlace, "field 'tvPlace' and method 'onViewClicked'");
        // castView fails if the view is not a TextView; the same view is both the field and a
        // click target.
        target.tvPlace = Utils.castView(view, R.id.tvPlace, "field 'tvPlace'", TextView.class);
        tvPlaceView = view;
        // DebouncingOnClickListener drops clicks that arrive before the current one has been
        // handled on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same field-plus-listener wiring as tvPlace; onViewClicked tells the two apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.tvSelectService, "field 'tvSelectService' and method 'onViewClicked'");
        target.tvSelectService = Utils.castView(view, R.id.tvSelectService, "field 'tvSelectService'", TextView.class);
        tvSelectServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and cast in one step and get no listener.
        target.tvService = Utils.findRequiredViewAsType(source, R.id.tvService, "field 'tvService'", TextView.class);
        target.tvBasic = Utils.findRequiredViewAsType(source, R.id.tvBasic, "field 'tvBasic'", TextView.class);
        target.tvInsurance = Utils.findRequiredViewAsType(source, R.id.tvInsurance, "field 'tvInsurance'", TextView.class);
        target.tvDoccharge = Utils.findRequiredViewAsType(source, R.id.tvDoccharge, "field 'tvDoccharge'", TextView.class);
        target.tvSurcharges = Utils.findRequiredViewAsType(source, R.id.tvSurcharges, "field 'tvSurcharges'", TextView.class);
        target.tvOutlying = Utils.findRequiredViewAsType(source, R.id.tvOutlying, "field 'tvOutlying'", TextView.class);
        target.tvHandling = Utils.findRequiredViewAsType(source, R.id.tvHandling, "field 'tvHandling'", TextView.class);
        target.tvCur = Utils.findRequiredViewAsType(source, R.id.tvCur, "field 'tvCur'", TextView.class);
        target.tvVolMass = Utils.findRequiredViewAsType(source, R.id.tvVolMass, "field 'tvVolMass'", TextView.class);
        target.tvChargeMass = Utils.findRequiredViewAsType(source, R.id.tvChargeMass, "field 'tvChargeMass'", TextView.class);
        target.tvSubtotal = Utils.findRequiredViewAsType(source, R.id.tvSubtotal, "field 'tvSubtotal'", TextView.class);
        target.tvVat = Utils.findRequiredViewAsType(source, R.id.tvVat, "field 'tvVat'", TextView.class);
        target.tvCustomersDuties = Utils.findRequiredViewAsType(source, R.id.tvCustomersDuties, "field 'tvCustomersDuties'", TextView.class);
        target.tvCustomersVat = Utils.findRequiredViewAsType(source, R.id.tvCustomersVat, "field 'tvCustomersVat'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tvTotal, "field 'tvTotal'", TextView.class);
        // The accept button has no field in the activity, so only its listener is set; the view is
        // kept here for unbind.
        view = Utils.findRequiredView(source, R.id.btnAccept, "method 'onViewClicked'");
        btnAcceptView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RequestQuoteActivity target = this.target;
        // A null target means unbind already ran; throwing keeps a second call from touching the
        // activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvPlace = null;
        target.tvSelectService = null;
        target.tvService = null;
        target.tvBasic = null;
        target.tvInsurance = null;
        target.tvDoccharge = null;
        target.tvSurcharges = null;
        target.tvOutlying = null;
        target.tvHandling = null;
        target.tvCur = null;
        target.tvVolMass = null;
        target.tvChargeMass = null;
        target.tvSubtotal = null;
        target.tvVat = null;
        target.tvCustomersDuties = null;
        target.tvCustomersVat = null;
        target.tvTotal = null;

        // Removing the listeners stops the views from calling back into the activity through the
        // anonymous listener objects.
        tvPlaceView.setOnClickListener(null);
        tvPlaceView = null;
        tvSelectServiceView.setOnClickListener(null);
        tvSelectServiceView = null;
        btnAcceptView.setOnClickListener(null);
        btnAcceptView = null;
    }
}
