/*
 * Connects UserSelectSexActivity's two rows to their fields and routes their clicks to
 * onViewClicked. Each view is looked up, cast to its type and given a debouncing listener, and it
 * is kept here so unbind can remove that listener later. unbind may run only once.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.HCommonLinearLayout;

public class UserSelectSexActivity_ViewBinding implements Unbinder {
  private UserSelectSexActivity target;

  /**
   * These hold the same views as the activity's fields so listeners can still be detached after
   * those fields are nulled.
   */
  private View llManClickTarget;

  private View llWomanClickTarget;

  /**
   * Looks views up from the window's decor view, which needs the content view to be set already.
   */
  public UserSelectSexActivity_ViewBinding(UserSelectSexActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSelectSexActivity_ViewBinding(final UserSelectSexActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the row is missing from the layout; the message names the field and the click
    // method that depend on it.
    view = Utils.findRequiredView(source, R.id.llMan, "field 'llMan' and method 'onViewClicked'");
    target.llMan = Utils.castView(view, R.id.llMan, "field 'llMan'", HCommonLinearLayout.class);
    llManClickTarget = view;
    // The debouncing listener drops clicks that follow one that was just dispatched, so a quick
    // double tap sends at most one update.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llWoman, "field 'llWoman' and method 'onViewClicked'");
    target.llWoman = Utils.castView(view, R.id.llWoman, "field 'llWoman'", HCommonLinearLayout.class);
    llWomanClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws; otherwise the activity's fields are cleared and both listeners are
   * removed before the views are dropped.
   */
  @Override
  public void unbind() {
    UserSelectSexActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llMan = null;
    target.llWoman = null;

    llManClickTarget.setOnClickListener(null);
    llManClickTarget = null;
    llWomanClickTarget.setOnClickListener(null);
    llWomanClickTarget = null;
  }
}
