/*
 * Assigns PreVideoActivity's title bar and JzvdStd player from the given root and nulls both on
 * unbind; with one argument the window's decor view is the root.
 */
package com.norbetra.arsamall.ui.activity.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.jzvd.JzvdStd;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.TitleLayout;

/**
 * Binds PreVideoActivity's title bar and video player.
 */
public class PreVideoActivity_ViewBinding implements Unbinder {
  private PreVideoActivity target;

  public PreVideoActivity_ViewBinding(PreVideoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PreVideoActivity_ViewBinding(PreVideoActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    // Throws IllegalStateException if jzVideo is absent or is not a JzvdStd.
    target.jzVideo = Utils.findRequiredViewAsType(source, R.id.jzVideo, "field 'jzVideo'", JzvdStd.class);
  }

  @Override
  public void unbind() {
    PreVideoActivity target = this.target;
    // Guards against unbinding twice; target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.jzVideo = null;
  }
}
