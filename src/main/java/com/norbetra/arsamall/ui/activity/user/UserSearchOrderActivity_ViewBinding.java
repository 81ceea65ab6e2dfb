/*
 * Connects UserSearchOrderActivity's search field, list and refresh layout to their fields. It
 * installs no click listeners, so unbind only clears the three view references.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.EmojiFilterEditText;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserSearchOrderActivity_ViewBinding implements Unbinder {
  private UserSearchOrderActivity target;

  public UserSearchOrderActivity_ViewBinding(UserSearchOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserSearchOrderActivity_ViewBinding(UserSearchOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so layout
    // mismatches fail at bind time.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EmojiFilterEditText.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  /**
   * A second call throws, because target was nulled on the first.
   */
  @Override
  public void unbind() {
    UserSearchOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.rvList = null;
    target.smartRefresh = null;
  }
}
