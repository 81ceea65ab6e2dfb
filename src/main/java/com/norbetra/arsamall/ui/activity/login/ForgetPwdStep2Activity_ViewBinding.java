/*
 * Wires ForgetPwdStep2Activity to its layout. The constructor finds each required view by id and
 * casts it into the activity's package-visible fields. It gives the two eye icons and the finish
 * button click listeners that all forward to onViewClicked. The three clickable views are kept in
 * fields so that unbind can detach their listeners, and unbind may run only once per binding.
 */
package com.norbetra.arsamall.ui.activity.login;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.TitleLayout;

public class ForgetPwdStep2Activity_ViewBinding implements Unbinder {
  private ForgetPwdStep2Activity target;

  /**
   * Held only so unbind can remove the listener: this one is ivSetPwdEye, view7f0901b7 is
   * ivConfirmPwdEye and view7f0900a0 is btnFinish.
   */
  private View view7f0901d0;

  private View view7f0901b7;

  private View view7f0900a0;

  public ForgetPwdStep2Activity_ViewBinding(ForgetPwdStep2Activity target) {
    // Binds against the window's decor view, so the activity's content view has to be set before
    // this runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdStep2Activity_ViewBinding(final ForgetPwdStep2Activity target, View source) {
    this.target = target;

    View view;
    target.etSetPwd = Utils.findRequiredViewAsType(source, R.id.etSetPwd, "field 'etSetPwd'", AppCompatEditText.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    // The eye icon is both a bound field and a click target, so it is looked up once, cast into
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.ivSetPwdEye, "field 'ivSetPwdEye' and method 'onViewClicked'");
    target.ivSetPwdEye = Utils.castView(view, R.id.ivSetPwdEye, "field 'ivSetPwdEye'", ImageView.class);
    view7f0901d0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etConfirmPwd = Utils.findRequiredViewAsType(source, R.id.etConfirmPwd, "field 'etConfirmPwd'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.ivConfirmPwdEye, "field 'ivConfirmPwdEye' and method 'onViewClicked'");
    target.ivConfirmPwdEye = Utils.castView(view, R.id.ivConfirmPwdEye, "field 'ivConfirmPwdEye'", ImageView.class);
    view7f0901b7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnFinish has no field in the activity; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.btnFinish, "method 'onViewClicked'");
    view7f0900a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdStep2Activity target = this.target;
    // A second call finds target already null and throws instead of clearing the listeners again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSetPwd = null;
    target.titleLayout = null;
    target.ivSetPwdEye = null;
    target.etConfirmPwd = null;
    target.ivConfirmPwdEye = null;

    view7f0901d0.setOnClickListener(null);
    view7f0901d0 = null;
    view7f0901b7.setOnClickListener(null);
    view7f0901b7 = null;
    view7f0900a0.setOnClickListener(null);
    view7f0900a0 = null;
  }
}
