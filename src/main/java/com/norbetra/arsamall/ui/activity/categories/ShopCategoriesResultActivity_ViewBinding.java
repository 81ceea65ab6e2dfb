/*
 * Connects ShopCategoriesResultActivity's fields to the views of its layout. Clicks on the three
 * sort tabs, the list-type button and the filter all go to the activity's onViewClicked(View),
 * which tells them apart by the clicked view. The constructor looks up every view under the given
 * root and assigns the field. For each clickable view it also keeps the view in a private field,
 * so unbind can remove the listener later. unbind may run only once per binding: it clears the
 * activity's fields, then the listeners, and a second call throws.
 */
package com.norbetra.arsamall.ui.activity.categories;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.TitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShopCategoriesResultActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private ShopCategoriesResultActivity target;

  /**
   * The clickable views are held here only so unbind can detach their listeners after the
   * activity's own fields are nulled.
   */
  private View relevanceClickView;
  private View bestsellingClickView;
  private View priceClickView;
  private View changeListTypeClickView;
  private View filterClickView;

  /**
   * Uses the window's decor view as the search root, so every id below must be present in the
   * activity's content.
   */
  public ShopCategoriesResultActivity_ViewBinding(ShopCategoriesResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopCategoriesResultActivity_ViewBinding(final ShopCategoriesResultActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    View view;
    // findRequiredView throws IllegalStateException, with the description string in the message,
    // if the id is missing; castView does the same if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tvRelevance, "field 'tvRelevance' and method 'onViewClicked'");
    target.tvRelevance = Utils.castView(view, R.id.tvRelevance, "field 'tvRelevance'", TextView.class);
    relevanceClickView = view;
    // Each clickable view gets its own listener instance; ButterKnife's DebouncingOnClickListener
    // drops further clicks until the main thread has handled the current one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvBestselling, "field 'tvBestselling' and method 'onViewClicked'");
    target.tvBestselling = Utils.castView(view, R.id.tvBestselling, "field 'tvBestselling'", TextView.class);
    bestsellingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    priceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeListType, "field 'btnChangeListType' and method 'onViewClicked'");
    target.btnChangeListType = Utils.castView(view, R.id.btnChangeListType, "field 'btnChangeListType'", ImageButton.class);
    changeListTypeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvFilter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    filterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The list and the refresh layout get no listeners, so unbind only nulls their fields.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ShopCategoriesResultActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already nulled click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvRelevance = null;
    target.tvBestselling = null;
    target.tvPrice = null;
    target.btnChangeListType = null;
    target.tvFilter = null;
    target.rvList = null;
    target.smartRefresh = null;

    relevanceClickView.setOnClickListener(null);
    relevanceClickView = null;
    bestsellingClickView.setOnClickListener(null);
    bestsellingClickView = null;
    priceClickView.setOnClickListener(null);
    priceClickView = null;
    changeListTypeClickView.setOnClickListener(null);
    changeListTypeClickView = null;
    filterClickView.setOnClickListener(null);
    filterClickView = null;
  }
}
