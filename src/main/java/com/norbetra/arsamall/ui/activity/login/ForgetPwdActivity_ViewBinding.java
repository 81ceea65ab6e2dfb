/*
 * Connects the password-reset screen's views to the activity's fields and sends taps on four views
 * to the activity's single onViewClicked. The constructor finds every view as required and hooks
 * the clicks. unbind clears the fields and listeners and may run only once. Each click is wrapped
 * in a debouncing listener before the activity's own fast-click check runs.
 */
package com.norbetra.arsamall.ui.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.TitleLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the guard in unbind, where it is cleared first.
   */
  private ForgetPwdActivity target;

  /**
   * Kept only so unbind can remove this view's listener.
   */
  private View ivImgCodeView;

  private View btnSendView;

  private View btnVerifyView;

  private View llPhoneAreaCodeView;

  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Searches the whole window through its decor view when no root is passed.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.tvPhoneAreaCode = Utils.findRequiredViewAsType(source, R.id.tvPhoneAreaCode, "field 'tvPhoneAreaCode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
    target.llImgCode = Utils.findRequiredViewAsType(source, R.id.llImgCode, "field 'llImgCode'", LinearLayout.class);
    target.etImgCode = Utils.findRequiredViewAsType(source, R.id.etImgCode, "field 'etImgCode'", AppCompatEditText.class);
    // A single lookup serves both the field cast and the click hookup for the captcha image, so
    // tapping it fetches a new captcha.
    view = Utils.findRequiredView(source, R.id.ivImgCode, "field 'ivImgCode' and method 'onViewClicked'");
    target.ivImgCode = Utils.castView(view, R.id.ivImgCode, "field 'ivImgCode'", QMUIRadiusImageView.class);
    ivImgCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onViewClicked'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", QMUIRoundButton.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnVerify, "field 'btnVerify' and method 'onViewClicked'");
    target.btnVerify = Utils.castView(view, R.id.btnVerify, "field 'btnVerify'", Button.class);
    btnVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The area-code row gets a click listener but no field, so only llPhoneAreaCodeView refers to
    // it.
    view = Utils.findRequiredView(source, R.id.llPhoneAreaCode, "method 'onViewClicked'");
    llPhoneAreaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Throws on a second call instead of clearing a released activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvPhoneAreaCode = null;
    target.etPhone = null;
    target.llImgCode = null;
    target.etImgCode = null;
    target.ivImgCode = null;
    target.etCode = null;
    target.btnSend = null;
    target.btnVerify = null;

    // Listeners are detached so that late taps cannot call onViewClicked on a released activity.
    ivImgCodeView.setOnClickListener(null);
    ivImgCodeView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    btnVerifyView.setOnClickListener(null);
    btnVerifyView = null;
    llPhoneAreaCodeView.setOnClickListener(null);
    llPhoneAreaCodeView = null;
  }
}
