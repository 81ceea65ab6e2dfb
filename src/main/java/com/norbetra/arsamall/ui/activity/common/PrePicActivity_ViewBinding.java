/*
 * Assigns PrePicActivity's viewPager from the given root view and nulls it again on unbind; the
 * one-argument constructor searches the window's decor view.
 */
package com.norbetra.arsamall.ui.activity.common;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;

/**
 * Binds PrePicActivity's picture pager.
 */
public class PrePicActivity_ViewBinding implements Unbinder {
  private PrePicActivity target;

  public PrePicActivity_ViewBinding(PrePicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrePicActivity_ViewBinding(PrePicActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException if viewPager is missing or is not a ViewPager.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PrePicActivity target = this.target;
    // A second unbind throws here, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
  }
}
