/*
 * Binds CategoriesGoodsFragment's rvList field to the matching view in the source layout and
 * clears it again on unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.norbetra.arsamall.ui.fragment.categories;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;

public class CategoriesGoodsFragment_ViewBinding implements Unbinder {
  private CategoriesGoodsFragment target;

  public CategoriesGoodsFragment_ViewBinding(CategoriesGoodsFragment target, View source) {
    this.target = target;

    // Throws if source has no rvList view or that view is not a RecyclerView.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CategoriesGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
  }
}
