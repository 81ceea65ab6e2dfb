/*
 * Finds the switch and the clear-cache row under the given root, or under the window's decor view
 * by default, and stores them in GeneralSettingActivity's fields. No click listeners are installed
 * here, because that activity attaches its own in setListener, and unbind only nulls the two
 * fields.
 */
package com.norbetra.arsamall.ui.activity.user.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.HCommonLinearLayout;

public class GeneralSettingActivity_ViewBinding implements Unbinder {
  private GeneralSettingActivity target;

  public GeneralSettingActivity_ViewBinding(GeneralSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GeneralSettingActivity_ViewBinding(GeneralSettingActivity target, View source) {
    this.target = target;

    target.sbMsg = Utils.findRequiredViewAsType(source, R.id.sbMsg, "field 'sbMsg'", SwitchButton.class);
    target.llClearCache = Utils.findRequiredViewAsType(source, R.id.llClearCache, "field 'llClearCache'", HCommonLinearLayout.class);
  }

  @Override
  public void unbind() {
    GeneralSettingActivity target = this.target;
    // A second unbind throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbMsg = null;
    target.llClearCache = null;
  }
}
