/*
 * Assigns CameraSearchResultActivity's close button, picture, sort tabs, list and refresh layout
 * from the given root, and sends clicks on five of them to onViewClicked(View). All five share a
 * single DebouncingOnClickListener, so the activity must tell them apart by the clicked view's id.
 * unbind nulls the seven fields, detaches the listener from the five kept views, and may run only
 * once.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the views of the image search result and routes clicks on the close button, the picture
 * and the three sort tabs to onViewClicked.
 */
public class CameraSearchResultActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value means the bindings are already cleared.
   */
  private CameraSearchResultActivity target;

  /**
   * Kept only so unbind can detach the shared listener from each clicked view.
   */
  private View closeClickView;
  private View picClickView;
  private View relevanceClickView;
  private View bestsellingClickView;
  private View priceClickView;

  public CameraSearchResultActivity_ViewBinding(CameraSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CameraSearchResultActivity_ViewBinding(final CameraSearchResultActivity target, View source) {
    this.target = target;

    // One instance serves all clickable views; it forwards the view that was clicked.
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    };
    View view;
    // findRequiredView throws IllegalStateException if the id is missing, and castView throws it
    // if the view is not an ImageButton.
    view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", ImageButton.class);
    closeClickView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tvRelevance, "field 'tvRelevance' and method 'onViewClicked'");
    target.tvRelevance = Utils.castView(view, R.id.tvRelevance, "field 'tvRelevance'", TextView.class);
    relevanceClickView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tvBestselling, "field 'tvBestselling' and method 'onViewClicked'");
    target.tvBestselling = Utils.castView(view, R.id.tvBestselling, "field 'tvBestselling'", TextView.class);
    bestsellingClickView = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.tvPrice, "field 'tvPrice' and method 'onViewClicked'");
    target.tvPrice = Utils.castView(view, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    priceClickView = view;
    view.setOnClickListener(click);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rvList, "field 'rvList'", RecyclerView.class);
    target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
    // ivPic is bound after the list views, but it joins the same shared listener.
    view = Utils.findRequiredView(source, R.id.ivPic, "field 'ivPic' and method 'onViewClicked'");
    target.ivPic = Utils.castView(view, R.id.ivPic, "field 'ivPic'", QMUIRadiusImageView.class);
    picClickView = view;
    view.setOnClickListener(click);
  }

  @Override
  public void unbind() {
    CameraSearchResultActivity target = this.target;
    // A second unbind throws here rather than failing on the nulled click views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvRelevance = null;
    target.tvBestselling = null;
    target.tvPrice = null;
    target.rvList = null;
    target.smartRefresh = null;
    target.ivPic = null;

    // Listeners are removed in a different order than they were bound; each view is handled on its
    // own, so the order does not matter.
    closeClickView.setOnClickListener(null);
    closeClickView = null;
    picClickView.setOnClickListener(null);
    picClickView = null;
    relevanceClickView.setOnClickListener(null);
    relevanceClickView = null;
    bestsellingClickView.setOnClickListener(null);
    bestsellingClickView = null;
    priceClickView.setOnClickListener(null);
    priceClickView = null;
  }
}
