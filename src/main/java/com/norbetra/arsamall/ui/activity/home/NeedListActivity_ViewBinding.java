/*
 * Ties NeedListActivity's view fields to views found under a source view and sends taps on
 * tvFilter to onViewClicked; unbind reverses both.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.TitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NeedListActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; setting it to null also marks the bindings as cleared.
   */
  private NeedListActivity target;

  /**
   * Holds the tvFilter view so unbind can remove its click listener.
   */
  private View view7f090504;

  @UiThread
  public NeedListActivity_ViewBinding(NeedListActivity target) {
    // Searches from the activity's decor view, so the layout has to be set on the window before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedListActivity_ViewBinding(final NeedListActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    // A single lookup serves both the field and the click handler; the message names both in case
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.tvFilter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tvFilter, "field 'tvFilter'", TextView.class);
    view7f090504 = view;
    // Taps are passed through DebouncingOnClickListener, which drops repeated ones, before
    // onViewClicked is called.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NeedListActivity target = this.target;
    // A second unbind throws, because target is set to null on the line below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.tvFilter = null;
    target.rvList = null;
    target.smartRefresh = null;

    // Removing the listener drops the click path back into the activity.
    view7f090504.setOnClickListener(null);
    view7f090504 = null;
  }
}
