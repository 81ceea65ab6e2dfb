/*
 * Connects ChangePwd2Activity's password fields and eye icons to its fields and sends taps on both
 * icons and the finish button to onViewClicked. Views are looked up by id under one source view,
 * and a missing one throws. unbind reverses every assignment and listener, once.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;

public class ChangePwd2Activity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind throws because of it.
   */
  private ChangePwd2Activity target;

  /**
   * Held so unbind can detach the listener from the set-password eye.
   */
  private View view2131296720;

  private View view2131296695;

  private View view2131296416;

  public ChangePwd2Activity_ViewBinding(ChangePwd2Activity target) {
    // Uses the window's decor view, so the layout must be in place before this binding is made.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePwd2Activity_ViewBinding(final ChangePwd2Activity target, View source) {
    this.target = target;

    View view;
    target.etSetPwd = Utils.findRequiredViewAsType(source, R.id.etSetPwd, "field 'etSetPwd'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ivSetPwdEye, "field 'ivSetPwdEye' and method 'onViewClicked'");
    target.ivSetPwdEye = Utils.castView(view, R.id.ivSetPwdEye, "field 'ivSetPwdEye'", ImageView.class);
    view2131296720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ivConfirmPwdEye, "field 'ivConfirmPwdEye' and method 'onViewClicked'");
    target.ivConfirmPwdEye = Utils.castView(view, R.id.ivConfirmPwdEye, "field 'ivConfirmPwdEye'", ImageView.class);
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The finish button has no field in the activity, so it is found only to attach the click.
    view = Utils.findRequiredView(source, R.id.btnFinish, "method 'onViewClicked'");
    view2131296416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwd2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSetPwd = null;
    target.ivSetPwdEye = null;
    target.etConfirmPwd = null;
    target.ivConfirmPwdEye = null;

    view2131296720.setOnClickListener(null);
    view2131296720 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296416.setOnClickListener(null);
    view2131296416 = null;
  }
}
