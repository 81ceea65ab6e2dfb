/*
 * Connects GoodsDetailActivity's fields to the views of its goods detail layout and sends clicks
 * on ten views to onViewClicked(View), which must tell them apart by view. The constructor walks
 * the layout ids and assigns each field. For each clickable view it also stores the view in a
 * private field and gives it its own listener. Plain views such as the banner pager, the lists and
 * the detail WebView are only assigned. unbind is allowed once per binding; it nulls the
 * activity's fields, then detaches every listener.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.RoundText;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIFloatLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

/**
 * View binding for GoodsDetailActivity (layout activity_goods_detail): it assigns the bound views
 * and routes the ten clickable views to onViewClicked through a debounced listener.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value makes any later unbind throw.
   */
  private GoodsDetailActivity target;

  /**
   * Each stored view lets unbind detach its listener later; without it that listener would stay
   * attached after unbind.
   */
  private View ivBackClickView;
  private View ivLikeClickView;
  private View ivShareClickView;
  private View llChatClickView;
  private View btnBuyClickView;
  private View btnAddCartClickView;
  private View tvGoEvaListClickView;
  private View ivCartClickView;
  private View llShopClickView;
  private View rtEnterClickView;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source must contain every id below; the first missing one throws IllegalStateException and
   * leaves the activity partly bound.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // castView also throws IllegalStateException if the found view is not of the field's type,
    // here an ImageView.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackClickView = view;
    // Each clickable view gets a separate listener instance that passes the clicked view on, so
    // onViewClicked can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivLike, "field 'ivLike' and method 'onViewClicked'");
    target.ivLike = Utils.castView(view, R.id.ivLike, "field 'ivLike'", ImageView.class);
    ivLikeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShare, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.ivShare, "field 'ivShare'", ImageView.class);
    ivShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views bound only with findRequiredViewAsType get no click handling; unbind nulls them but
    // has no listener to remove.
    target.rtBannerPage = Utils.findRequiredViewAsType(source, R.id.rtBannerPage, "field 'rtBannerPage'", RoundText.class);
    target.tvMinSaleCount = Utils.findRequiredViewAsType(source, R.id.tvMinSaleCount, "field 'tvMinSaleCount'", TextView.class);
    target.tvPlace = Utils.findRequiredViewAsType(source, R.id.tvPlace, "field 'tvPlace'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tvDeliveryTime, "field 'tvDeliveryTime'", TextView.class);
    target.ivCountryFlag = Utils.findRequiredViewAsType(source, R.id.ivCountryFlag, "field 'ivCountryFlag'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvShopLevel = Utils.findRequiredViewAsType(source, R.id.tvShopLevel, "field 'tvShopLevel'", TextView.class);
    target.flShopLevel = Utils.findRequiredViewAsType(source, R.id.flShopLevel, "field 'flShopLevel'", QMUIFloatLayout.class);
    target.viewPagerBanner = Utils.findRequiredViewAsType(source, R.id.viewPagerBanner, "field 'viewPagerBanner'", ViewPager.class);
    // The three lists are bound as RecyclerView; no adapter is set here.
    target.rvRangeCount = Utils.findRequiredViewAsType(source, R.id.rvRangeCount, "field 'rvRangeCount'", RecyclerView.class);
    target.tvPickAddress = Utils.findRequiredViewAsType(source, R.id.tvPickAddress, "field 'tvPickAddress'", TextView.class);
    target.rvDetailProp = Utils.findRequiredViewAsType(source, R.id.rvDetailProp, "field 'rvDetailProp'", RecyclerView.class);
    target.rvEva = Utils.findRequiredViewAsType(source, R.id.rvEva, "field 'rvEva'", RecyclerView.class);
    // The detail WebView is only assigned here; unbind just nulls the field.
    target.wvDetail = Utils.findRequiredViewAsType(source, R.id.wvDetail, "field 'wvDetail'", WebView.class);
    // llChat, btnBuy and btnAddCart follow the same pattern as the header buttons: assign the
    // field, keep the view, attach a listener.
    view = Utils.findRequiredView(source, R.id.llChat, "field 'llChat' and method 'onViewClicked'");
    target.llChat = Utils.castView(view, R.id.llChat, "field 'llChat'", LinearLayout.class);
    llChatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBuy, "field 'btnBuy' and method 'onViewClicked'");
    target.btnBuy = Utils.castView(view, R.id.btnBuy, "field 'btnBuy'", QMUIButton.class);
    btnBuyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAddCart, "field 'btnAddCart' and method 'onViewClicked'");
    target.btnAddCart = Utils.castView(view, R.id.btnAddCart, "field 'btnAddCart'", QMUIButton.class);
    btnAddCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Price, shop picture, shop name and review count are display fields, assigned with no
    // listener.
    target.tvSinglePrice = Utils.findRequiredViewAsType(source, R.id.tvSinglePrice, "field 'tvSinglePrice'", TextView.class);
    target.ivShopPic = Utils.findRequiredViewAsType(source, R.id.ivShopPic, "field 'ivShopPic'", QMUIRadiusImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tvShopName, "field 'tvShopName'", TextView.class);
    target.tvReviewTotalNum = Utils.findRequiredViewAsType(source, R.id.tvReviewTotalNum, "field 'tvReviewTotalNum'", TextView.class);
    // The field Gd_detail is bound from the lowercase id gd_detail; the description string uses
    // the field name.
    target.Gd_detail = Utils.findRequiredViewAsType(source, R.id.gd_detail, "field 'Gd_detail'", RelativeLayout.class);
    target.flDetail = Utils.findRequiredViewAsType(source, R.id.flDetail, "field 'flDetail'", FrameLayout.class);
    // The link to the evaluation list is the last clickable view that also gets a field.
    view = Utils.findRequiredView(source, R.id.tvGoEvaList, "field 'tvGoEvaList' and method 'onViewClicked'");
    target.tvGoEvaList = Utils.castView(view, R.id.tvGoEvaList, "field 'tvGoEvaList'", TextView.class);
    tvGoEvaListClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ivCart, llShop and rtEnter have no field in the activity; only their clicks are bound.
    view = Utils.findRequiredView(source, R.id.ivCart, "method 'onViewClicked'");
    // Stored only in this binding; unbind is the only place that detaches its listener.
    ivCartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llShop, "method 'onViewClicked'");
    llShopClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtEnter, "method 'onViewClicked'");
    rtEnterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Guards against a second unbind, which would otherwise fail on the already nulled click
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even before the fields are reset.
    this.target = null;

    // The 27 activity fields are nulled in the order they were bound; the three click-only views
    // have no field to clear.
    target.ivBack = null;
    target.ivLike = null;
    target.ivShare = null;
    target.rtBannerPage = null;
    target.tvMinSaleCount = null;
    target.tvPlace = null;
    target.tvDeliveryTime = null;
    target.ivCountryFlag = null;
    target.tvTitle = null;
    target.tvShopLevel = null;
    target.flShopLevel = null;
    target.viewPagerBanner = null;
    target.rvRangeCount = null;
    target.tvPickAddress = null;
    target.rvDetailProp = null;
    target.rvEva = null;
    target.wvDetail = null;
    target.llChat = null;
    target.btnBuy = null;
    target.btnAddCart = null;
    target.tvSinglePrice = null;
    target.ivShopPic = null;
    target.tvShopName = null;
    target.tvReviewTotalNum = null;
    target.Gd_detail = null;
    target.flDetail = null;
    target.tvGoEvaList = null;

    // Each of the ten listeners is removed before its stored view is dropped, so the views no
    // longer call into the activity.
    ivBackClickView.setOnClickListener(null);
    ivBackClickView = null;
    ivLikeClickView.setOnClickListener(null);
    ivLikeClickView = null;
    ivShareClickView.setOnClickListener(null);
    ivShareClickView = null;
    llChatClickView.setOnClickListener(null);
    llChatClickView = null;
    btnBuyClickView.setOnClickListener(null);
    btnBuyClickView = null;
    btnAddCartClickView.setOnClickListener(null);
    btnAddCartClickView = null;
    tvGoEvaListClickView.setOnClickListener(null);
    tvGoEvaListClickView = null;
    // The click-only views are released the same way as the others, even though the activity never
    // held them.
    ivCartClickView.setOnClickListener(null);
    ivCartClickView = null;
    llShopClickView.setOnClickListener(null);
    llShopClickView = null;
    rtEnterClickView.setOnClickListener(null);
    rtEnterClickView = null;
  }
}
