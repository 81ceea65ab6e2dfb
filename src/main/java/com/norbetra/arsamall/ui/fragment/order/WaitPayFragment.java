/*
 * Shows one parent order, fetched from the server, and offers actions that depend on its status
 * string. init reads orderId, orderFlag and orderNo from the arguments that newInstance stores,
 * builds the per-shop list adapter, then calls getOrderDetail. getOrderDetail fills the header
 * views and sets orderInfo and status. Those two fields gate the bottom buttons' click handling
 * and the per-shop cancel button. Closing or cancelling reloads the detail and posts EventBus
 * MessageEvents. Deleting finishes the host Activity. For status "100", a countdown to the order's
 * close time is refreshed once a second.
 */
package com.norbetra.arsamall.ui.fragment.order;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.OrderSkuAdapter;
import com.norbetra.arsamall.base.BaseFragment;
import com.norbetra.arsamall.bean.msg.CustomImMessage;
import com.norbetra.arsamall.bean.order.OrderDetail2Bean;
import com.norbetra.arsamall.bean.order.OrderSubmitBean;
import com.norbetra.arsamall.bean.order.SkuListBean;
import com.norbetra.arsamall.bean.shop.ShopInfoBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.OrderEngine;
import com.norbetra.arsamall.http.engine.ShopEngine;
import com.norbetra.arsamall.ui.activity.order.PaymentActivity;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.norbetra.arsamall.view.RecyclerSpace;
import com.norbetra.arsamall.view.RoundText;
import com.norbetra.arsamall.view.dialog.CommonDialog;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Must be hosted in an Activity, because deleteOrder casts getContext() to Activity to finish it.
 */
public class WaitPayFragment extends BaseFragment {

