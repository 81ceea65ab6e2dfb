/*
 * Connects UserNeedActivity to its layout. The title bar, list, refresh layout and bottom bar are
 * looked up by id and stored in the activity's fields. The select-all text and the delete button
 * are also stored, and both are wired to the activity's single onViewClicked, which receives the
 * tapped view. unbind clears every field, detaches both listeners, and may run only once.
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

public class UserNeedActivity_ViewBinding implements Unbinder {
  private UserNeedActivity target;

  /**
   * The two tappable views are kept here so unbind can remove their listeners.
   */
  private View tvSelectAllView;

  private View btnDeleteView;

  public UserNeedActivity_ViewBinding(UserNeedActivity target) {
    // Searches from the window's decor view, so every id must lie in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public UserNeedActivity_ViewBinding(final UserNeedActivity target, View source) {
    this.target = target;

    // Each lookup throws with the field named if the id is missing or the view has another type.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rlBottom, "field 'rlBottom'", RelativeLayout.class);
    View view;
    // A view that is both a field and a click target is found once, then cast to the field's type;
    // a wrong type throws with the field named.
    view = Utils.findRequiredView(source, R.id.tvSelectAll, "field 'tvSelectAll' and method 'onViewClicked'");
    target.tvSelectAll = Utils.castView(view, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
    tvSelectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing the tapped view lets onViewClicked tell the two views apart by id.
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
    UserNeedActivity target = this.target;
    // Throws on a second call because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.rvList = null;
    target.smartRefresh = null;
    target.rlBottom = null;
    target.tvSelectAll = null;
    target.btnDelete = null;

    // The listeners are removed so the views no longer refer back to the activity.
    tvSelectAllView.setOnClickListener(null);
    tvSelectAllView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
  }
}
