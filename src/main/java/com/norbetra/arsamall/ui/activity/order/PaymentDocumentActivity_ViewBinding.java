/*
 * Connects PaymentDocumentActivity's @BindView fields and @OnClick handler to views in its layout.
 * The constructor looks up each id, assigns the fields, and gives llChat, btnUpload and ivExample
 * debounced click listeners that call onViewClicked; unbind clears the fields and detaches those
 * listeners.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class PaymentDocumentActivity_ViewBinding implements Unbinder {
  private PaymentDocumentActivity target;

  private View ivExampleView;

  private View btnUploadView;

  private View llChatView;

  public PaymentDocumentActivity_ViewBinding(PaymentDocumentActivity target) {
    // Binds against the window's decor view, so each id is looked up in the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public PaymentDocumentActivity_ViewBinding(final PaymentDocumentActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type.
    target.rbBank = Utils.findRequiredViewAsType(source, R.id.rbBank, "field 'rbBank'", RadioButton.class);
    target.rbCash = Utils.findRequiredViewAsType(source, R.id.rbCash, "field 'rbCash'", RadioButton.class);
    target.rgPayType = Utils.findRequiredViewAsType(source, R.id.rgPayType, "field 'rgPayType'", RadioGroup.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    // One lookup serves both the field and its click listener, and the view is kept so unbind can
    // detach that listener.
    view = Utils.findRequiredView(source, R.id.llChat, "field 'llChat' and method 'onViewClicked'");
    target.llChat = Utils.castView(view, R.id.llChat, "field 'llChat'", QMUIRoundLinearLayout.class);
    llChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btnUpload, "field 'btnUpload'", Button.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivExample has a click handler but no field, so only this local reference is kept.
    view = Utils.findRequiredView(source, R.id.ivExample, "method 'onViewClicked'");
    ivExampleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaymentDocumentActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbBank = null;
    target.rbCash = null;
    target.rgPayType = null;
    target.rvPic = null;
    target.llChat = null;
    target.btnUpload = null;

    // Removing the listeners stops these views from holding the activity after unbind.
    llChatView.setOnClickListener(null);
    llChatView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    ivExampleView.setOnClickListener(null);
    ivExampleView = null;
  }
}
