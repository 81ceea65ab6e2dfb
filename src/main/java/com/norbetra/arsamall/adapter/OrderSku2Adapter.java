/*
 * Binds one card per shop on the order confirmation screen. Each card shows the shop header, the
 * delivery contact and address, a nested list of the shop's SKUs, a buyer remark, and the shipping
 * method with its freight. Edits made in the card are written straight back into the
 * OrderConfirmShopBean, so the list data carries the buyer's choices: remark, shipment type,
 * shipment text and freight amount. The address fields set by updateShipCode are shared by every
 * row. country feeds a flag to the shipping dialog, and shippingAddressId and city go to
 * RequestQuoteActivity, so updateShipCode should run before a shipping dialog is opened, or these
 * are null.
 */
package com.norbetra.arsamall.adapter;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.bean.order.OrderConfirmShopBean;
import com.norbetra.arsamall.bean.shop.ShopInfoBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.ShopEngine;
import com.norbetra.arsamall.ui.activity.order.RequestQuoteActivity;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.norbetra.arsamall.view.dialog.PublishCommentDialog;
import com.norbetra.arsamall.view.dialog.ShipWayDialog;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class OrderSku2Adapter extends BaseQuickAdapter<OrderConfirmShopBean, BaseViewHolder> {
    /**
     * Set only by updateShipCode. They describe the address chosen for the whole order and are
     * read when a row's shipping dialog is used, not at bind time.
     */
    private String shippingAddressId, country, city;

    public OrderSku2Adapter() {
        super(R.layout.item_confirm_order_sku2);
    }

    @Override
    protected void convert(BaseViewHolder holder, OrderConfirmShopBean bean) {
        holder.getView(R.id.llContactShop).setOnClickListener(v -> {
            if (ViewClickUtils.isFastClick()) {
                return;
            }
            // Loads the merchant's shop info and opens a chat with it. RxLifecycle binds the
            // request to this view, so it is disposed if the view detaches before the response
            // arrives, and the observer is given a loading dialog to show meanwhile.
            ShopEngine.getShopInfo(bean.getMerchantId()).compose(RxLifecycleAndroid.bindView(holder.getView(R.id.llContactShop))).subscribe(new NetResponseObserver<ShopInfoBean>(new CommonLoadingDialog(mContext)) {
                @Override
                public void success(ShopInfoBean shopInfo, String msg) {
                    YangUtils.startChatAct(mContext, shopInfo);
                }
            });
        });
        // Read once per bind and captured by the listeners below, which read its phone number and
        // country only when tapped.
        OrderConfirmShopBean.DeliveryAddressBean deliveryAddress = bean.getDeliveryAddress();
        holder.getView(R.id.btnCall).setOnClickListener(v -> {
            String phoneNumber = deliveryAddress.getPhoneNumber();
            // ACTION_DIAL only opens the dialer with the number filled in; it does not place the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
            mContext.startActivity(intent);
        });
        holder.setText(R.id.tvTotalNum, String.format(mContext.getResources().getString(R.string.item_cart_total_num_pieces), bean.getTotalQty()));
        holder.setText(R.id.tvTotalPrice, YangUtils.formatPrice(bean.getTotalAmount()));
        holder.setText(R.id.tvShopName, bean.getShopName());
        ImageView ivShopPic = holder.getView(R.id.ivShopPic);
        ImageLoadUtil.loadImageGoodsBanner(mContext, bean.getShopLogoUrl(), ivShopPic);

        holder.setText(R.id.tvDeliveryName, deliveryAddress.getContactName());
        // Country code and number are joined after a plus sign, so 27 and 821234567 show as
        // "+27821234567".
        holder.setText(R.id.tvDeliveryPhone, "+" + deliveryAddress.getPhoneCountry() + deliveryAddress.getPhoneNumber());
        // The parts are joined in the order detail, region, city, province, country, with nothing
        // placed between them.
        holder.setText(R.id.tvDeliveryAddress, deliveryAddress.getDetailAddress()
                + deliveryAddress.getRegion()
                + deliveryAddress.getCity()
                + deliveryAddress.getProvince()
                + deliveryAddress.getCountry());
        RecyclerView rvSkuList = holder.getView(R.id.rvSkuList);
        // A fresh nested adapter is built on every bind because a recycled holder may still show
        // another shop's SKUs.
        OrderSku2Adapter.SkuListAdapter skuListAdapter = new OrderSku2Adapter.SkuListAdapter(bean.getSkuList());
        rvSkuList.setLayoutManager(new LinearLayoutManager(mContext));
        rvSkuList.setAdapter(skuListAdapter);

        TextView tvLeaveMsg = holder.getView(R.id.tvLeaveMsg);
        tvLeaveMsg.setText(bean.getRemark());
        tvLeaveMsg.setOnClickListener(v -> {
            if (ViewClickUtils.isFastClick()) {
                return;
            }
            // The result is stored in the bean as well as shown, so the remark survives rebinding,
            // which sets the text from the bean.
            new PublishCommentDialog(mContext, message -> {
                bean.setRemark(message);
                tvLeaveMsg.setText(message);
            }).show();
        });
        // Shipment type "1" shows a self-pay label instead of an amount; the dialog callback below
        // applies the same rule when type 1 is picked.
        if (TextUtils.equals(bean.getShipmentType(), "1")) {
            holder.setText(R.id.tvFreight, mContext.getString(R.string.selfPay));
        } else {
            holder.setText(R.id.tvFreight, YangUtils.formatPrice(bean.getFreightAmount()));
        }
        holder.setText(R.id.tvShipWay, bean.getShipmentTypeText());

        holder.getView(R.id.llShipWay).setOnClickListener(v -> {
            if (ViewClickUtils.isFastClick()) {
                return;
            }
            // The boolean argument is true only when the order's country is "South Africa" and
            // equals this shop's delivery country; a null country makes it false.
            new ShipWayDialog(mContext, bean.getShipmentType(), TextUtils.equals(country, "South Africa") && TextUtils.equals(country, deliveryAddress.getCountry()),
                    (shipWayText, shipWayType) -> {
                        // Types other than 3 are committed to the bean at once with freight "0".
                        // Type 3 leaves the bean and labels unchanged here and is handled by the
                        // quote screen instead.
                        if (shipWayType != 3) {
                            bean.setShipmentType(shipWayType + "");
                            bean.setFreightAmount("0");
                            bean.setShipmentTypeText(shipWayText);
                            holder.setText(R.id.tvShipWay, shipWayText);
                        }
                        if (shipWayType == 1) {
                            // Posts a MessageEvent with code 26 on the default EventBus after the
                            // bean has been updated.
                            EventBus.getDefault().post(new MessageEvent<>(26));
                            holder.setText(R.id.tvFreight, mContext.getString(R.string.selfPay));
                        } else if (shipWayType == 2) {
                            EventBus.getDefault().post(new MessageEvent<>(26));
                            holder.setText(R.id.tvFreight, YangUtils.formatPrice("0"));
                        } else if (shipWayType == 3) {
                            // Shipment type 3 needs a freight quote
                            Bundle bundle = new Bundle();
                            // The bean goes as a Parcelable together with the order-level address
                            // id, the city and this row's layout position at the time of the tap.
                            bundle.putParcelable("item", bean);
                            bundle.putString("shippingAddressId", shippingAddressId);
                            bundle.putString("city", city);
                            bundle.putInt("pos", holder.getLayoutPosition());
                            ActivityUtils.startActivity(bundle, RequestQuoteActivity.class);
                        }
                    }).builder().show();
        });
    }

    /**
     * Inner adapter for one shop's SKUs, showing image, name, quantity as "×n" and unit price,
     * with a further nested SkuStyleAdapter for the spec values.
     */
    private class SkuListAdapter extends BaseQuickAdapter<OrderConfirmShopBean.SkuListBean, BaseViewHolder> {
        public SkuListAdapter(List<OrderConfirmShopBean.SkuListBean> data) {
            super(R.layout.item_confirm_order_sku2_item, data);
        }

        @Override
        protected void convert(BaseViewHolder holder, OrderConfirmShopBean.SkuListBean bean) {
            ImageView ivGoodsPic = holder.getView(R.id.ivGoodsPic);
            ImageLoadUtil.loadImageGoodsBanner(mContext, bean.getSkuImage(), ivGoodsPic);
            holder.setText(R.id.tvGoodsTitle, bean.getName());
            holder.setText(R.id.tvCount, "×" + bean.getQty());
            holder.setText(R.id.tvPriceUnit, YangUtils.formatPrice(bean.getSkuPrice()));
            RecyclerView rvStyle = holder.getView(R.id.rvStyle);
            SkuStyleAdapter skuStyleAdapter = new SkuStyleAdapter(bean.getSpecValueList());
            rvStyle.setLayoutManager(new LinearLayoutManager(mContext));
            rvStyle.setAdapter(skuStyleAdapter);
        }
    }

    /**
     * Stores the newly chosen order address, then resets every row whose shipment type is "3". Its
     * freight, type and type text are emptied, and the quote fields on its delivery address are
     * blanked: town, place, quote number and service. Rows with any other type keep their choice.
     * notifyDataSetChanged rebinds all rows so the shipping and freight labels show the cleared
     * values.
     */
    public void updateShipCode(String shippingAddressId, String country, String city) {
        this.shippingAddressId = shippingAddressId;
        this.country = country;
        this.city = city;
        List<OrderConfirmShopBean> data = getData();
        // A quote made for the old address is no longer valid
        for (OrderConfirmShopBean bean :
                data) {
            if (TextUtils.equals(bean.getShipmentType(), "3")) {
                bean.setFreightAmount("");
                bean.setShipmentType("");
                bean.setShipmentTypeText("");
                OrderConfirmShopBean.DeliveryAddressBean deliveryAddress = bean.getDeliveryAddress();
                deliveryAddress.setTown("");
                deliveryAddress.setPlace("");
                deliveryAddress.setQuoteno("");
                deliveryAddress.setService("");
            }
        }
        notifyDataSetChanged();
    }
}
