/*
 * Connects UserGoodsFavoritesFragment's RecyclerView and SmartRefreshLayout fields to views found
 * by id under the layout root. findRequiredViewAsType throws if either view is absent or of the
 * wrong type. unbind nulls both fields and forgets the target, and calling it again throws
 * IllegalStateException.
 */
package com.norbetra.arsamall.ui.fragment.user;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserGoodsFavoritesFragment_ViewBinding implements Unbinder {
  private UserGoodsFavoritesFragment target;

  public UserGoodsFavoritesFragment_ViewBinding(UserGoodsFavoritesFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserGoodsFavoritesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.smartRefresh = null;
  }
}
