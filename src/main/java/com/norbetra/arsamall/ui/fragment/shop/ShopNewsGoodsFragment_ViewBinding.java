/*
 * Connects ShopNewsGoodsFragment's list and refresh-layout fields to views in its layout, and
 * clears them again. The constructor looks each view up by id under the given root and casts it;
 * findRequiredViewAsType throws if a view is missing or has another type. unbind nulls both fields
 * and the stored target, so a second call throws IllegalStateException.
 */
package com.norbetra.arsamall.ui.fragment.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopNewsGoodsFragment_ViewBinding implements Unbinder {
  private ShopNewsGoodsFragment target;

  public ShopNewsGoodsFragment_ViewBinding(ShopNewsGoodsFragment target, View source) {
    this.target = target;

    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvGoods'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopNewsGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
    target.smartRefresh = null;
  }
}
