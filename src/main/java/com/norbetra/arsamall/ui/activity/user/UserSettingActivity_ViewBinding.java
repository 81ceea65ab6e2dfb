/*
 * Connects UserSettingActivity's annotated fields and its onViewClicked handler to the views of
 * its layout. The constructor finds each required view under a root and casts it into the matching
 * activity field. For the five rows it also installs a debouncing listener that forwards the click
 * to onViewClicked. Each row view is kept in a private field as well, so unbind can detach its
 * listener after the activity's fields are cleared, and unbind may run only once.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.norbetra.arsamall.view.TitleLayout;

public class UserSettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value means the bindings were already
   * cleared.
   */
  private UserSettingActivity target;

  /**
   * These row views are held only so unbind can remove their click listeners. The anonymous
   * listeners capture the activity, so leaving them attached would keep it reachable from the
   * views.
   */
  private View llChangePwdView;

  private View llGeneralSetView;

  private View llProtocolsView;

  private View llVersionView;

  private View llAboutView;

  public UserSettingActivity_ViewBinding(UserSettingActivity target) {
    // Uses the window's decor view as the root, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public UserSettingActivity_ViewBinding(final UserSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that includes this description when the id is missing,
    // and castView does the same if the view is not an HCommonLinearLayout. Binding stops at the
    // first such error.
    view = Utils.findRequiredView(source, R.id.llChangePwd, "field 'llChangePwd' and method 'onViewClicked'");
    target.llChangePwd = Utils.castView(view, R.id.llChangePwd, "field 'llChangePwd'", HCommonLinearLayout.class);
    llChangePwdView = view;
    // Clicks pass through ButterKnife's DebouncingOnClickListener before reaching onViewClicked,
    // which then applies its own isFastClick check as a second filter.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llGeneralSet, "field 'llGeneralSet' and method 'onViewClicked'");
    target.llGeneralSet = Utils.castView(view, R.id.llGeneralSet, "field 'llGeneralSet'", HCommonLinearLayout.class);
    llGeneralSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llProtocols, "field 'llProtocols' and method 'onViewClicked'");
    target.llProtocols = Utils.castView(view, R.id.llProtocols, "field 'llProtocols'", HCommonLinearLayout.class);
    llProtocolsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVersion, "field 'llVersion' and method 'onViewClicked'");
    target.llVersion = Utils.castView(view, R.id.llVersion, "field 'llVersion'", HCommonLinearLayout.class);
    llVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llAbout, "field 'llAbout' and method 'onViewClicked'");
    target.llAbout = Utils.castView(view, R.id.llAbout, "field 'llAbout'", HCommonLinearLayout.class);
    llAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two views get no listener, so they are bound by type only, and unbind clears just the
    // activity fields for them.
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", TitleLayout.class);
  }

  @Override
  public void unbind() {
    UserSettingActivity target = this.target;
    // Because target is cleared first, a second unbind call throws here instead of working on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llChangePwd = null;
    target.llGeneralSet = null;
    target.llProtocols = null;
    target.llVersion = null;
    target.llAbout = null;
    target.tvVersion = null;
    target.titleLayout = null;

    // Listeners are removed through the kept views because the activity's own fields were just set
    // to null.
    llChangePwdView.setOnClickListener(null);
    llChangePwdView = null;
    llGeneralSetView.setOnClickListener(null);
    llGeneralSetView = null;
    llProtocolsView.setOnClickListener(null);
    llProtocolsView = null;
    llVersionView.setOnClickListener(null);
    llVersionView = null;
    llAboutView.setOnClickListener(null);
    llAboutView = null;
  }
}
