/*
 * Finds ShopAllGoodsFragment's sort buttons, search bar, goods list and refresh layout in the
 * inflated view and assigns them to its fields. It also routes search-bar clicks to the fragment's
 * no-argument onViewClicked(). unbind can run only once; it nulls those fields and detaches the
 * search listener through the saved view.
 */
package com.norbetra.arsamall.ui.fragment.shop;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopAllGoodsFragment_ViewBinding implements Unbinder {
  private ShopAllGoodsFragment target;

  /**
   * Kept so that unbind can remove the listener after target.llSearch is nulled.
   */
  private View viewLlSearch;

  public ShopAllGoodsFragment_ViewBinding(final ShopAllGoodsFragment target, View source) {
    this.target = target;

    View view;
    target.rbComprehensive = Utils.findRequiredViewAsType(source, R.id.rbComprehensive, "field 'rbComprehensive'", RadioButton.class);
    target.rbSales = Utils.findRequiredViewAsType(source, R.id.rbSales, "field 'rbSales'", RadioButton.class);
    target.rbPrice = Utils.findRequiredViewAsType(source, R.id.rbPrice, "field 'rbPrice'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.llSearch, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.llSearch, "field 'llSearch'", QMUIRoundLinearLayout.class);
    viewLlSearch = view;
    // Drops rapid repeat clicks, then calls the no-argument onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rgSort = Utils.findRequiredViewAsType(source, R.id.rgSort, "field 'rgSort'", RadioGroup.class);
    // The field rvGoods is bound to the layout id rvList, so the names differ.
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvGoods'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopAllGoodsFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbComprehensive = null;
    target.rbSales = null;
    target.rbPrice = null;
    target.llSearch = null;
    target.rgSort = null;
    target.rvGoods = null;
    target.smartRefresh = null;

    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
  }
}
