/*
 * Binds HomeFragment's views from an inflated root and routes the clicks of eight views to
 * onViewClicked. The constructor looks up each id with the required-view helpers and assigns the
 * eight annotated fields on the target. It also keeps every clickable view in its own field, so
 * unbind can later detach that view's listener. unbind clears the target reference first, nulls
 * the fragment's view fields, then removes each click listener and drops the stored views; a
 * second call throws IllegalStateException.
 */
package com.norbetra.arsamall.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only while bindings are live; unbind tests it to detect a repeated call.
   */
  private HomeFragment target;

  /**
   * These views are held only so unbind can remove the click listeners set on them.
   */
  private View tvChangeLanguageView;
  private View tvSearchView;
  private View ivVideoFlashView;
  private View btnSearchView;
  private View btnCameraView;
  private View tvSendView;
  private View tvSellView;
  private View llVideoView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.llTitle, ""
        + "field 'llTitle'", LinearLayoutCompat.class);
    // A view that is both a field and a click target is found once and then cast, so a lookup
    // error names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tvChangeLanguage, "field 'tvChangeLanguage' and method 'onViewClicked'");
    target.tvChangeLanguage = Utils.castView(view, R.id.tvChangeLanguage, "field 'tvChangeLanguage'", TextView.class);
    tvChangeLanguageView = view;
    // Each listener passes the tapped view to onViewClicked, which chooses the action from the
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvFunction = Utils.findRequiredViewAsType(source, R.id.rvFunction, "field 'rvFunction'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivVideoFlash, "field 'ivVideoFlash' and method 'onViewClicked'");
    target.ivVideoFlash = Utils.castView(view, R.id.ivVideoFlash, "field 'ivVideoFlash'", QMUIRadiusImageView.class);
    ivVideoFlashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnSearch and the clickable views after it have no field in the fragment, so only their
    // click handlers are bound.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCamera, "method 'onViewClicked'");
    btnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSend, "method 'onViewClicked'");
    tvSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSell, "method 'onViewClicked'");
    tvSellView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llVideo, "method 'onViewClicked'");
    llVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest makes a second unbind fail at the check above instead of
    // nulling fields twice.
    this.target = null;

    // Nulls only the fields this binding assigned; other fragment state such as page, adapter and
    // courseBean is left untouched.
    target.llTitle = null;
    target.tvChangeLanguage = null;
    target.tvSearch = null;
    target.banner = null;
    target.rvFunction = null;
    target.smartRefresh = null;
    target.rvGoods = null;
    target.ivVideoFlash = null;

    // Each listener captured the target, so removing it drops the view's reference to the
    // fragment.
    tvChangeLanguageView.setOnClickListener(null);
    tvChangeLanguageView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivVideoFlashView.setOnClickListener(null);
    ivVideoFlashView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnCameraView.setOnClickListener(null);
    btnCameraView = null;
    tvSendView.setOnClickListener(null);
    tvSendView = null;
    tvSellView.setOnClickListener(null);
    tvSellView = null;
    llVideoView.setOnClickListener(null);
    llVideoView = null;
  }
}
