package com.norbetra.arsamall.ui.fragment.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds ShopSearchResultFragment's refreshable shop list.
 */
public class ShopSearchResultFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind is detected.
   */
  private ShopSearchResultFragment target;

  public ShopSearchResultFragment_ViewBinding(ShopSearchResultFragment target, View source) {
    this.target = target;

    // Throws when the view is missing or of another type. The quoted field name goes into that
    // message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopSearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind the fragment keeps no views, so its late callbacks see null fields.
    target.rvList = null;
    target.smartRefresh = null;
  }
}
