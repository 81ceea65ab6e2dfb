/*
 * Connects AddAddressActivity's annotated fields and its click handler to the views of its layout.
 * The constructor looks up each view by id under a root view and fails at once if one is missing.
 * Clicks on the country label, the area-code row and the save button all go to onViewClicked. The
 * three clicked views are kept so that unbind can detach their listeners and clear the activity's
 * fields, and unbind may succeed only once per binding.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.EmojiFilterEditText;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  private View tvCountryView;

  private View llPhoneAreaCodeView;

  private View btnSaveView;

  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws IllegalStateException, naming the field in the message, when the id is
    // absent or the view is of another type.
    target.etFirst = Utils.findRequiredViewAsType(source, R.id.etFirst, "field 'etFirst'", EmojiFilterEditText.class);
    target.etLast = Utils.findRequiredViewAsType(source, R.id.etLast, "field 'etLast'", EmojiFilterEditText.class);
    target.tvPhoneAreaCode = Utils.findRequiredViewAsType(source, R.id.tvPhoneAreaCode, "field 'tvPhoneAreaCode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EmojiFilterEditText.class);
    // tvCountry is both a field and a click target, so it is found once, then cast for the field
    // and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvCountry, "field 'tvCountry' and method 'onViewClicked'");
    target.tvCountry = Utils.castView(view, R.id.tvCountry, "field 'tvCountry'", TextView.class);
    tvCountryView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etProvince = Utils.findRequiredViewAsType(source, R.id.etProvince, "field 'etProvince'", EmojiFilterEditText.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.etCity, "field 'etCity'", EmojiFilterEditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EmojiFilterEditText.class);
    target.sbDefault = Utils.findRequiredViewAsType(source, R.id.sbDefault, "field 'sbDefault'", SwitchButton.class);
    target.etAddress2 = Utils.findRequiredViewAsType(source, R.id.etAddress2, "field 'etAddress2'", EmojiFilterEditText.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'etPostCode'", EmojiFilterEditText.class);
    // The area-code row has no field in the activity; only its listener and the reference kept for
    // unbind are set.
    view = Utils.findRequiredView(source, R.id.llPhoneAreaCode, "method 'onViewClicked'");
    llPhoneAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSave, "method 'onViewClicked'");
    btnSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddAddressActivity target = this.target;
    // A second unbind throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.etFirst = null;
    target.etLast = null;
    target.tvPhoneAreaCode = null;
    target.etPhone = null;
    target.tvCountry = null;
    target.etProvince = null;
    target.etCity = null;
    target.etAddress = null;
    target.sbDefault = null;
    target.etAddress2 = null;
    target.etPostCode = null;

    // Removing the listeners stops the views from holding callbacks that reference the activity.
    tvCountryView.setOnClickListener(null);
    tvCountryView = null;
    llPhoneAreaCodeView.setOnClickListener(null);
    llPhoneAreaCodeView = null;
    btnSaveView.setOnClickListener(null);
    btnSaveView = null;
  }
}
