/*
 * Finds the order screen's status, timer, shipping, order-info, total-price and list views in the
 * inflated layout and stores each in a WaitPayFragment field. It also sends clicks on the left and
 * right function buttons to the fragment's onViewClicked(View). The constructor does all the
 * binding in one pass. unbind reverses it exactly once: it nulls the fields and detaches both
 * listeners through the views saved here.
 */
package com.norbetra.arsamall.ui.fragment.order;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.norbetra.arsamall.view.RoundText;

public class WaitPayFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as already cleared.
   */
  private WaitPayFragment target;

  /**
   * Saved separately so that unbind can still remove the listener after target.rtFunctionLeft has
   * been nulled.
   */
  private View viewRtFunctionLeft;

  private View viewBtnFunctionRight;

  public WaitPayFragment_ViewBinding(final WaitPayFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at once, with the quoted description, if the layout lacks the id
    // or the view has another type, so a layout change shows up at bind time.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tvRemainTime, "field 'tvRemainTime'", TextView.class);
    target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tvShipName, "field 'tvShipName'", TextView.class);
    target.tvShipPhone = Utils.findRequiredViewAsType(source, R.id.tvShipPhone, "field 'tvShipPhone'", TextView.class);
    target.tvShipAddress = Utils.findRequiredViewAsType(source, R.id.tvShipAddress, "field 'tvShipAddress'", TextView.class);
    target.llOrderNumber = Utils.findRequiredViewAsType(source, R.id.llOrderNumber, "field 'llOrderNumber'", HCommonLinearLayout.class);
    target.llOrderTime = Utils.findRequiredViewAsType(source, R.id.llOrderTime, "field 'llOrderTime'", HCommonLinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    // Fetched first as a plain View because it both fills a field and gets a listener; castView
    // then checks its type.
    view = Utils.findRequiredView(source, R.id.rtFunctionLeft, "field 'rtFunctionLeft' and method 'onViewClicked'");
    target.rtFunctionLeft = Utils.castView(view, R.id.rtFunctionLeft, "field 'rtFunctionLeft'", RoundText.class);
    viewRtFunctionLeft = view;
    // Both buttons call the same onViewClicked with the clicked view, so the fragment tells them
    // apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFunctionRight, "field 'btnFunctionRight' and method 'onViewClicked'");
    target.btnFunctionRight = Utils.castView(view, R.id.btnFunctionRight, "field 'btnFunctionRight'", Button.class);
    viewBtnFunctionRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llCommonFunction = Utils.findRequiredViewAsType(source, R.id.llCommonFunction, "field 'llCommonFunction'", LinearLayout.class);
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WaitPayFragment target = this.target;
    // A second unbind throws here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStatus = null;
    target.tvRemainTime = null;
    target.tvShipName = null;
    target.tvShipPhone = null;
    target.tvShipAddress = null;
    target.llOrderNumber = null;
    target.llOrderTime = null;
    target.tvTotalPrice = null;
    target.rtFunctionLeft = null;
    target.btnFunctionRight = null;
    target.llCommonFunction = null;
    target.rvOrderList = null;

    // Uses the saved views, because the target's fields were already nulled above.
    viewRtFunctionLeft.setOnClickListener(null);
    viewRtFunctionLeft = null;
    viewBtnFunctionRight.setOnClickListener(null);
    viewBtnFunctionRight = null;
  }
}
