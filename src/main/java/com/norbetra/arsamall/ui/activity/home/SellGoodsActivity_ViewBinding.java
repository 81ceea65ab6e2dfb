/*
 * Attaches SellGoodsActivity's form fields to views found by id. Taps on the area-code row and the
 * submit button go to onViewClicked. Both clickable views are kept in fields so that unbind can
 * remove their listeners. unbind nulls the activity's fields and the stored views, and can run
 * only once.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * Binds the merchant application form and routes the area-code row and the submit button to
 * onViewClicked; unbind reverses every assignment.
 */
public class SellGoodsActivity_ViewBinding implements Unbinder {
  private SellGoodsActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View llPhoneAreaCodeView;

  private View btnSubmitView;

  public SellGoodsActivity_ViewBinding(SellGoodsActivity target) {
    // Builds from the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SellGoodsActivity_ViewBinding(final SellGoodsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view before that view is stored in its own field.
    View view;
    // Each required lookup throws at once if the id is absent or the view has the wrong type.
    target.etShopName = Utils.findRequiredViewAsType(source, R.id.etShopName, "field 'etShopName'", AppCompatEditText.class);
    target.etContactName = Utils.findRequiredViewAsType(source, R.id.etContactName, "field 'etContactName'", AppCompatEditText.class);
    target.tvPhoneAreaCode = Utils.findRequiredViewAsType(source, R.id.tvPhoneAreaCode, "field 'tvPhoneAreaCode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", AppCompatEditText.class);
    target.etBusiness = Utils.findRequiredViewAsType(source, R.id.etBusiness, "field 'etBusiness'", AppCompatEditText.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cbAgree, "field 'cbAgree'", CheckBox.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", QMUISpanTouchFixTextView.class);
    // The description names the bound method, for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.llPhoneAreaCode, "method 'onViewClicked'");
    llPhoneAreaCodeView = view;
    // DebouncingOnClickListener drops clicks that follow too closely, and onViewClicked also runs
    // its own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same method, which tells them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SellGoodsActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etShopName = null;
    target.etContactName = null;
    target.tvPhoneAreaCode = null;
    target.etPhone = null;
    target.etEmail = null;
    target.etAddress = null;
    target.etBusiness = null;
    target.cbAgree = null;
    target.tvAgreement = null;

    // Removing the listeners ends the views' references to the activity through these click
    // handlers.
    llPhoneAreaCodeView.setOnClickListener(null);
    llPhoneAreaCodeView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
