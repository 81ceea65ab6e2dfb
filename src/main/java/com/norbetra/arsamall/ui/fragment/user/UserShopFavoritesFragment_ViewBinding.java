package com.norbetra.arsamall.ui.fragment.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the followed-shops list of UserShopFavoritesFragment (the favourites layout it shares).
 */
public class UserShopFavoritesFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind is detected.
   */
  private UserShopFavoritesFragment target;

  public UserShopFavoritesFragment_ViewBinding(UserShopFavoritesFragment target, View source) {
    this.target = target;

    // Throws when the layout lacks the view or it has another type. The quoted field name is used
    // in that message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserShopFavoritesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment keeps no views, so callbacks running later see null fields.
    target.rvList = null;
    target.smartRefresh = null;
  }
}
