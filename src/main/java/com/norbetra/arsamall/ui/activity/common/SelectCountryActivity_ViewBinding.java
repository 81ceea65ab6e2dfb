/*
 * Looks the two views up under the given root, which is the window's decor view for the
 * one-argument constructor; unbind nulls them in the activity.
 */
package com.norbetra.arsamall.ui.activity.common;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.TitleLayout;

/**
 * Binds the country picker's title bar and list; there are no click listeners to remove.
 */
public class SelectCountryActivity_ViewBinding implements Unbinder {
  private SelectCountryActivity target;

  public SelectCountryActivity_ViewBinding(SelectCountryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectCountryActivity_ViewBinding(SelectCountryActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    // Throws IllegalStateException if rvList is missing or is not a RecyclerView, with the
    // description in the message.
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SelectCountryActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard above catches any later call.
    this.target = null;

    target.titleLayout = null;
    target.rvList = null;
  }
}
