/*
 * Connects a UserFragment to the views of its layout and sends taps on twelve of those views to
 * the fragment's single onViewClicked handler. The constructor finds each view by id inside the
 * source view. Views the fragment keeps as fields are cast and stored on it, and views that handle
 * clicks get a debouncing listener. The view references held in this class exist so that unbind
 * can later detach those listeners. unbind nulls the fragment's fields and listeners, and calling
 * it a second time throws IllegalStateException.
 */
package com.norbetra.arsamall.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserFragment_ViewBinding implements Unbinder {
  /**
   * Non-null while the bindings are live; unbind sets it to null and then uses that null to reject
   * a repeated call.
   */
  private UserFragment target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View ivHeaderView;

  private View ivSetView;

  private View llMyFavoritesView;

  private View llHistoryView;

  private View llOrderView;

  private View llCouponsView;

  private View llPointsView;

  private View llInviteView;

  private View llFeedBackView;

  /**
   * The fragment has no field for llNeeds, llBecomeShop or llPointsTop, so these three fields are
   * the only references this binding keeps to those views.
   */
  private View llNeedsView;

  private View llBecomeShopView;

  private View llPointsTopView;

  /**
   * Precondition: source must contain every id looked up below, with the declared types. Utils
   * throws when a required view is absent or cannot be cast, and its message includes the
   * description string passed with the lookup.
   */
  public UserFragment_ViewBinding(UserFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivHeader, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.ivHeader, "field 'ivHeader'", QMUIRadiusImageView.class);
    ivHeaderView = view;
    // The debouncing listener drops taps that follow one another too quickly, so a fast double tap
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards the tapped view itself, so onViewClicked has to tell the twelve
        // sources apart by the view's id.
        target.onViewClicked(v);
      }
    });
    // Text views are bound as fields only and get no click handling.
    target.tvNickNam = Utils.findRequiredViewAsType(source, R.id.tvNickNam, "field 'tvNickNam'", TextView.class);
    target.tvPoint = Utils.findRequiredViewAsType(source, R.id.tvPoint, "field 'tvPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSet, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.ivSet, "field 'ivSet'", ImageView.class);
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvFavorites = Utils.findRequiredViewAsType(source, R.id.tvFavorites, "field 'tvFavorites'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llMyFavorites, "field 'llMyFavorites' and method 'onViewClicked'");
    target.llMyFavorites = Utils.castView(view, R.id.llMyFavorites, "field 'llMyFavorites'", LinearLayout.class);
    llMyFavoritesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llHistory, "field 'llHistory' and method 'onViewClicked'");
    target.llHistory = Utils.castView(view, R.id.llHistory, "field 'llHistory'", LinearLayout.class);
    llHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llOrder, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.llOrder, "field 'llOrder'", LinearLayout.class);
    llOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCoupons, "field 'llCoupons' and method 'onViewClicked'");
    // The cast succeeds only if the layout declares this view as HCommonLinearLayout; llPoints,
    // llInvite and llFeedBack have the same requirement.
    target.llCoupons = Utils.castView(view, R.id.llCoupons, "field 'llCoupons'", HCommonLinearLayout.class);
    llCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPoints, "field 'llPoints' and method 'onViewClicked'");
    target.llPoints = Utils.castView(view, R.id.llPoints, "field 'llPoints'", HCommonLinearLayout.class);
    llPointsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llInvite, "field 'llInvite' and method 'onViewClicked'");
    target.llInvite = Utils.castView(view, R.id.llInvite, "field 'llInvite'", HCommonLinearLayout.class);
    llInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llFeedBack, "field 'llFeedBack' and method 'onViewClicked'");
    target.llFeedBack = Utils.castView(view, R.id.llFeedBack, "field 'llFeedBack'", HCommonLinearLayout.class);
    llFeedBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // smartRefresh and rvOrderStatus become fields on the fragment but get no click listener.
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvOrderStatus = Utils.findRequiredViewAsType(source, R.id.rvOrderStatus, "field 'rvOrderStatus'", RecyclerView.class);
    // The description names only the method because no fragment field receives this view.
    view = Utils.findRequiredView(source, R.id.llNeeds, "method 'onViewClicked'");
    llNeedsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llBecomeShop, "method 'onViewClicked'");
    llBecomeShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.llPointsTop, "method 'onViewClicked'");
    llPointsTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears this.target first, then the fragment's view fields, then the listeners, so the fragment
   * keeps no references to views that have been torn down.
   */
  @Override
  public void unbind() {
    UserFragment target = this.target;
    // A second unbind finds target already null and fails at once instead of touching views that
    // were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvNickNam = null;
    target.tvPoint = null;
    target.ivSet = null;
    target.tvFavorites = null;
    target.llMyFavorites = null;
    target.tvHistory = null;
    target.llHistory = null;
    target.llOrder = null;
    target.llCoupons = null;
    target.llPoints = null;
    target.llInvite = null;
    target.llFeedBack = null;
    target.smartRefresh = null;
    target.rvOrderStatus = null;

    // Each anonymous listener captures target, so removing it stops taps from reaching a fragment
    // whose fields are now null.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    llMyFavoritesView.setOnClickListener(null);
    llMyFavoritesView = null;
    llHistoryView.setOnClickListener(null);
    llHistoryView = null;
    llOrderView.setOnClickListener(null);
    llOrderView = null;
    llCouponsView.setOnClickListener(null);
    llCouponsView = null;
    llPointsView.setOnClickListener(null);
    llPointsView = null;
    llInviteView.setOnClickListener(null);
    llInviteView = null;
    llFeedBackView.setOnClickListener(null);
    llFeedBackView = null;
    llNeedsView.setOnClickListener(null);
    llNeedsView = null;
    llBecomeShopView.setOnClickListener(null);
    llBecomeShopView = null;
    llPointsTopView.setOnClickListener(null);
    llPointsTopView = null;
  }
}
