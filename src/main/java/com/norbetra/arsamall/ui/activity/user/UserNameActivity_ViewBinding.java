/*
 * Connects UserNameActivity's title bar and its two name inputs to views found by id under the
 * given root. unbind clears those fields so the activity no longer holds the views.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.TitleLayout;

public class UserNameActivity_ViewBinding implements Unbinder {
  private UserNameActivity target;

  public UserNameActivity_ViewBinding(UserNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserNameActivity_ViewBinding(UserNameActivity target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws here, with the field named in the message.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.etFirst = Utils.findRequiredViewAsType(source, R.id.etFirst, "field 'etFirst'", AppCompatEditText.class);
    target.etLast = Utils.findRequiredViewAsType(source, R.id.etLast, "field 'etLast'", AppCompatEditText.class);
  }

  @Override
  public void unbind() {
    UserNameActivity target = this.target;
    // Unbinding twice is an error because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.etFirst = null;
    target.etLast = null;
  }
}
