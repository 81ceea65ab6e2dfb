/*
 * Keeps only the button view, since the activity has no bound field for it. The constructor
 * attaches a debounced listener that calls onViewClicked() with no argument, and unbind detaches
 * it.
 */
package com.norbetra.arsamall.ui.activity.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;

/**
 * Routes the download button to onViewClicked; unbind removes the listener.
 */
public class AppDownLoadActivity_ViewBinding implements Unbinder {
  private AppDownLoadActivity target;

  private View btnDownloadView;

  public AppDownLoadActivity_ViewBinding(AppDownLoadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AppDownLoadActivity_ViewBinding(final AppDownLoadActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the method if btnDownload is absent from the searched
    // view tree.
    view = Utils.findRequiredView(source, R.id.btnDownload, "method 'onViewClicked'");
    btnDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws here instead of failing on the already nulled button view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
  }
}
