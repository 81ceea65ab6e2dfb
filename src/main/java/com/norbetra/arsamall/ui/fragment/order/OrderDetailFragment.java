/*
 * Shows one order's detail screen and runs the actions the order's current status allows. init
 * reads the order id, flag and number from the arguments and prepares the sku list and the
 * tracking WebView. It then calls getOrderDetail, whose success callback fills the views and
 * stores orderInfo, status, deliveryAddress, selectList and goodsImage. The click handler and the
 * action methods read those fields later. Status-changing actions (extend, confirm receipt) call
 * getOrderDetail again so buttons and countdown are rebuilt, while delete finishes the host after
 * posting two EventBus codes.
 */
package com.norbetra.arsamall.ui.fragment.order;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.OrderSkuAdapter;
import com.norbetra.arsamall.base.BaseFragment;
import com.norbetra.arsamall.bean.goods.GoodsCartBean;
import com.norbetra.arsamall.bean.msg.CustomImMessage;
import com.norbetra.arsamall.bean.order.OrderConfirmBean;
import com.norbetra.arsamall.bean.order.OrderDetailBean;
import com.norbetra.arsamall.bean.order.SkuListBean;
import com.norbetra.arsamall.bean.shop.ShopInfoBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.OrderEngine;
import com.norbetra.arsamall.http.engine.ShopEngine;
import com.norbetra.arsamall.ui.activity.order.ConfirmOrderActivity;
import com.norbetra.arsamall.ui.activity.order.LogisticsTrackingActivity;
import com.norbetra.arsamall.ui.activity.order.SkuListActivity;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.norbetra.arsamall.view.RecyclerSpace;
import com.norbetra.arsamall.view.RoundText;
import com.norbetra.arsamall.view.dialog.CommonDialog;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class OrderDetailFragment extends BaseFragment {
    @BindView(R.id.llLogistics)
    QMUIRoundLinearLayout llLogistics;
    @BindView(R.id.ivCourer)
    ImageView ivCourer;
    @BindView(R.id.llCancelOrder)
    LinearLayout llCancelOrder;
    @BindView(R.id.tvCancelRemainTime)
    TextView tvCancelRemainTime;
    @BindView(R.id.ivShopPic)
    QMUIRadiusImageView ivShopPic;
    @BindView(R.id.tvShopName)
    TextView tvShopName;
    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.rvSkuList)
    RecyclerView rvSkuList;
    private OrderSkuAdapter adapter;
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
    @BindView(R.id.llGoodsShipWay)
    HCommonLinearLayout llGoodsShipWay;
    @BindView(R.id.llGoodsTotalPrice)
    HCommonLinearLayout llGoodsTotalPrice;
    @BindView(R.id.llGoodsCoupon)
    HCommonLinearLayout llGoodsCoupon;
    @BindView(R.id.llGoodsPoint)
    HCommonLinearLayout llGoodsPoint;
    @BindView(R.id.llFright)
    HCommonLinearLayout llFright;
    @BindView(R.id.llGoodsDisbursements)
    HCommonLinearLayout llGoodsDisbursements;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    @BindView(R.id.tvRemainTime)
    TextView tvRemainTime;
    @BindView(R.id.rtFunctionLeft)
    RoundText rtFunctionLeft;
    @BindView(R.id.btnFunctionRight)
    Button btnFunctionRight;
    @BindView(R.id.llCommonFunction)
    LinearLayout llCommonFunction;
    @BindView(R.id.tvDeliveryName)
    TextView tvDeliveryName;
    @BindView(R.id.tvDeliveryPhone)
    TextView tvDeliveryPhone;
    @BindView(R.id.tvDeliveryAddress)
    TextView tvDeliveryAddress;
    @BindView(R.id.tvDeliveryCode)
    TextView tvDeliveryCode;
    /**
     * Read from the arguments in init and sent unchanged with the detail, delay, remind and
     * receive requests and with the review and chat launches.
     */
    private String orderId;
    private String orderFlag;
    /**
     * Starts as the argument value but is overwritten by every detail response, so the chat card
     * title uses the server's order number once loaded.
     */
    private String orderNo;
    @BindView(R.id.wvLogistics)
    BridgeWebView wvLogistics;
    @BindView(R.id.tvLogisticsHint)
    TextView tvLogisticsHint;
    /**
     * Null until the first detail request succeeds; the click handlers and opCustomServiceActivity
     * return early while it is null.
     */
    private OrderDetailBean.OrderInfoBean orderInfo;
    /**
     * Handle of the running countdown so autoTime can dispose the old ticker before starting a new
     * one when the detail is reloaded.
     */
    private Disposable remainTimeDisposable;
    /**
     * Status code from the last detail response; both the button setup in getOrderDetail and the
     * click switch in onViewClicked branch on it, so the two switches must stay in step.
     */
    private String status;
    /**
     * Pickup address from the last response; the call-phone click dials its number and does
     * nothing while it is null.
     */
    private OrderDetailBean.ShippingAddressBean deliveryAddress;
    /**
     * Holds at most one item, built from the first sku of the last response, and is the input for
     * the order-again request; getOrderDetail clears it before each reload.
     */
    private List<GoodsCartBean> selectList = new ArrayList<>();
    /**
     * Image of the first sku, used only as the goods picture on the chat card; stays null if the
     * order has no skus.
     */
    private String goodsImage;

    public OrderDetailFragment() {
    }

    /**
     * The three keys written here must match the keys init reads back; init skips all setup if the
     * arguments bundle is missing.
     */
    public static OrderDetailFragment newInstance(String orderId, String orderFlag, String orderNo) {
        Bundle args = new Bundle();
        args.putString("orderId", orderId);
        args.putString("orderFlag", orderFlag);
        args.putString("orderNo", orderNo);
        OrderDetailFragment fragment = new OrderDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // With null arguments nothing is set up and no request is made, leaving the screen as the
        // layout defines it.
        Bundle arguments = getArguments();
        if (arguments != null) {
            orderId = arguments.getString("orderId");
            orderFlag = arguments.getString("orderFlag");
            orderNo = arguments.getString("orderNo");
            // The adapter must exist before the detail response arrives, because the success
            // callback calls adapter.setNewData.
            initRv();
            getOrderDetail();
            initWv();
        }
    }

    @OnClick({R.id.btnFunctionRight, R.id.rtFunctionLeft, R.id.llCallPhone, R.id.llChatNow, R.id.ivCourer})
    public void onViewClicked(View view) {
        // Clicks that ViewClickUtils.isFastClick flags are dropped before any view id is checked,
        // so rapid taps cannot start duplicate requests.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        int viewId = view.getId();
        if (viewId == R.id.btnFunctionRight) {

            // Both guards keep the buttons inert until a detail response has supplied orderInfo
            // and a status.
            if (orderInfo == null) {
                return;
            }
            if (status == null) {
                return;
            }
            // Each case calls the action whose label getOrderDetail put on this button for the
            // same status; a status without a case does nothing.
            switch (status) {
                case "200":
                    //提醒发货
                    remindOrder();
                    break;
                case "300":
                    //确认收货
                    orderReceive();
                    break;
                case "400":
                    //评价
                    Bundle bundle = new Bundle();
                    // The review screen receives the same id and flag that this fragment was
                    // opened with, not the values from the response.
                    bundle.putString("orderId", orderId);
                    bundle.putString("orderFlag", orderFlag);
                    ActivityUtils.startActivity(bundle, SkuListActivity.class);
                    break;
                // Statuses 500, 600 and 999 all show the delete label on the right button, so they
                // share one branch.
                case "500":
                case "600":
                case "999":
                    //删除订单
                    deleteOrder();
                    break;
                default:
                    break;
            }
        } else if (viewId == R.id.rtFunctionLeft) {
            if (orderInfo == null) {
                return;
            }
            if (status == null) {
                return;
            }
            // The left button is only made visible for 300 (extend) and 500 (order again), so
            // these are the only cases handled.
            switch (status) {
                case "300":
                    extendOrder();
                    break;
                case "500":
                    oneMore();
                    break;
                default:
                    break;
            }
        } else if (viewId == R.id.llCallPhone) {
            if (deliveryAddress == null) {
                return;
            }
            // Builds the dial URI as country code, a dash, then the number; a country code 44 and
            // number 5550100 give tel:44-5550100. ACTION_DIAL opens the dialer without placing the
            // call.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + deliveryAddress.getPhoneCountry() + "-" + deliveryAddress.getPhoneNumber()));
            startActivity(intent);
            //联系电话
        } else if (viewId == R.id.llChatNow) {
            opCustomServiceActivity();
            //立即沟通
        } else if (viewId == R.id.ivCourer) {
            //物流跟踪
            Bundle bundle = new Bundle();
            // Passes whatever page the WebView currently holds; the courier icon is made visible
            // only in the shipment type 3 branch, which also loads that page.
            bundle.putString("url", wvLogistics.getUrl());
            ActivityUtils.startActivity(bundle, LogisticsTrackingActivity.class);
        }
    }

    /**
     * 再来一单
     */
    private void oneMore() {
        // With no skus in the last response there is nothing to reorder, so no request is sent.
        if (selectList.isEmpty()) {
            return;
        }
        // Sends the single first-sku item for confirmation and, on a non-null result, opens the
        // confirm screen with both the result and the same item list.
        OrderEngine.orderConfirm(selectList)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<OrderConfirmBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(OrderConfirmBean orderConfirmBean, String msg) {
                        if (orderConfirmBean == null) {
                            return;
                        }

                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data", orderConfirmBean);
                        // The cast holds because selectList is always the ArrayList created in its
                        // initializer.
                        bundle.putParcelableArrayList("skuList", (ArrayList<? extends Parcelable>) selectList);
                        ActivityUtils.startActivity(bundle, ConfirmOrderActivity.class);
                    }
                });
    }

    private void initRv() {
        // The adapter starts empty; getOrderDetail hands it the full sku list on each successful
        // load.
        adapter = new OrderSkuAdapter();
        rvSkuList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSkuList.addItemDecoration(new RecyclerSpace(16));
        rvSkuList.setAdapter(adapter);
    }

    /**
     * 初始化webView
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initWv() {
        WebSettings webSettings = wvLogistics.getSettings();
        // JavaScript and DOM storage are needed by the tracking page, which talks back through the
        // bridge handler registered below.
        webSettings.setJavaScriptEnabled(true);
        // 支持通过JS打开新窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportZoom(false);

        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);

        webSettings.setBlockNetworkImage(false);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // The page calls onCopy with a JSON string; the handler copies its waybillno field to the
        // clipboard and shows a toast.
        wvLogistics.registerHandler("onCopy", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.d(data);
                try {
                    // 解析JSON字符串
                    JSONObject jsonObject = new JSONObject(data);
                    // optString returns an empty string when the key is absent, so an empty value
                    // is copied rather than an exception being thrown.
                    String waybillno = jsonObject.optString("waybillno"); // 获取"waybillno"值
                    Logger.d(waybillno);
                    ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    //创建ClipData对象
                    //第一个参数只是一个标记，随便传入。
                    //第二个参数是要复制到剪贴板的内容
                    ClipData clip = ClipData.newPlainText(null, waybillno);
                    // If the clipboard service is unavailable nothing is copied and no toast is
                    // shown.
                    if (clipboard != null) {
                        //传入clip
                        clipboard.setPrimaryClip(clip);
                        ToastUtils.show(getString(R.string.the_text_copy_success));
                    }
                } catch (Exception e) {
                    // Malformed JSON or any other failure is only printed; the callback function
                    // is never invoked in either outcome.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 立即沟通
     */
    private void opCustomServiceActivity() {
        // Needs the loaded order for the merchant id and pay amount, so it does nothing before the
        // first detail success.
        if (orderInfo == null) {
            return;
        }
        // Fetches the shop by the order's merchant id, then opens chat with a card describing this
        // order.
        ShopEngine.getShopInfo(orderInfo.getMerchantId())
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<ShopInfoBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(ShopInfoBean shopInfoBean, String msg) {
                        CustomImMessage customImMessage = new CustomImMessage();
                        // The goods picture is attached only when the first sku had a non-empty
                        // image.
                        if (!TextUtils.isEmpty(goodsImage)) {
                            customImMessage.setGoodsUrl(goodsImage);
                        }
                        customImMessage.setGoodsPrice(orderInfo.getPayAmount());
                        // The card name is the localized title prefix followed by the order
                        // number, for example a prefix "Order: " and number 1001 give "Order:
                        // 1001".
                        customImMessage.setGoodsName(getString(R.string.chat_order_no_title) + orderNo);
                        YangUtils.startChatAct(getContext(), shopInfoBean, customImMessage, orderId, orderId, "2", orderFlag);
                    }
                });
    }

    private void getOrderDetail() {
        // Buttons and countdown are hidden first so that a reload after a status change does not
        // leave controls from the previous status showing.
        rtFunctionLeft.setVisibility(View.GONE);
        btnFunctionRight.setVisibility(View.GONE);
        tvRemainTime.setVisibility(View.GONE);
        // Cleared before the request so each load rebuilds the reorder item instead of appending a
        // second one.
        selectList.clear();
        OrderEngine.orderDetail(orderId, orderFlag)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<OrderDetailBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(OrderDetailBean orderDetailBean, String msg) {
                        if (orderDetailBean != null) {
                            // Stored for later clicks; every other field read below comes from
                            // this object or the response.
                            orderInfo = orderDetailBean.getOrderInfo();
                            orderNo = orderInfo.getOrderNo();
                            tvShopName.setText(orderInfo.getShopName());
                            ImageLoadUtil.loadImage(getContext(), orderInfo.getShopLogoUrl(), ivShopPic);
                            llOrderNumber.setContentText(orderInfo.getOrderNo());
                            llGoodsTotalPrice.setContentText(YangUtils.formatPrice(orderInfo.getTotalAmount()));
                            // Coupon and points are deductions, so a minus sign is prefixed to the
                            // formatted amount.
                            llGoodsCoupon.setContentText("-" + YangUtils.formatPrice(orderInfo.getCouponAmount()));
                            llGoodsPoint.setContentText("-" + YangUtils.formatPrice(orderInfo.getIntegralAmount()));
                            llFright.setContentText(YangUtils.formatPrice(orderInfo.getFreightAmount()));
                            // The pay amount is formatted once and shown both in the breakdown row
                            // and in the bottom total.
                            String payAmountPriceStr = YangUtils.formatPrice(orderInfo.getPayAmount());
                            llGoodsDisbursements.setContentText(payAmountPriceStr);
                            tvTotalPrice.setText(payAmountPriceStr);
                            String shipmentType = orderInfo.getShipmentType();
                            // 第一个商品用于再来一单和聊天卡片
                            if (orderDetailBean.getSkuList() != null && !orderDetailBean.getSkuList().isEmpty()) {
                                // Only the first sku feeds the reorder list and chat picture; the
                                // remaining skus appear only in the list.
                                SkuListBean skuListBean = orderDetailBean.getSkuList().get(0);
                                goodsImage = skuListBean.getGoodsImage();
                                GoodsCartBean goodsCartBean = new GoodsCartBean();
                                goodsCartBean.setGoodsSkuId(skuListBean.getGoodsSkuId());
                                goodsCartBean.setQty(skuListBean.getQty());
                                selectList.add(goodsCartBean);
                            }
                            // The adapter gets the full list, including an empty or null one.
                            adapter.setNewData(orderDetailBean.getSkuList());
                            // Stored before the switch below so the click handler sees the same
                            // status the buttons were built from.
                            status = orderInfo.getStatus();

                            // Types 1 and 2 hide the logistics block and show a fixed label; type
                            // 3 shows it and loads the tracking page; any other value leaves
                            // visibility as the layout set it.
                            if (TextUtils.equals(shipmentType, "1")) {
                                llLogistics.setVisibility(View.GONE);// 隐藏
                                llGoodsShipWay.setContentText(getString(R.string.shipway_type_1));
                            } else if (TextUtils.equals(shipmentType, "2")) {
                                llLogistics.setVisibility(View.GONE);// 隐藏
                                llGoodsShipWay.setContentText(getString(R.string.shipway_type_2));
                            } else if (TextUtils.equals(shipmentType, "3")) {
                                //快递物流
                                llGoodsShipWay.setContentText("");
                                ivCourer.setVisibility(View.VISIBLE);
                                llLogistics.setVisibility(View.VISIBLE);
                                String lang;
                                String localLanguage = YangUtils.getLocalLanguage();
                                // Only the language code zh selects zh_CN; every other locale
                                // falls back to en_US.
                                if (TextUtils.equals(localLanguage, "zh")) {
                                    lang = "zh_CN";
                                } else {
                                    lang = "en_US";
                                }
                                // The order id and the chosen language fill the two format slots
                                // of the tracking page address.
                                String url = String.format("https://api.shop.example/api/express/courier/tracking?orderId=%s&type=APP2&lang=%s", orderId, lang);
                                Logger.d(url);
                                wvLogistics.loadUrl(url);
                            }
                            llOrderTime.setContentText(YangUtils.getTimeFormat(orderInfo.getCreateTime()));
                            tvStatus.setText(orderInfo.getStatusText());
                            // An empty or null status skips the switch, so both buttons stay
                            // hidden from the reset above.
                            if (!TextUtils.isEmpty(status)) {
                                switch (status) {
                                    case "200":
                                        btnFunctionRight.setVisibility(View.VISIBLE);
                                        btnFunctionRight.setText(getString(R.string.user_order_item_remind));
                                        break;
                                    case "300":
                                        // Only status 300 starts the receipt countdown, alongside
                                        // the extend and confirm buttons.
                                        autoTime(tvRemainTime);
                                        rtFunctionLeft.setVisibility(View.VISIBLE);
                                        btnFunctionRight.setVisibility(View.VISIBLE);
                                        rtFunctionLeft.setText(getString(R.string.user_order_item_extended));
                                        btnFunctionRight.setText(getString(R.string.user_order_item_confirm));
                                        break;
                                    case "400":
                                        btnFunctionRight.setVisibility(View.VISIBLE);
                                        btnFunctionRight.setText(getString(R.string.user_order_item_review));
                                        break;
                                    case "500":
                                        rtFunctionLeft.setVisibility(View.VISIBLE);
                                        btnFunctionRight.setVisibility(View.VISIBLE);
                                        rtFunctionLeft.setText(getString(R.string.user_order_item_order_again));
                                        btnFunctionRight.setText(getString(R.string.order_delete));
                                        break;
                                    case "600":
                                        btnFunctionRight.setVisibility(View.VISIBLE);
                                        btnFunctionRight.setText(getString(R.string.order_delete));
                                        break;
                                    case "999":
                                        btnFunctionRight.setVisibility(View.VISIBLE);
                                        btnFunctionRight.setText(getString(R.string.order_delete));

                                        break;
                                    default:
                                        break;
                                }
                            }
                            //收货信息
                            OrderDetailBean.ShippingAddressBean shippingAddressBean = orderDetailBean.getShippingAddress();
                            // Receiving-address views are filled only when the response carries a
                            // shipping address; otherwise they keep earlier text.
                            if (shippingAddressBean != null) {
                                tvShipName.setText(shippingAddressBean.getContactName());
                                // Phone is shown as plus, country code, space, number, e.g. "+44
                                // 5550100"; address parts are joined without separators from
                                // detail up to country.
                                tvShipPhone.setText("+" + shippingAddressBean.getPhoneCountry() + " " + shippingAddressBean.getPhoneNumber());
                                tvShipAddress.setText(shippingAddressBean.getDetailAddress() + shippingAddressBean.getRegion()
                                        + shippingAddressBean.getCity() + shippingAddressBean.getProvince() + shippingAddressBean.getCountry());
                            }
                            //提货信息
                            deliveryAddress = orderDetailBean.getDeliveryAddress();
                            // Stored even when null, which also disables the call-phone click; the
                            // views are filled only for a non-null address.
                            if (deliveryAddress != null) {
                                tvDeliveryName.setText(deliveryAddress.getContactName());
                                tvDeliveryPhone.setText("+" + deliveryAddress.getPhoneCountry() + " " + deliveryAddress.getPhoneNumber());
                                tvDeliveryAddress.setText(deliveryAddress.getDetailAddress() + deliveryAddress.getRegion()
                                        + deliveryAddress.getCity() + deliveryAddress.getProvince() + deliveryAddress.getCountry());
                                // The postal code is inserted into the delivery_code_num format
                                // string as the pickup code.
                                tvDeliveryCode.setText(String.format(getString(R.string.delivery_code_num), deliveryAddress.getPostalCode()));
                            }
                        }
                    }
                });
    }

    /**
     * 延长自动收货时间
     */
    private void extendOrder() {
        // Requests a delay for this order and, on success, shows the server message and reloads
        // the detail so the countdown restarts from the new deadline.
        OrderEngine.orderDelay(orderId)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object o, String msg) {
                        ToastUtils.show(msg);
                        // Reloading disposes and restarts the countdown through autoTime, and
                        // re-derives both buttons.
                        getOrderDetail();
                    }
                });
    }

    /**
     * 删除订单
     */
    private void deleteOrder() {
        // The request is sent only from the confirm button; cancel just closes the dialog.
        new CommonDialog(getContext())
                .builder()
                .setMsg(getString(R.string.dialog_delete_order))
                .setLeftBtn(getString(R.string.dialog_cancel), null)
                .setRightBtn(getString(R.string.dialog_confirm), view -> {
                    // Uses the id and flag from the loaded orderInfo rather than the fragment
                    // arguments.
                    OrderEngine.orderDelete(orderInfo.getOrderId(), orderInfo.getOrderFlag())
                            .compose(bindToLifecycle())
                            .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                                @Override
                                public void success(Object o, String msg) {
                                    ToastUtils.show(msg);
                                    // Posts codes 8 and 19 on the default EventBus, the same pair
                                    // orderReceive posts after a successful receipt.
                                    EventBus.getDefault().post(new MessageEvent<>(8));
                                    EventBus.getDefault().post(new MessageEvent<>(19));
                                    // The screen is closed after deletion, so no reload is
                                    // attempted.
                                    getContext().finish();
                                }
                            });
                })
                .show();
    }

    /**
     * 提醒发货
     */
    private void remindOrder() {
        // Only shows the server message; the detail is not reloaded because the status is not
        // changed here.
        OrderEngine.orderRemind(orderId)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object o, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * 确认收货
     */
    private void orderReceive() {
        // Confirms receipt for this order, then reloads the detail so the buttons match the new
        // status.
        OrderEngine.orderReceive(orderId)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object o, String msg) {
                        ToastUtils.show(msg);
                        // The reload runs before the two EventBus posts, using the same codes 8
                        // and 19 as deleteOrder.
                        getOrderDetail();
                        EventBus.getDefault().post(new MessageEvent<>(8));
                        EventBus.getDefault().post(new MessageEvent<>(19));
                    }
                });
    }

    /**
     * 剩余收货时间
     */
    private void autoTime(TextView tvRemainTime) {
        // Shown before any checks so the empty and expired cases still display their text.
        tvRemainTime.setVisibility(View.VISIBLE);
        String receiveDeadline = orderInfo.getReceiveDeadline();
        // No deadline means no countdown; the text is cleared and no ticker starts.
        if (TextUtils.isEmpty(receiveDeadline)) {
            tvRemainTime.setText("");
            return;
        }
        long now = System.currentTimeMillis();
        // The deadline is read as epoch milliseconds to compare with currentTimeMillis; a
        // non-numeric value throws NumberFormatException out of this method.
        final long closeTime = Long.parseLong(receiveDeadline);
        // A deadline already passed shows zero days, hours and minutes once instead of starting
        // the ticker.
        if (now > closeTime) {
            tvRemainTime.setText(String.format(getResources().getString(R.string.remaining_auto_time_days_h_m), "0", "0", "0"));
            return;
        }
        // Disposing here prevents two tickers writing to the same view after a reload.
        if (remainTimeDisposable != null) {
            remainTimeDisposable.dispose();
        }
        //轮询订单倒计时，修改倒计时文本
        Observable.interval(0, 1, TimeUnit.SECONDS)//设置0延迟，每隔一秒发送一条数据
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(new Observer<Long>() {
                    // The handle is captured on subscription so a later autoTime call can stop
                    // this ticker.
                    @Override
                    public void onSubscribe(Disposable d) {
                        remainTimeDisposable = d;
                    }

                    @Override
                    public void onNext(Long value) {
                        // Remaining time is recomputed from the clock each tick, so a late tick
                        // does not drift the display.
                        long millis = closeTime - System.currentTimeMillis();
                        // Once the deadline passes, ticks return without updating, leaving the
                        // last shown value in place.
                        if (millis < 0) {
                            return;
                        }
                        // 剩余毫秒拆分为天、小时、分钟
                        long day = millis / (24 * 60 * 60 * 1000);
                        // Integer division peels off whole units: 90,061,000 ms gives day 1, hour
                        // 25 - 24 = 1, and minute 1501 - 1440 - 60 = 1; leftover seconds are
                        // dropped.
                        long hour = (millis / (60 * 60 * 1000) - day * 24);
                        long min = ((millis / (60 * 1000)) - day * 24 * 60 - hour * 60);
                        System.out.println(day + "天" + hour + "小时" + min + "分");
                        // onNext runs on the io scheduler because of observeOn, so the text update
                        // is posted back to the UI thread.
                        ThreadUtils.runOnUiThread(() -> {
                            // With under a day left the shorter hours-and-minutes format is used;
                            // otherwise days are included.
                            if (day == 0) {
                                tvRemainTime.setText(String.format(getResources().getString(R.string.remaining_auto_time_h_m), hour + "", min + ""));
                            } else {
                                tvRemainTime.setText(String.format(getResources().getString(R.string.remaining_auto_time_days_h_m), day + "", hour + "", min + ""));
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
