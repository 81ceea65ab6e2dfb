/*
 * Connects the order detail screen's layout views to the matching fields on an OrderDetailFragment
 * and sends their clicks to its onViewClicked method. The constructor looks up each view by
 * resource id in the source view, stores it on the fragment, and attaches debouncing click
 * listeners to the interactive ones. It also keeps its own references to five of the clickable
 * views so that unbind can detach their listeners later. unbind reverses the wiring and may run
 * only once per instance.
 */
package com.norbetra.arsamall.ui.fragment.order;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.norbetra.arsamall.view.RoundText;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public class OrderDetailFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a second
   * call.
   */
  private OrderDetailFragment target;

  /**
   * Kept only so unbind can remove this view's listener; the fragment's own field is nulled
   * separately.
   */
  private View rtFunctionLeftView;

  private View btnFunctionRightView;

  private View llCancelOrderView;

  /**
   * llCallPhone and llChatNow have no fragment fields, so these references are the only handle
   * this class has on them.
   */
  private View llCallPhoneView;

  private View llChatNowView;

  /**
   * Every id looked up here must exist in source: a missing view, or one that is not of the
   * requested type, throws an exception whose message quotes the description string, such as
   * "field 'tvStatus'".
   */
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    this.target = target;

    // Scratch variable, reused for each clickable view that is also stored in one of the fields
    // above.
    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.tvRemainTime = Utils.findRequiredViewAsType(source, R.id.tvRemainTime, "field 'tvRemainTime'", TextView.class);
    target.tvDeliveryCode = Utils.findRequiredViewAsType(source, R.id.tvDeliveryCode, "field 'tvDeliveryCode'", TextView.class);
    target.tvShipName = Utils.findRequiredViewAsType(source, R.id.tvShipName, "field 'tvShipName'", TextView.class);
    target.tvShipPhone = Utils.findRequiredViewAsType(source, R.id.tvShipPhone, "field 'tvShipPhone'", TextView.class);
    target.tvShipAddress = Utils.findRequiredViewAsType(source, R.id.tvShipAddress, "field 'tvShipAddress'", TextView.class);
    target.tvDeliveryName = Utils.findRequiredViewAsType(source, R.id.tvDeliveryName, "field 'tvDeliveryName'", TextView.class);
    target.tvDeliveryPhone = Utils.findRequiredViewAsType(source, R.id.tvDeliveryPhone, "field 'tvDeliveryPhone'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddress, "field 'tvDeliveryAddress'", TextView.class);
    target.llOrderNumber = Utils.findRequiredViewAsType(source, R.id.llOrderNumber, "field 'llOrderNumber'", HCommonLinearLayout.class);
    target.llOrderTime = Utils.findRequiredViewAsType(source, R.id.llOrderTime, "field 'llOrderTime'", HCommonLinearLayout.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tvTotalPrice, "field 'tvTotalPrice'", TextView.class);
    target.llCommonFunction = Utils.findRequiredViewAsType(source, R.id.llCommonFunction, "field 'llCommonFunction'", LinearLayout.class);
    // The lookup and the cast are separate steps because the untyped view is also kept in
    // rtFunctionLeftView and given a listener; the description names both the field and the method
    // so a failure message points at both uses.
    view = Utils.findRequiredView(source, R.id.rtFunctionLeft, "field 'rtFunctionLeft' and method 'onViewClicked'");
    target.rtFunctionLeft = Utils.castView(view, R.id.rtFunctionLeft, "field 'rtFunctionLeft'", RoundText.class);
    rtFunctionLeftView = view;
    // All clickable views share one handler, so onViewClicked must tell them apart by the id of
    // the view it receives, p0. The debouncing listener lets a click through only when no earlier
    // debounced click is still pending, so a quick double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFunctionRight, "field 'btnFunctionRight' and method 'onViewClicked'");
    target.btnFunctionRight = Utils.castView(view, R.id.btnFunctionRight, "field 'btnFunctionRight'", Button.class);
    btnFunctionRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llCancelOrder, "field 'llCancelOrder' and method 'onViewClicked'");
    target.llCancelOrder = Utils.castView(view, R.id.llCancelOrder, "field 'llCancelOrder'", LinearLayout.class);
    llCancelOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCancelRemainTime = Utils.findRequiredViewAsType(source, R.id.tvCancelRemainTime, "field 'tvCancelRemainTime'", TextView.class);
    target.rvSkuList = Utils.findRequiredViewAsType(source, R.id.rvSkuList, "field 'rvSkuList'", RecyclerView.class);
    target.llGoodsShipWay = Utils.findRequiredViewAsType(source, R.id.llGoodsShipWay, "field 'llGoodsShipWay'", HCommonLinearLayout.class);
    target.ivCourer = Utils.findRequiredViewAsType(source, R.id.ivCourer, "field 'ivCourer'", ImageView.class);
    // The listener is attached through the fragment's field, and no separate reference to this
    // view is kept in this class.
    target.ivCourer.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGoodsTotalPrice = Utils.findRequiredViewAsType(source, R.id.llGoodsTotalPrice, "field 'llGoodsTotalPrice'", HCommonLinearLayout.class);
    target.llGoodsCoupon = Utils.findRequiredViewAsType(source, R.id.llGoodsCoupon, "field 'llGoodsCoupon'", HCommonLinearLayout.class);
    target.llGoodsPoint = Utils.findRequiredViewAsType(source, R.id.llGoodsPoint, "field 'llGoodsPoint'", HCommonLinearLayout.class);
    target.llFright = Utils.findRequiredViewAsType(source, R.id.llFright, "field 'llFright'", HCommonLinearLayout.class);
    target.llGoodsDisbursements = Utils.findRequiredViewAsType(source, R.id.llGoodsDisbursements, "field 'llGoodsDisbursements'", HCommonLinearLayout.class);
    target.llLogistics = Utils.findRequiredViewAsType(source, R.id.llLogistics, "field 'llLogistics'", QMUIRoundLinearLayout.class);
    target.tvLogisticsHint = Utils.findRequiredViewAsType(source, R.id.tvLogisticsHint, "field 'tvLogisticsHint'", TextView.class);
    target.wvLogistics = Utils.findRequiredViewAsType(source, R.id.wvLogistics, "field 'wvLogistics'", BridgeWebView.class);
    target.ivShopPic = Utils.findRequiredViewAsType(source, R.id.ivShopPic, "field 'ivShopPic'", QMUIRadiusImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    // Only a click handler is bound here, so the description mentions only the method, and a
    // missing view is reported that way.
    view = Utils.findRequiredView(source, R.id.llCallPhone, "method 'onViewClicked'");
    llCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llChatNow, "method 'onViewClicked'");
    llChatNowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local variable and clearing the field first means a second unbind call
    // sees null and throws instead of repeating the teardown.
    OrderDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields drops its references to views from a layout that is
    // being torn down, so later code in the fragment finds null rather than stale views.
    target.tvStatus = null;
    target.tvRemainTime = null;
    target.tvDeliveryCode = null;
    target.tvShipName = null;
    target.tvShipPhone = null;
    target.tvShipAddress = null;
    target.tvDeliveryName = null;
    target.tvDeliveryPhone = null;
    target.tvDeliveryAddress = null;
    target.llOrderNumber = null;
    target.llOrderTime = null;
    target.tvTotalPrice = null;
    target.llCommonFunction = null;
    target.rtFunctionLeft = null;
    target.btnFunctionRight = null;
    target.llCancelOrder = null;
    target.tvCancelRemainTime = null;
    target.rvSkuList = null;
    target.llGoodsShipWay = null;
    target.ivCourer = null;
    target.llGoodsTotalPrice = null;
    target.llGoodsCoupon = null;
    target.llGoodsPoint = null;
    target.llFright = null;
    target.llGoodsDisbursements = null;
    target.llLogistics = null;
    target.tvLogisticsHint = null;
    target.wvLogistics = null;
    target.ivShopPic = null;
    target.tvShopName = null;

    // Each anonymous listener holds the final target parameter, so removing it stops these views
    // from keeping the fragment reachable; the order matters only in that every reference must
    // still be non-null when its listener is removed.
    rtFunctionLeftView.setOnClickListener(null);
    rtFunctionLeftView = null;
    btnFunctionRightView.setOnClickListener(null);
    btnFunctionRightView = null;
    llCancelOrderView.setOnClickListener(null);
    llCancelOrderView = null;
    llCallPhoneView.setOnClickListener(null);
    llCallPhoneView = null;
    llChatNowView.setOnClickListener(null);
    llChatNowView = null;
  }
}
