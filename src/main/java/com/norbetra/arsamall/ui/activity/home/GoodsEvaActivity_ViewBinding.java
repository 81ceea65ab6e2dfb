/*
 * Connects GoodsEvaActivity's three view fields to views found by id, and clears them again on
 * unbind. The one-argument constructor searches the activity's whole window. unbind can run only
 * once.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.TitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds GoodsEvaActivity's title bar and its refreshable comment list.
 */
public class GoodsEvaActivity_ViewBinding implements Unbinder {
  private GoodsEvaActivity target;

  public GoodsEvaActivity_ViewBinding(GoodsEvaActivity target) {
    // Searches from the decor view, so the layout must already be set when this binding is built.
    this(target, target.getWindow().getDecorView());
  }

  public GoodsEvaActivity_ViewBinding(GoodsEvaActivity target, View source) {
    this.target = target;

    // A required lookup throws if the id is absent or the view has another type, instead of
    // leaving the field null.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    GoodsEvaActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.rvList = null;
    target.smartRefresh = null;
  }
}