    /**
     * Header views are filled by getOrderDetail; tvRemainTime is shown only when closeTime runs,
     * which happens for status "100".
     */
    @BindView(R.id.tvRemainTime)
    TextView tvRemainTime;
    @BindView(R.id.tvShipName)
    TextView tvShipName;
    @BindView(R.id.tvShipPhone)
    TextView tvShipPhone;
    @BindView(R.id.tvShipAddress)
    TextView tvShipAddress;
    @BindView(R.id.llOrderNumber)
    HCommonLinearLayout llOrderNumber;
    @BindView(R.id.llOrderTime)
    HCommonLinearLayout llOrderTime;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.rvOrderList)
    RecyclerView rvOrderList;
    /**
     * The right button's action and label both follow status; the left button is shown only for
     * status "100", where it closes the order.
     */
    @BindView(R.id.btnFunctionRight)
    Button btnFunctionRight;
    @BindView(R.id.rtFunctionLeft)
    RoundText rtFunctionLeft;
    /**
     * Container for both bottom buttons; hidden until a response shows a status that has actions.
     */
    @BindView(R.id.llCommonFunction)
    LinearLayout llCommonFunction;

    /**
     * orderId and orderFlag come from the arguments and identify the parent order in every
     * request.
     */
    private String orderId;
    /**
     * Starts as the argument value and is overwritten with the server's order number after each
     * detail load.
     */
    private String orderNo;
    private String orderFlag;

    /**
     * One row per shop entry of the order's shop list; each row holds its own nested SKU list.
     */
    private BaseQuickAdapter<OrderDetail2Bean.ShopListBean, BaseViewHolder> orderAdp;
    /**
     * Null until the first successful detail response; both bottom-button handlers return early
     * while it is null.
     */
    private OrderDetail2Bean.OrderParentBean orderInfo;
    /**
     * Copied from orderInfo on each load; the row binder reads it to decide whether the cancel
     * button shows.
     */
    String status;

    /**
     * The three argument keys must match the keys init reads back.
     */
    public static WaitPayFragment newInstance(String orderId, String orderFlag, String orderNo) {

        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("orderFlag", orderFlag);
        args.putString("orderNo", orderNo);
        WaitPayFragment fragment = new WaitPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wait_pay;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without arguments nothing is loaded and the list gets no adapter.
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderId = arguments.getString("orderId");
            orderFlag = arguments.getString("orderFlag");
            orderNo = arguments.getString("orderNo");
            // The adapter is created before the request starts, so the response always has a list
            // to fill.
            initRv();
            getOrderDetail();
        }


    }

    @OnClick({R.id.btnFunctionRight, R.id.rtFunctionLeft})
    public void onViewClicked(View view) {
        // Repeated fast taps are dropped so one press cannot send the same request twice.
        if (ViewClickUtils.isFastClick()){
            return;
        }
        switch (view.getId()) {
            case R.id.btnFunctionRight:
                // Until the detail has loaded there is no amount or status to act on.
                if (orderInfo == null) {
                    return;
                }
                if (status == null) {
                    return;
                }
                // The cases match the labels getOrderDetail sets: delete for "600"/"999", pay for
                // "100", urge for "101". Any other status does nothing.
                switch (status) {
                    case "600":
                    case "999":
                        deleteOrder();
                        break;
                    case "100":
                        // PaymentActivity receives the parent order's pay amount as a string, plus
                        // an OrderSubmitBean built from the id, number and flag.
                        Bundle bundle = new Bundle();
                        bundle.putString("amount", orderInfo.getPayAmount());
                        bundle.putParcelable("data", new OrderSubmitBean(orderId, orderNo, orderFlag));
                        ActivityUtils.startActivity(bundle, PaymentActivity.class);
                        break;
                    case "101":
                        // Sends the reminder for this parent order and only shows the server's
                        // message; the order is not reloaded.
                        OrderEngine.remindAudit(orderId).compose(bindToLifecycle())
                                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                                    @Override
                                    public void success(Object data, String msg) {
                                        ToastUtils.show(msg);
                                    }

                                });
                        break;
                }
                break;
            case R.id.rtFunctionLeft:
                if (orderInfo == null) {
                    return;
                }
                if (status == null) {
                    return;
                }
                // Reachable only for status "100", since getOrderDetail hides this button for the
                // other handled statuses.
                closeOrder();
                break;
        }
    }

    private void initRv() {
        // convert binds one shop row: its price breakdown, shipment type, SKU list, delivery
        // contact, chat and call actions, and the cancel button.
        orderAdp = new BaseQuickAdapter<OrderDetail2Bean.ShopListBean, BaseViewHolder>(R.layout.layout_order_detail_goods) {
            @Override
            protected void convert(BaseViewHolder helper, OrderDetail2Bean.ShopListBean item) {
                HCommonLinearLayout llGoodsTotalPrice = helper.getView(R.id.llGoodsTotalPrice);
                HCommonLinearLayout llGoodsCoupon = helper.getView(R.id.llGoodsCoupon);
                HCommonLinearLayout llGoodsPoint = helper.getView(R.id.llGoodsPoint);
                HCommonLinearLayout llFreight = helper.getView(R.id.llFright);
                HCommonLinearLayout llDisbursements = helper.getView(R.id.llGoodsDisbursements);
                HCommonLinearLayout llGoodsShipWay = helper.getView(R.id.llGoodsShipWay);
                llGoodsTotalPrice.setContentText(YangUtils.formatPrice(item.getTotalAmount()));
                // Coupon and points amounts are deductions, so they are shown with a leading minus
                // after formatting.
                llGoodsCoupon.setContentText("-" + YangUtils.formatPrice(item.getCouponAmount()));
                llGoodsPoint.setContentText("-" + YangUtils.formatPrice(item.getIntegralAmount()));
                llFreight.setContentText(YangUtils.formatPrice(item.getFreightAmount()));
                llDisbursements.setContentText(YangUtils.formatPrice(item.getPayAmount()));
                View ivCourier = helper.getView(R.id.ivCourer);
                String shipmentType = item.getShipmentType();
                // Shipment types "1" and "2" get a label and hide the courier icon. Any other
                // value, null included, shows the icon with empty text.
                if (TextUtils.equals(shipmentType, "1")) {
                    llGoodsShipWay.setContentText(getString(R.string.shipway_type_1));
                    ivCourier.setVisibility(View.GONE);
                } else if (TextUtils.equals(shipmentType, "2")) {
                    llGoodsShipWay.setContentText(getString(R.string.shipway_type_2));
                    ivCourier.setVisibility(View.GONE);
                } else {
                    llGoodsShipWay.setContentText("");
                    ivCourier.setVisibility(View.VISIBLE);
                }
                List<SkuListBean> skuList = item.getSkuList();
                // The first SKU supplies the goods image for the chat card opened from llChatNow.
                SkuListBean skuListBean = skuList.get(0);
                ImageLoadUtil.loadImage(getContext(), item.getShopLogoUrl(), helper.getView(R.id.ivShopPic));
                helper.setText(R.id.tvShopName, item.getShopName());
                RecyclerView rv = helper.getView(R.id.rvSkuList);
                // A new SKU adapter is set on every bind, so a recycled row never shows another
                // shop's SKUs.
                OrderSkuAdapter orderSkuAdapter = new OrderSkuAdapter();
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                // Recycled rows keep their item decorations, so adding one on every bind would
                // stack the spacing.
                if (rv.getItemDecorationCount() == 0) {
                    rv.addItemDecoration(new RecyclerSpace(1));
                }
                rv.setAdapter(orderSkuAdapter);
                orderSkuAdapter.setNewData(item.getSkuList());

                OrderDetail2Bean.ShippingAddressBean deliveryAddress = item.getDeliveryAddress();
                helper.setText(R.id.tvDeliveryName, deliveryAddress.getContactName());
                // The phone is shown as "+country number". The dial intent below uses
                // "country-number" in a tel: URI, which only opens the dialer and places no call.
                helper.setText(R.id.tvDeliveryPhone, "+" + deliveryAddress.getPhoneCountry() + " " + deliveryAddress.getPhoneNumber());
                helper.setText(R.id.tvDeliveryAddress, deliveryAddress.getAddress());
                helper.getView(R.id.llChatNow).setOnClickListener(v -> opCustomServiceActivity(item, skuListBean.getGoodsImage()));
                helper.getView(R.id.llCallPhone).setOnClickListener(v -> {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + deliveryAddress.getPhoneCountry() + "-" + deliveryAddress.getPhoneNumber()));
                    startActivity(intent);
                });
                //取消订单按钮
                QMUIRoundButton btnCancelOrder = helper.getView(R.id.btnCancelOrder);
                // The cancel button appears only while the parent status is "100". An isCancel of
                // "false" means the shop's order can still be cancelled (red label); any other
                // value shows the grey cancelled label.
                if (TextUtils.equals(status, "100")) {
                    QMUIRoundButtonDrawable background = (QMUIRoundButtonDrawable) btnCancelOrder.getBackground();
                    btnCancelOrder.setVisibility(View.VISIBLE);
                    if (TextUtils.equals("false", item.getIsCancel())) {
                        btnCancelOrder.setText(getString(R.string.cancel_this_order));
                        background.setBgData(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color_F83434)));
                    } else {
                        btnCancelOrder.setText(getString(R.string.order_cancelled));
                        background.setBgData(ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.color_BCBCBC)));
                    }
                } else {
                    btnCancelOrder.setVisibility(View.GONE);
                }
                // The listener is attached even when the button is hidden. It re-checks isCancel,
                // so the grey cancelled button does nothing on tap.
                btnCancelOrder.setOnClickListener(v -> {
                    if (ViewClickUtils.isFastClick()){
                        return;
                    }
                    boolean cancelable = TextUtils.equals("false", item.getIsCancel());
                    if (!cancelable) {
                        return;
                    }
                    // Cancels only this shop's sub-order, using the row's orderId rather than the
                    // parent orderId. On success it posts event 8 and reloads the whole detail.
                    OrderEngine.orderCancel(item.getOrderId()).compose(bindToLifecycle())
                            .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(mContext)) {
                                @Override
                                public void success(Object data, String msg) {
                                    ToastUtils.show(msg);
                                    EventBus.getDefault().post(new MessageEvent(8));
                                    getOrderDetail();
                                }
                            });
                });
            }
        };
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.setAdapter(orderAdp);
    }

    /**
     * 获取订单详情
     */
    final void getOrderDetail() {
        // Every status-dependent view is hidden first, so a reload after a status change never
        // leaves the previous status's buttons visible; only the switch below shows them again.
        tvRemainTime.setVisibility(View.GONE);
        llCommonFunction.setVisibility(View.GONE);
        btnFunctionRight.setVisibility(View.GONE);
        rtFunctionLeft.setVisibility(View.GONE);
        OrderEngine.orderParentDetail(orderId, orderFlag).compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<OrderDetail2Bean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(OrderDetail2Bean orderDetail, String msg) {
                        // A null body leaves the action views hidden and the earlier content
                        // unchanged.
                        if (orderDetail != null) {
                            List<OrderDetail2Bean.ShopListBean> shopList = orderDetail.getShopList();
                            orderAdp.setNewData(shopList);

                            orderInfo = orderDetail.getOrderParent();
                            // The server's number replaces the argument value, so PaymentActivity
                            // gets the current order number.
                            orderNo = orderInfo.getOrderNo();
                            llOrderNumber.setContentText(orderInfo.getOrderNo());
                            tvTotalPrice.setText(YangUtils.formatPrice(orderInfo.getPayAmount()));
                            status = orderInfo.getStatus();

                            llOrderTime.setContentText(YangUtils.getTimeFormat(orderInfo.getCreateTime()));
                            tvStatus.setText(orderInfo.getStatusText());
                            // A null or empty status, or any code not listed, leaves the countdown
                            // and all action buttons hidden.
                            if (!TextUtils.isEmpty(status)) {
                                switch (status) {
                                    case "100":
                                        // closeTime reads orderInfo, so it has to run after
                                        // orderInfo was assigned above.
                                        closeTime(tvRemainTime);
                                        llCommonFunction.setVisibility(View.VISIBLE);
                                        rtFunctionLeft.setVisibility(View.VISIBLE);
                                        btnFunctionRight.setVisibility(View.VISIBLE);
                                        rtFunctionLeft.setText(getString(R.string.user_order_item_close_order));
                                        btnFunctionRight.setText(getString(R.string.user_order_item_pay));
                                        break;
                                    case "101":
                                        llCommonFunction.setVisibility(View.VISIBLE);
                                        rtFunctionLeft.setVisibility(View.GONE);
                                        btnFunctionRight.setVisibility(View.VISIBLE);
                                        btnFunctionRight.setText(getString(R.string.user_order_item_urge));
                                        break;
                                    case "600":
                                    case "999":
                                        llCommonFunction.setVisibility(View.VISIBLE);
                                        rtFunctionLeft.setVisibility(View.GONE);
                                        btnFunctionRight.setVisibility(View.VISIBLE);
                                        btnFunctionRight.setText(getString(R.string.order_delete));
                                        break;
                                }
                            }
                            // The shipping address is optional; when it is absent the header keeps
                            // its earlier text.
                            OrderDetail2Bean.ShippingAddressBean shippingAddress = orderDetail.getShippingAddress();
                            if (shippingAddress != null) {
                                tvShipName.setText(shippingAddress.getContactName());
                                tvShipPhone.setText("+" + shippingAddress.getPhoneCountry() + " " + shippingAddress.getPhoneNumber());
                                tvShipAddress.setText(shippingAddress.getAddress());
                            }
                        }
                    }
                });
    }


    /**
     * Loads the shop's info by merchant id, then opens the chat with a card showing the goods
     * image, the shop row's pay amount and a title plus the sub-order number. It passes both the
     * sub-order id and the parent orderId, along with "2" and orderFlag.
     */
    final void opCustomServiceActivity(OrderDetail2Bean.ShopListBean shopListBean, String goodsImage) {
        ShopEngine.getShopInfo(shopListBean.getMerchantId()).compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<ShopInfoBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(ShopInfoBean shopInfoBean, String msg) {
                        CustomImMessage customImMessage = new CustomImMessage();
                        // Without an image the card's goods URL is simply left unset.
                        if (!TextUtils.isEmpty(goodsImage)) {
                            customImMessage.setGoodsUrl(goodsImage);
                        }
                        customImMessage.setGoodsPrice(shopListBean.getPayAmount());
                        customImMessage.setGoodsName(getString(R.string.chat_order_no_title) + shopListBean.getOrderNo());
                        YangUtils.startChatAct(getContext(), shopInfoBean, customImMessage, shopListBean.getOrderId(), orderId, "2", orderFlag);
                    }
                });
    }

    //支付倒计时
    private void closeTime(final TextView tvRemainTime) {
        // The view is shown even when there is no close time, in which case it stays blank.
        tvRemainTime.setVisibility(View.VISIBLE);
        String orderCloseTime = orderInfo.getOrderCloseTime();
        if (TextUtils.isEmpty(orderCloseTime)) {
            tvRemainTime.setText("");
            return;
        }
        long startTime = System.currentTimeMillis();
        // The close time is read as epoch milliseconds so it can be compared with
        // System.currentTimeMillis().
        long endTime = Long.parseLong(orderCloseTime);
        if (startTime > endTime) {
            // A close time already in the past shows zero days, hours and minutes, and no timer
            // starts.
            tvRemainTime.setText(String.format(this.getResources().getString(R.string.remaining_payment_time_days_h_m), "0", "0", "0"));
            return;
        }
        // Ticks at once and then every second. The arithmetic runs on the io scheduler and the
        // text is posted back to the UI thread. bindToLifecycle disposes the timer with the
        // fragment.
        Observable.interval(0, 1, TimeUnit.SECONDS)//每秒执行
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(aLong -> {
                    long time = endTime - System.currentTimeMillis();
                    // Past the deadline the ticks still arrive but change nothing, so the last
                    // shown value remains.
                    if (time < 0) {
                        return;
                    }
                    // Example: time = 90,061,000 ms gives days = 1, hours = 90061000 / 3600000 -
                    // 24 = 1, and minutes = 1501 - 1440 - 60 = 1, shown as 1 day 1 hour 1 minute.
                    long days = time / (1000 * 3600 * 24);
                    long hours = (time / (1000 * 3600) - days * 24);
                    long minutes = ((time) / (1000 * 60) - days * 24 * 60 - hours * 60);
                    System.out.println(days + "天" + hours + "小时" + minutes + "分");
                    ThreadUtils.runOnUiThread(() -> {
                        // With less than a day left, the shorter hours-and-minutes format is used.
                        if (days == 0) {
                            tvRemainTime.setText(String.format(getResources().getString(R.string.remaining_payment_time_h_m), hours + "", minutes + ""));
                        } else {
                            tvRemainTime.setText(String.format(getResources().getString(R.string.remaining_payment_time_days_h_m), days + "", hours + "", minutes + ""));
                        }
                    });

                }, Throwable::printStackTrace);


    }

    //关闭订单
    private void closeOrder() {
        // Closes the whole parent order. On success it shows the server message, reloads the
        // detail so the buttons reflect the new status, and posts events 8 and 19.
        OrderEngine.orderClose(orderId).compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object data, String msg) {
                        ToastUtils.show(msg);
                        getOrderDetail();
                        EventBus.getDefault().post(new MessageEvent(8));
                        EventBus.getDefault().post(new MessageEvent(19));
                    }
                });
    }
    private void deleteOrder(){
        // The delete request is sent only from the dialog's confirm button.
        CommonDialog dialog = new CommonDialog(getContext()).builder();
        dialog.setMsg(getString(R.string.dialog_delete_order));
        dialog.setLeftBtn(getString(R.string.dialog_cancel), null);
        dialog.setRightBtn(getString(R.string.dialog_confirm), v -> {
            // The order id and flag are taken from the loaded orderInfo, not from the fragment's
            // argument fields.
            OrderEngine.orderDelete(orderInfo.getOrderId(), orderInfo.getOrderFlag()).compose(bindToLifecycle())
                    .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                        @Override
                        public void success(Object data, String msg) {
                            // After a delete there is nothing left to show, so events 8 and 19 are
                            // posted and the host Activity is finished.
                            ToastUtils.show(msg);
                            EventBus.getDefault().post(new MessageEvent(8));
                            EventBus.getDefault().post(new MessageEvent(19));
                            ((Activity) getContext()).finish();
                        }
                    });
        });
        dialog.show();
    }
}
