/*
 * Looks up SearchActivity's views by id, stores them in its fields, and sends clicks on the camera
 * button and the clear text to onViewClicked. unbind nulls those fields and removes both
 * listeners. A missing or mistyped view makes the constructor throw with a message naming the
 * field.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.TitleLayout;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * unbind clears this, and a null value makes a repeated unbind throw.
   */
  private SearchActivity target;

  private View btnCameraView;

  private View tvClearView;

  public SearchActivity_ViewBinding(SearchActivity target) {
    // The decor view is the lookup root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btnCamera, "field 'btnCamera' and method 'onViewClicked'");
    target.btnCamera = Utils.castView(view, R.id.btnCamera, "field 'btnCamera'", QMUIAlphaImageButton.class);
    btnCameraView = view;
    // The debouncing listener sits in front of onViewClicked, which also applies its own
    // fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", TextView.class);
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.flRecentSearch = Utils.findRequiredViewAsType(source, R.id.flRecentSearch, "field 'flRecentSearch'", QMUIFloatLayout.class);
    target.flTopSearch = Utils.findRequiredViewAsType(source, R.id.flTopSearch, "field 'flTopSearch'", QMUIFloatLayout.class);
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.btnCamera = null;
    target.titleLayout = null;
    target.tvClear = null;
    target.flRecentSearch = null;
    target.flTopSearch = null;

    // Only the two views with click listeners are kept here, so they are the only ones detached.
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
