/*
 * Looks up SearchResultActivity's four views by id into its fields and sends camera button clicks
 * to onViewClicked. unbind nulls the fields and removes that listener, and it throws if called
 * twice.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.TitleLayout;

public class SearchResultActivity_ViewBinding implements Unbinder {
  private SearchResultActivity target;

  private View btnCameraView;

  /**
   * Searches from the window's decor view, which requires the content view to be set already.
   */
  public SearchResultActivity_ViewBinding(SearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchResultActivity_ViewBinding(final SearchResultActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    // The camera button is found only to attach the click listener. The activity has no field for
    // it, so the lookup message names just the method.
    view = Utils.findRequiredView(source, R.id.btnCamera, "method 'onViewClicked'");
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.titleLayout = null;
    target.tabLayout = null;
    target.viewPager = null;

    // This kept reference is the only way to reach the button here, since no activity field holds
    // it.
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
  }
}
