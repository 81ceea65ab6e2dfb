/*
 * Looks up the post-need screen's views by id, stores them in PostNeedActivity's fields, and
 * routes clicks on the categories row, the delivery-date row and the submit button to its
 * onViewClicked. The constructor does all the lookups at once. unbind reverses them by nulling the
 * activity fields and detaching the three listeners, which it can reach only because this object
 * keeps the clicked views. Each lookup throws an exception naming the field if the layout lacks
 * the id or the view has another type, so a layout change fails as soon as the binding is built.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class PostNeedActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private PostNeedActivity target;

  private View llCategoriesView;

  private View llDeliveryDateView;

  private View btnSubmitView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs.
   */
  public PostNeedActivity_ViewBinding(PostNeedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PostNeedActivity_ViewBinding(final PostNeedActivity target, View source) {
    this.target = target;

    View view;
    target.etProductName = Utils.findRequiredViewAsType(source, R.id.etProductName, "field 'etProductName'", AppCompatEditText.class);
    target.etProductDetail = Utils.findRequiredViewAsType(source, R.id.etProductDetail, "field 'etProductDetail'", AppCompatEditText.class);
    target.tvDetailCount = Utils.findRequiredViewAsType(source, R.id.tvDetailCount, "field 'tvDetailCount'", TextView.class);
    // One lookup serves both the field and the click listener, so the description string names
    // both uses.
    view = Utils.findRequiredView(source, R.id.llCategories, "field 'llCategories' and method 'onViewClicked'");
    target.llCategories = Utils.castView(view, R.id.llCategories, "field 'llCategories'", HCommonLinearLayout.class);
    llCategoriesView = view;
    // All three clickable views share onViewClicked, which must tell them apart by the clicked
    // view's id. The debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llDeliveryDate, "field 'llDeliveryDate' and method 'onViewClicked'");
    target.llDeliveryDate = Utils.castView(view, R.id.llDeliveryDate, "field 'llDeliveryDate'", HCommonLinearLayout.class);
    llDeliveryDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.etNumber, "field 'etNumber'", AppCompatEditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", AppCompatEditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", AppCompatEditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rvPic, "field 'rvPic'", RecyclerView.class);
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cbAgreement, "field 'cbAgreement'", AppCompatCheckBox.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", QMUIRoundButton.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    PostNeedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etProductName = null;
    target.etProductDetail = null;
    target.tvDetailCount = null;
    target.llCategories = null;
    target.llDeliveryDate = null;
    target.etNumber = null;
    target.etName = null;
    target.etPhoneNumber = null;
    target.rvPic = null;
    target.cbAgreement = null;
    target.btnSubmit = null;

    // Each listener captures the activity, so unbind removes the listeners as well as nulling the
    // fields.
    llCategoriesView.setOnClickListener(null);
    llCategoriesView = null;
    llDeliveryDateView.setOnClickListener(null);
    llDeliveryDateView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
