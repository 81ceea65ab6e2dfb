/*
 * Connects WebPayActivity's two annotated view fields to the views with matching ids under a root
 * view, and later clears them. unbind may run once per binding: it drops its target reference
 * first, so a second call throws instead of nulling fields again.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.ProgressWebView;
import com.norbetra.arsamall.view.TitleLayout;

public class WebPayActivity_ViewBinding implements Unbinder {
  private WebPayActivity target;

  @UiThread
  public WebPayActivity_ViewBinding(WebPayActivity target) {
    // With no explicit root, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebPayActivity_ViewBinding(WebPayActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPayActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.webView = null;
  }
}
