/*
 * Finds the title bar and the e-mail input in the given view tree and stores them in
 * UserEmailActivity. unbind nulls both fields and then refuses to run again.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.TitleLayout;

/**
 * Binds the e-mail screen's title bar and input; there are no click listeners to remove.
 */
public class UserEmailActivity_ViewBinding implements Unbinder {
  private UserEmailActivity target;

  /**
   * Activity form: the window's decor view is the root, so the content view must already be set.
   */
  public UserEmailActivity_ViewBinding(UserEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserEmailActivity_ViewBinding(UserEmailActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    UserEmailActivity target = this.target;
    // Clearing target first makes any second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.etEmail = null;
  }
}
