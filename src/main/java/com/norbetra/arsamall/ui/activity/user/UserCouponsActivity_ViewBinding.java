/*
 * Looks up the coupon screen's title bar, status row, status text, status view, list and refresh
 * layout in the given view tree and stores them in the activity's fields. unbind later nulls those
 * fields and detaches the one click listener.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.CouponStatusView;
import com.norbetra.arsamall.view.TitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of UserCouponsActivity and routes taps on llStatus to onViewClicked.
 */
public class UserCouponsActivity_ViewBinding implements Unbinder {
  private UserCouponsActivity target;

  private View llStatusView;

  /**
   * Activity form: it searches the whole window through its decor view, so the activity's content
   * view must already be set.
   */
  public UserCouponsActivity_ViewBinding(UserCouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UserCouponsActivity_ViewBinding(final UserCouponsActivity target, View source) {
    this.target = target;

    View view;
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
    // llStatus is looked up once as a plain View, so the same instance serves both the field and
    // the click listener. It is also kept in llStatusView so that unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.llStatus, "field 'llStatus' and method 'onViewClicked'");
    target.llStatus = Utils.castView(view, R.id.llStatus, "field 'llStatus'", LinearLayout.class);
    llStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.couponStatusView = Utils.findRequiredViewAsType(source, R.id.couponStatusView, "field 'couponStatusView'", CouponStatusView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    UserCouponsActivity target = this.target;
    // A second unbind finds target already null and throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.llStatus = null;
    target.tvStatus = null;
    target.couponStatusView = null;
    target.rvList = null;
    target.smartRefresh = null;

    // Removing the listener drops its reference to the activity, which it captured as the final
    // target parameter.
    llStatusView.setOnClickListener(null);
    llStatusView = null;
  }
}
