/*
 * Binds UserBrowsingActivity's annotated view fields to the views found by id, and routes clicks
 * on tvSelectAll and btnDelete to its onViewClicked through debouncing listeners. Each required
 * lookup fails with a message naming the field when the view is missing or of the wrong type.
 * unbind clears every bound field and both listeners, and may run only once.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.TitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserBrowsingActivity_ViewBinding implements Unbinder {
  private UserBrowsingActivity target;

  /**
   * Kept so unbind can remove the click listeners set on these two views.
   */
  private View tvSelectAllView;
  private View btnDeleteView;

  public UserBrowsingActivity_ViewBinding(UserBrowsingActivity target) {
    // Uses the window's decor view as the root for the lookups, so the activity's content view
    // must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public UserBrowsingActivity_ViewBinding(final UserBrowsingActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    // Both click listeners forward the clicked view, and onViewClicked picks the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btnDelete, "field 'btnDelete'", AppCompatButton.class);
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserBrowsingActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.rvList = null;
    target.smartRefresh = null;
    target.rlBottom = null;
    target.tvSelectAll = null;
    target.btnDelete = null;

    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
