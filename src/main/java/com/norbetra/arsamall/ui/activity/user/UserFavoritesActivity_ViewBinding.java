/*
 * Finds the tab strip and the pager in the given view tree and stores them in
 * UserFavoritesActivity; unbind nulls both.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norbetra.arsamall.R;

/**
 * Binds the favourites screen's tab strip and pager; there are no click listeners to remove.
 */
public class UserFavoritesActivity_ViewBinding implements Unbinder {
  private UserFavoritesActivity target;

  /**
   * Activity form: the window's decor view is the root, so this must run after the content view is
   * set.
   */
  public UserFavoritesActivity_ViewBinding(UserFavoritesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserFavoritesActivity_ViewBinding(UserFavoritesActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    UserFavoritesActivity target = this.target;
    // Because target is cleared before the fields, a repeated unbind throws here instead of
    // nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
