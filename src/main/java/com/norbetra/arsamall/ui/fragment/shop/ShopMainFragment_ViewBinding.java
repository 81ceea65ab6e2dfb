/*
 * Connects ShopMainFragment's header, tab and pager fields to views found by id in the inflated
 * layout. It also routes taps on the close, like, already-like and share views to the fragment's
 * onViewClicked. The constructor keeps each clickable view in its own field, so that unbind can
 * later remove the listeners and drop every reference it set.
 */
package com.norbetra.arsamall.ui.fragment.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.RoundText;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class ShopMainFragment_ViewBinding implements Unbinder {
  private ShopMainFragment target;

  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View llCloseClickView;
  private View llLikeClickView;
  private View rtAlreadyLikeClickView;
  /**
   * btnShare has no field in the fragment, so this is the only reference to it.
   */
  private View btnShareClickView;

  @UiThread
  public ShopMainFragment_ViewBinding(final ShopMainFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is looked up once, cast into its field, stored and
    // given a listener.
    View view;
    target.ivShopSplash = Utils.findRequiredViewAsType(source, R.id.ivShopSplash, "field 'ivShopSplash'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.llClose, "field 'llClose' and method 'onViewClicked'");
    target.llClose = Utils.castView(view, R.id.llClose, "field 'llClose'", QMUILinearLayout.class);
    llCloseClickView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the previous click has been
    // processed. It then passes the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivShopPic = Utils.findRequiredViewAsType(source, R.id.ivShopPic, "field 'ivShopPic'", QMUIRadiusImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.flShopLevel = Utils.findRequiredViewAsType(source, R.id.flShopLevel, "field 'flShopLevel'", QMUIFloatLayout.class);
    target.tvShopFans = Utils.findRequiredViewAsType(source, R.id.tvShopFans, "field 'tvShopFans'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llLike, "field 'llLike' and method 'onViewClicked'");
    target.llLike = Utils.castView(view, R.id.llLike, "field 'llLike'", QMUIRoundLinearLayout.class);
    llLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtAlreadyLike, "field 'rtAlreadyLike' and method 'onViewClicked'");
    target.rtAlreadyLike = Utils.castView(view, R.id.rtAlreadyLike, "field 'rtAlreadyLike'", RoundText.class);
    rtAlreadyLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvShopDes = Utils.findRequiredViewAsType(source, R.id.tvShopDes, "field 'tvShopDes'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The share button is bound for its click only, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onViewClicked'");
    btnShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopMainFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopSplash = null;
    target.llClose = null;
    target.ivShopPic = null;
    target.tvShopName = null;
    target.flShopLevel = null;
    target.tvShopFans = null;
    target.llLike = null;
    target.rtAlreadyLike = null;
    target.tvShopDes = null;
    target.tabLayout = null;
    target.viewPager = null;

    // Listeners are removed as well as the references cleared, since the views could otherwise
    // keep forwarding taps to the fragment after unbinding.
    llCloseClickView.setOnClickListener(null);
    llCloseClickView = null;
    llLikeClickView.setOnClickListener(null);
    llLikeClickView = null;
    rtAlreadyLikeClickView.setOnClickListener(null);
    rtAlreadyLikeClickView = null;
    btnShareClickView.setOnClickListener(null);
    btnShareClickView = null;
  }
}
