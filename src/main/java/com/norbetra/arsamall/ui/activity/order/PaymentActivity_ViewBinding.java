/*
 * Connects PaymentActivity's @BindView fields and @OnClick handler to views in its layout. The
 * constructor looks up each id, assigns the field, and gives llUpload and llChat debounced click
 * listeners that call onViewClicked; unbind clears the fields and detaches those listeners.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  private View llUploadView;

  private View llChatView;

  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // Binds against the window's decor view, so each id is looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tvPayPrice, "field 'tvPayPrice'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tvRemainTime, "field 'tvRemainTime'", TextView.class);
    // One lookup serves both the llUpload field and its click listener, and the view is kept so
    // unbind can detach that listener.
    view = Utils.findRequiredView(source, R.id.llUpload, "field 'llUpload' and method 'onViewClicked'");
    target.llUpload = Utils.castView(view, R.id.llUpload, "field 'llUpload'", QMUIRoundButton.class);
    llUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
    target.tvAccountName = Utils.findRequiredViewAsType(source, R.id.tvAccountName, "field 'tvAccountName'", TextView.class);
    target.tvAccountNo = Utils.findRequiredViewAsType(source, R.id.tvAccountNo, "field 'tvAccountNo'", TextView.class);
    target.tvBranchCode = Utils.findRequiredViewAsType(source, R.id.tvBranchCode, "field 'tvBranchCode'", TextView.class);
    target.tvTipsOne = Utils.findRequiredViewAsType(source, R.id.tvTipsOne, "field 'tvTipsOne'", TextView.class);
    target.tvTipsFour = Utils.findRequiredViewAsType(source, R.id.tvTipsFour, "field 'tvTipsFour'", TextView.class);
    // llChat has a click handler but no field, so only this local reference is kept.
    view = Utils.findRequiredView(source, R.id.llChat, "method 'onViewClicked'");
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPayPrice = null;
    target.tvRemainTime = null;
    target.llUpload = null;
    target.tvBankName = null;
    target.tvAccountName = null;
    target.tvAccountNo = null;
    target.tvBranchCode = null;
    target.tvTipsOne = null;
    target.tvTipsFour = null;

    // Removing the listeners stops these views from holding the activity after unbind.
    llUploadView.setOnClickListener(null);
    llUploadView = null;
    llChatView.setOnClickListener(null);
    llChatView = null;
  }
}
