/*
 * Finds ShopGoodsCategoriesFragment's spacer, search field and category list and assigns them to
 * its fields. btnSearch and llAllCategories get no fields, only click listeners that pass the
 * clicked view to onViewClicked(View). unbind can run only once; it nulls the fields and detaches
 * both listeners.
 */
package com.norbetra.arsamall.ui.fragment.shop;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.EmojiFilterEditText;

public class ShopGoodsCategoriesFragment_ViewBinding implements Unbinder {
  private ShopGoodsCategoriesFragment target;

  /**
   * The only references to these two views, needed so unbind can remove their listeners.
   */
  private View viewBtnSearch;

  private View viewLlAllCategories;

  public ShopGoodsCategoriesFragment_ViewBinding(final ShopGoodsCategoriesFragment target,
      View source) {
    this.target = target;

    View view;
    // Bound as a plain View, so no type check is made.
    target.viewSpace = Utils.findRequiredView(source, R.id.viewSpace, "field 'viewSpace'");
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EmojiFilterEditText.class);
    target.rvGoodsCategory = Utils.findRequiredViewAsType(source, R.id.rvGoodsCategory, "field 'rvGoodsCategory'", RecyclerView.class);
    // Looked up for its click listener only; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onViewClicked'");
    viewBtnSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAllCategories, "method 'onViewClicked'");
    viewLlAllCategories = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopGoodsCategoriesFragment target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewSpace = null;
    target.etSearch = null;
    target.rvGoodsCategory = null;

    viewBtnSearch.setOnClickListener(null);
    viewBtnSearch = null;
    viewLlAllCategories.setOnClickListener(null);
    viewLlAllCategories = null;
  }
}
