/*
 * Connects ChangePhoneActivity's layout views to its fields and routes taps on the captcha image,
 * send button and verify button to onViewClicked. The constructor finds each view by id under a
 * source view and throws if a required one is missing. unbind clears the fields and listeners
 * again and may run only once.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ChangePhoneActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ChangePhoneActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View view2131296710;

  private View view2131296432;

  private View view2131296442;

  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", TextView.class);
    target.llImgCode = Utils.findRequiredViewAsType(source, R.id.llImgCode, "field 'llImgCode'", LinearLayout.class);
    target.etImgCode = Utils.findRequiredViewAsType(source, R.id.etImgCode, "field 'etImgCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ivImgCode, "field 'ivImgCode' and method 'onViewClicked'");
    target.ivImgCode = Utils.castView(view, R.id.ivImgCode, "field 'ivImgCode'", QMUIRadiusImageView.class);
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", QMUIRoundButton.class);
    view2131296432 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Looked up for its click only; the activity has no field for the verify button.
    view = Utils.findRequiredView(source, R.id.btnVerification, "method 'onViewClicked'");
    view2131296442 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhoneActivity target = this.target;
    // Nulling this.target before touching the views means a repeated call fails here rather than
    // working on cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.llImgCode = null;
    target.etImgCode = null;
    target.ivImgCode = null;
    target.etCode = null;
    target.btnSend = null;

    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296432.setOnClickListener(null);
    view2131296432 = null;
    view2131296442.setOnClickListener(null);
    view2131296442 = null;
  }
}
