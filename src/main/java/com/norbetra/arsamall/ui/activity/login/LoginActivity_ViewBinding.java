/*
 * Wires LoginActivity's views and clicks to its layout. The constructor looks up each required
 * view under the source root, casts it to the field's type and assigns it to the activity. It also
 * routes taps on five views to the activity's single onViewClicked method through debouncing
 * listeners. Those five views are kept here so unbind can detach their listeners after nulling the
 * activity's fields. Construction must follow setContentView, since a missing view fails the
 * lookup, and unbind works only once.
 */
package com.norbetra.arsamall.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this object fills; unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private LoginActivity target;

  /**
   * This and the next four fields hold the clickable views only so unbind can clear their
   * listeners; llPhoneAreaCode and btnLogin exist only here, with no matching activity field.
   */
  private View view7f0900a2;

  private View view7f0900a3;

  private View view7f0900ec;

  private View view7f090110;

  private View view7f090252;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be attached.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhoneAreaCode = Utils.findRequiredViewAsType(source, R.id.tvPhoneAreaCode, "field 'tvPhoneAreaCode'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", AppCompatEditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.etPwd, "field 'etPwd'", AppCompatEditText.class);
    target.cbShowPwd = Utils.findRequiredViewAsType(source, R.id.cbShowPwd, "field 'cbShowPwd'", CheckBox.class);
    // One lookup serves both the field and the click listener; castView then checks that the found
    // view really is a TextView.
    view = Utils.findRequiredView(source, R.id.tvForgetPwd, "field 'tvForgetPwd' and method 'onViewClicked'");
    target.tvForgetPwd = Utils.castView(view, R.id.tvForgetPwd, "field 'tvForgetPwd'", TextView.class);
    view7f090252 = view;
    // The tapped view itself is forwarded so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMoreLoginAction, "field 'btnMoreLoginAction' and method 'onViewClicked'");
    target.btnMoreLoginAction = Utils.castView(view, R.id.btnMoreLoginAction, "field 'btnMoreLoginAction'", QMUIRoundButton.class);
    view7f0900a2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", QMUIRoundButton.class);
    view7f0900ec = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tvAgreement, "field 'tvAgreement'", QMUISpanTouchFixTextView.class);
    // Bound for clicks only, so the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.llPhoneAreaCode, "method 'onViewClicked'");
    view7f090110 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
    view7f0900a3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind finds target already null and throws instead of touching cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the layout's views.
    target.tvPhoneAreaCode = null;
    target.etPhone = null;
    target.etPwd = null;
    target.cbShowPwd = null;
    target.tvForgetPwd = null;
    target.btnMoreLoginAction = null;
    target.btnRegister = null;
    target.tvAgreement = null;

    // Each anonymous listener captures the target activity, so removing it breaks that link from
    // the view.
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
    view7f0900a2.setOnClickListener(null);
    view7f0900a2 = null;
    view7f0900ec.setOnClickListener(null);
    view7f0900ec = null;
    view7f090110.setOnClickListener(null);
    view7f090110 = null;
    view7f0900a3.setOnClickListener(null);
    view7f0900a3 = null;
  }
}
