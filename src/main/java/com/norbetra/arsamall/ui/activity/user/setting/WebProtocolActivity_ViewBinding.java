/*
 * Finds the title bar and the ProgressWebView under the given root, or under the window's decor
 * view by default, and assigns them to WebProtocolActivity's fields. unbind nulls both fields and
 * throws on a second call.
 */
package com.norbetra.arsamall.ui.activity.user.setting;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.ProgressWebView;
import com.norbetra.arsamall.view.TitleLayout;

public class WebProtocolActivity_ViewBinding implements Unbinder {
  private WebProtocolActivity target;

  public WebProtocolActivity_ViewBinding(WebProtocolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public WebProtocolActivity_ViewBinding(WebProtocolActivity target, View source) {
    this.target = target;

    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    // Fails with an error naming 'webView' if the view is missing or is not a ProgressWebView.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    WebProtocolActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.webView = null;
  }
}
