/*
 * Connects RegisterActivity's fields and click handling to its layout. The constructor finds each
 * required view under the source root, casts it to the field's type and assigns it. For four
 * clickable views it installs debouncing listeners that all call the activity's onViewClicked with
 * the tapped view. These views are also kept here so unbind can remove their listeners after
 * nulling every activity field it set. Construction must follow setContentView, because a missing
 * or wrongly typed view fails the lookup, and a second unbind throws IllegalStateException.
 */
package com.norbetra.arsamall.ui.activity.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.EmojiFilterEditText;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind nulls it, so it also marks whether bindings were already cleared.
   */
  private RegisterActivity target;

  /**
   * This and the next three fields keep the clickable views so unbind can clear their listeners;
   * llPhoneAreaCode and btnRegister appear only here, as the activity has no fields for them.
   */
  private View view7f090110;

  private View view7f0900eb;

  private View view7f090253;

  private View view7f0902a4;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhoneAreaCode = Utils.findRequiredViewAsType(source, R.id.tvPhoneAreaCode, "field 'tvPhoneAreaCode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
    target.llImgCode = Utils.findRequiredViewAsType(source, R.id.llImgCode, "field 'llImgCode'", LinearLayout.class);
    target.etImgCode = Utils.findRequiredViewAsType(source, R.id.etImgCode, "field 'etImgCode'", AppCompatEditText.class);
    // One lookup both fills ivImgCode and receives the listener, so tapping the captcha image
    // reaches onViewClicked and refreshes it.
    view = Utils.findRequiredView(source, R.id.ivImgCode, "field 'ivImgCode' and method 'onViewClicked'");
    target.ivImgCode = Utils.castView(view, R.id.ivImgCode, "field 'ivImgCode'", QMUIRadiusImageView.class);
    view7f090253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
    // btnSend gets both a field and a listener, since the activity changes its text, colors and
    // enabled state during the countdown.
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", QMUIRoundButton.class);
    view7f0902a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.etInviteCode, "field 'etInviteCode'", AppCompatEditText.class);
    // llEngName and etNickName are bound as fields only; no click handling is attached to them.
    target.llEngName = Utils.findRequiredViewAsType(source, R.id.llEngName, "field 'llEngName'", LinearLayout.class);
    target.etFirst = Utils.findRequiredViewAsType(source, R.id.etFirst, "field 'etFirst'", EmojiFilterEditText.class);
    target.etLast = Utils.findRequiredViewAsType(source, R.id.etLast, "field 'etLast'", EmojiFilterEditText.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", AppCompatEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", AppCompatEditText.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", QMUISpanTouchFixTextView.class);
    view = Utils.findRequiredView(source, R.id.llPhoneAreaCode, "method 'onViewClicked'");
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound for clicks only; the activity reads no field for the register button.
    view = Utils.findRequiredView(source, R.id.btnRegister, "method 'onViewClicked'");
    view7f0900eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Reading target into a local before nulling it lets the remaining lines clear the fields
    // while making any later unbind fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field set in the constructor drops the activity's references to the layout's
    // views.
    target.tvPhoneAreaCode = null;
    target.etPhone = null;
    target.llImgCode = null;
    target.etImgCode = null;
    target.ivImgCode = null;
    target.etCode = null;
    target.btnSend = null;
    target.etInviteCode = null;
    target.llEngName = null;
    target.etFirst = null;
    target.etLast = null;
    target.etNickName = null;
    target.etPwd = null;
    target.tvAgreement = null;

    // Each listener captures the target activity, so clearing it breaks the link from the view
    // back to the activity.
    view7f090253.setOnClickListener(null);
    view7f090253 = null;
    view7f0902a4.setOnClickListener(null);
    view7f0902a4 = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f0900eb.setOnClickListener(null);
    view7f0900eb = null;
  }
}
