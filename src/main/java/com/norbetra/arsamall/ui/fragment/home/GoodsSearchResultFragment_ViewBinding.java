/*
 * Finds the three sort radio buttons, the goods list and the refresh layout in the fragment's view
 * tree and stores them in GoodsSearchResultFragment. No click listeners are attached here, because
 * the fragment sets its own in setListener.
 */
package com.norbetra.arsamall.ui.fragment.home;

import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds GoodsSearchResultFragment's sort buttons and its refreshable goods list.
 */
public class GoodsSearchResultFragment_ViewBinding implements Unbinder {
  private GoodsSearchResultFragment target;

  /**
   * Fragment form only: the caller passes the inflated root, since a fragment has no window to
   * fall back on.
   */
  public GoodsSearchResultFragment_ViewBinding(GoodsSearchResultFragment target, View source) {
    this.target = target;

    target.rbComprehensive = Utils.findRequiredViewAsType(source, R.id.rbComprehensive, "field 'rbComprehensive'", RadioButton.class);
    target.rbSales = Utils.findRequiredViewAsType(source, R.id.rbSales, "field 'rbSales'", RadioButton.class);
    target.rbPrice = Utils.findRequiredViewAsType(source, R.id.rbPrice, "field 'rbPrice'", RadioButton.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsSearchResultFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw. Afterwards the fragment's view fields
    // read null, which its response handler checks through smartRefresh.
    this.target = null;

    target.rbComprehensive = null;
    target.rbSales = null;
    target.rbPrice = null;
    target.rvList = null;
    target.smartRefresh = null;
  }
}
