/*
 * Shows the items chosen on the previous screen as an order to confirm, grouped by shop, with the
 * shipping address, coupon and points choices and a running price summary, then submits the order
 * and opens payment. init reads the order data and the selected cart items from the intent and
 * fills the list and labels. Every later change to the address, coupon, points or a shop's freight
 * updates fields such as couponAmount and integralAmount, then calls changeTotalPrice to redraw
 * the totals. Address, coupon and freight changes arrive as bus messages in eventMain. commitOrder
 * builds the request from the adapter's shop data and those same fields, and on success opens
 * PaymentActivity and closes this screen.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.OrderSku2Adapter;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.goods.GoodsCartBean;
import com.norbetra.arsamall.bean.order.OrderConfirmBean;
import com.norbetra.arsamall.bean.order.OrderConfirmShopBean;
import com.norbetra.arsamall.bean.order.OrderSubmitBean;
import com.norbetra.arsamall.bean.order.ShipListReq;
import com.norbetra.arsamall.bean.user.CouponBean;
import com.norbetra.arsamall.bean.user.UserAddressBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.OrderEngine;
import com.norbetra.arsamall.ui.activity.home.AddAddressActivity;
import com.norbetra.arsamall.ui.activity.home.UserAddressActivity;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.norbetra.arsamall.view.RecyclerSpace;
import com.norbetra.arsamall.view.dialog.CommonDialog;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.norbetra.arsamall.view.dialog.SelectPointDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.rvSkuList)
    RecyclerView rvSkuList;
    @BindView(R.id.llShipAddress)
    RelativeLayout llShipAddress;
    @BindView(R.id.tvTotalPoint)
    TextView tvTotalPoint;
    @BindView(R.id.tvPoint)
    TextView tvPoint;
    @BindView(R.id.llAmount)
    HCommonLinearLayout llAmount;
    @BindView(R.id.tvAfterPrice)
    TextView tvAfterPrice;
    @BindView(R.id.tvFreightPrice)
    TextView tvFreightPrice;
    @BindView(R.id.tvPriceTotal)
    TextView tvPriceTotal;
    @BindView(R.id.tvTotalCountPrice)
    TextView tvTotalCountPrice;
    @BindView(R.id.tvCouponPrice)
    TextView tvCouponPrice;
    @BindView(R.id.tvTotalItem)
    TextView tvTotalItem;
    @BindView(R.id.tvPointPrice)
    TextView tvPointPrice;
    @BindView(R.id.tvShipName)
    TextView tvShipName;
    @BindView(R.id.tvShipPhone)
    TextView tvShipPhone;
    @BindView(R.id.tvShipAddress)
    TextView tvShipAddress;
    @BindView(R.id.llSelectCoupon)
    HCommonLinearLayout llSelectCoupon;

    /**
     * Its data list is the single source of shop groups: changeTotalPrice, commitOrder and the
     * freight update in eventMain all read or change those same items, so edits to a shop must be
     * made on adapter.getData() entries.
     */
    private OrderSku2Adapter adapter;
    //用户所选地址id
    private String shippingAddressId = "";
    //可用优惠券数据
    private List<CouponBean> availableCouponList;
    //用户所选优惠券id
    private String couponId = "";
    //优惠券金额
    private double couponAmount = 0;
    //所选使用积分
    private String integral;
    //积分换算为的钱
    private double integralAmount;
    //订单商品总数
    private String totalQty;
    //上个页面点击下单按钮返回的后台数据
    private OrderConfirmBean orderConfirmBean;
    //上个页面选中下单的商品列表
    private List<GoodsCartBean> selectList;
    //原总价
    private double totalPrice = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    /**
     * Turns on bus delivery for this screen; eventMain is where the address, coupon and freight
     * messages are handled.
     */
    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Both extras may be missing. Every later step that reads orderConfirmBean first checks it
        // for null.
        orderConfirmBean = getIntent().getParcelableExtra("data");
        // selectList is only used to collect cart ids on submit; when it is missing, cartIds is
        // sent as an empty list.
        selectList = getIntent().getParcelableArrayListExtra("skuList");
        // The adapter must exist before initData, because initData fills it and changeTotalPrice
        // reads it.
        initRv();
        initData();
    }

    private void initRv() {
        adapter = new OrderSku2Adapter();
        rvSkuList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSkuList.addItemDecoration(new RecyclerSpace(16));
        rvSkuList.setAdapter(adapter);
    }

    /**
     * Returns early when ViewClickUtils.isFastClick reports true, so a repeated tap is dropped
     * before any dialog or submit starts.
     */
    @OnClick({R.id.llShipAddressRoot, R.id.llSelectCoupon, R.id.llPoints, R.id.btnConfirmOrder})
    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.llShipAddressRoot:
                // This screen reads no result from the address list; the address changes here only
                // through eventMain.
                Bundle bundle = new Bundle();
                bundle.putBoolean("select", true);
                ActivityUtils.startActivity(bundle, UserAddressActivity.class);
                break;
            case R.id.llPoints:
                if (orderConfirmBean == null) {
                    return;
                }
                //积分可用
                String minAmountForIntegral = orderConfirmBean.getMinAmountForIntegral();
                //要超过这个金额
                boolean isUse = false;
                // An empty minimum leaves isUse false, so points are offered only when a minimum
                // is given; with a minimum of "100", a totalPrice of 80 gives false and 120 gives
                // true.
                if (!TextUtils.isEmpty(minAmountForIntegral)) {
                    double val = Double.parseDouble(minAmountForIntegral);
                    isUse = totalPrice >= val;
                }
                String useIntegral = orderConfirmBean.getUseIntegral();
                //可用积分不大于0时不可使用
                if (!TextUtils.isEmpty(useIntegral) && Double.parseDouble(useIntegral) <= 0) {
                    isUse = false;
                }
                // The callback gets the chosen points as value and their money worth as amount. An
                // empty amount counts as 0, which puts the none or unselected text back on tvPoint
                // and clears llAmount.
                new SelectPointDialog(getContext(), useIntegral, orderConfirmBean.getIntegralAmount(), isUse, minAmountForIntegral, (value, amount) -> {
                    integralAmount = TextUtils.isEmpty(amount) ? 0 : Double.parseDouble(amount);
                    integral = value;
                    tvPoint.setText(value);
                    //不使用积分
                    if (integralAmount == 0) {
                        if (TextUtils.isEmpty(useIntegral) || TextUtils.equals(useIntegral, "0")) {
                            tvPoint.setText(getContext().getString(R.string.has_none_point));//无可用积分
                        } else {
                            tvPoint.setText(getContext().getString(R.string.no_user));//未选择
                        }
                        llAmount.setContentText("");
                    } else {
                        llAmount.setContentText("-R " + integralAmount);
                    }
                    // Totals are redrawn after every choice, so the payable amount always
                    // subtracts the current integralAmount.
                    changeTotalPrice();
                }).builder().show();
                break;
            case R.id.llSelectCoupon:
                // With no usable coupons the row does nothing; initData has already labelled it as
                // having none.
                if (availableCouponList == null || availableCouponList.isEmpty()) {
                    return;
                }
                bundle = new Bundle();
                // The cast requires availableCouponList to be an ArrayList at runtime. The chosen
                // coupon is applied only when eventMain receives code 12.
                bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) availableCouponList);
                ActivityUtils.startActivity(bundle, SelectCouponActivity.class);
                break;
            case R.id.btnConfirmOrder:
                commitOrder();
                break;
        }
    }

    /**
     * Recomputes every price label from totalPrice, couponAmount, integralAmount and the freight
     * of each shop in the adapter. It keeps no state of its own, so it can be called after any
     * change.
     */
    private void changeTotalPrice() {
        tvTotalItem.setText(String.format(getString(R.string.confirm_order_total_count), totalQty, getResources().getString(R.string.item_confirm_pieces)));
        tvTotalCountPrice.setText(YangUtils.formatPrice(String.valueOf(totalPrice)));
        tvCouponPrice.setText("-" + YangUtils.formatPrice(String.valueOf(couponAmount)));
        tvPointPrice.setText("-" + YangUtils.formatPrice(String.valueOf(integralAmount)));
        //所有商店运费之和
        double freightPriceTotal = 0;
        //任一商店配送方式为1时运费显示为自付
        boolean selfHas = false;
        // An empty freight string counts as 0; a string that is not a number throws
        // NumberFormatException.
        for (OrderConfirmShopBean shopBean : adapter.getData()) {
            String freightPrice = shopBean.getFreightAmount();
            if (!TextUtils.isEmpty(freightPrice)) {
                freightPriceTotal += Double.parseDouble(freightPrice);
            }
            if (TextUtils.equals(shopBean.getShipmentType(), "1")) {
                selfHas = true;
            }
        }
        // The self-pay label only changes what tvFreightPrice shows; freightPriceTotal is still
        // added to the payable amount below.
        if (selfHas) {
            tvFreightPrice.setText(getString(R.string.selfPay));
        } else {
            tvFreightPrice.setText(YangUtils.formatPrice(String.valueOf(freightPriceTotal)));
        }
        //付款金额
        String afterPrice = YangUtils.formatPrice(String.valueOf(
                new BigDecimal(Double.toString(totalPrice))
                        .add(new BigDecimal(Double.toString(freightPriceTotal)))
                        .subtract(new BigDecimal(Double.toString(couponAmount)))
                        .subtract(new BigDecimal(Double.toString(integralAmount))).doubleValue()));
        // BigDecimal over Double.toString avoids binary drift such as 0.1 + 0.2 giving
        // 0.30000000000000004. For example, totalPrice 100, freight 15.5, coupon 10 and points 5.5
        // give 100 + 15.5 - 10 - 5.5 = 100.0.
        tvAfterPrice.setText(afterPrice);
        tvPriceTotal.setText(afterPrice);
    }

    /**
     * Checks that the order can be sent, builds the request map and submits it. Its payable amount
     * uses the same formula as changeTotalPrice, so the amount sent matches the amount shown.
     */
    private void commitOrder() {
        //后台下单接口没有返回
        if (orderConfirmBean == null) {
            return;
        }
        // The check reads the bean's address rather than shippingAddressId; eventMain keeps the
        // two in step when the address is set or removed.
        if (orderConfirmBean.getShippingAddress() == null) {
            showCreateAddressDialog();
            return;
        }
        List<OrderConfirmShopBean> list = adapter.getData();
        int qtyTotal = 0;
        //应支付运费金额
        double freightAmount = 0;
        List<ShipListReq> shopList = new ArrayList<>();
        // A single shop without a shipment type stops the whole submit with a toast, so a partial
        // request is never sent.
        for (OrderConfirmShopBean shopBean : list) {
            if (TextUtils.isEmpty(shopBean.getShipmentType())) {
                ToastUtils.show(getContext().getString(R.string.please_choose_ship_way));
                return;
            }

            // getTotalQty must hold an integer string; parseInt throws when it is empty or not
            // numeric.
            qtyTotal += Integer.parseInt(shopBean.getTotalQty());
            String freight = shopBean.getFreightAmount();
            if (!TextUtils.isEmpty(freight)) {
                freightAmount += Double.parseDouble(freight);
            }
            List<OrderConfirmShopBean.SkuListBean> skuList = shopBean.getSkuList();
            List<ShipListReq.SkuItem> itemList = new ArrayList<>();
            for (OrderConfirmShopBean.SkuListBean bean : skuList) {
                itemList.add(new ShipListReq.SkuItem(bean.getGoodsSkuId(), bean.getQty()));
            }
            OrderConfirmShopBean.DeliveryAddressBean deliveryAddress = shopBean.getDeliveryAddress();
            // Each shop becomes one request row holding its merchant, shipment type, freight,
            // remark, delivery fields and sku items. deliveryAddress must not be null here, and
            // the "0" and "" arguments are passed as they stand.
            ShipListReq shipListReq = new ShipListReq(shopBean.getMerchantId(), shopBean.getShipmentType(), shopBean.getFreightAmount()
                    , "0", "", shopBean.getRemark(), deliveryAddress.getTown(), deliveryAddress.getPlace()
                    , deliveryAddress.getService(), deliveryAddress.getQuoteno(), itemList);
            shopList.add(shipListReq);
        }
        // The TreeMap sends its keys in sorted order.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("shippingAddressId", shippingAddressId);
        List<String> cartIds = new ArrayList<>();
        if (selectList != null && !selectList.isEmpty()) {
            for (GoodsCartBean cartBean : selectList) {
                cartIds.add(cartBean.getId());
            }
        }
        map.put("useIntegral", integral);
        map.put("integralAmount", integralAmount);
        map.put("couponId", couponId);
        map.put("couponAmount", couponAmount);
        //实际付款金额
        double realPayAmount = new BigDecimal(Double.toString(totalPrice))
                .add(new BigDecimal(Double.toString(freightAmount)))
                .subtract(new BigDecimal(Double.toString(couponAmount)))
                .subtract(new BigDecimal(Double.toString(integralAmount))).doubleValue();
        // totalAmount is the original goods total, before freight, coupon and points are applied.
        map.put("totalAmount", totalPrice);
        map.put("totalQty", qtyTotal);
        map.put("payAmount", realPayAmount);
        map.put("source", "App");
        map.put("cartIds", cartIds);
        map.put("shopList", shopList);
        // bindToLifecycle ties the request to this activity's lifecycle, so the subscription is
        // dropped when the screen goes away.
        OrderEngine.orderSubmit(map).compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<OrderSubmitBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(OrderSubmitBean result, String msg) {
                        // Codes 15, 19 and 7 go to other subscribers; eventMain here does not
                        // handle any of them.
                        EventBus.getDefault().post(new MessageEvent<>(15));
                        EventBus.getDefault().post(new MessageEvent<>(19));
                        EventBus.getDefault().post(new MessageEvent<>(7));
                        Bundle bundle = new Bundle();
                        // The payment screen gets the amount as a string, for example "100.0".
                        bundle.putString("amount", "" + realPayAmount);
                        bundle.putParcelable("data", result);
                        ActivityUtils.startActivity(bundle, PaymentActivity.class);
                        // Finishing removes this screen from the back stack once the order has
                        // been created.
                        ConfirmOrderActivity.this.finish();
                    }
                });
    }

    /**
     * The left button has no action of its own. The right one opens the add-address screen with
     * select set, and the new address reaches this screen through eventMain.
     */
    private void showCreateAddressDialog() {
        new CommonDialog(getContext()).builder()
                .setMsg(getString(R.string.dialog_no_address_msg))
                .setLeftBtn(getString(R.string.dialog_no_address_left_btn), null)
                .setRightBtn(getString(R.string.dialog_no_address_right_btn), v -> {
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("select", true);
                    ActivityUtils.startActivity(bundle, AddAddressActivity.class);
                })
                .show();
    }

    /**
     * Fills the screen once from orderConfirmBean. When the bean is null it returns before
     * anything is set, which leaves totalPrice at 0 and totalQty null.
     */
    private void initData() {
        if (orderConfirmBean == null) {
            return;
        }
        adapter.setNewData(orderConfirmBean.getShopList());
        availableCouponList = orderConfirmBean.getAvailableCouponList();
        //存在可用优惠券
        if (availableCouponList == null || availableCouponList.isEmpty()) {
            llSelectCoupon.setContentText(getContext().getString(R.string.has_none_coupon));//无可用优惠券
        } else {
            llSelectCoupon.setContentText(getContext().getString(R.string.no_user));//未选择
        }
        //积分可用
        String useIntegral = orderConfirmBean.getUseIntegral();
        if (TextUtils.isEmpty(useIntegral) || TextUtils.equals(useIntegral, "0")) {
            tvPoint.setText(getContext().getString(R.string.has_none_point));//无可用积分
        } else {
            tvPoint.setText(getContext().getString(R.string.no_user));//未选择
        }
        tvTotalPoint.setText(String.format(getString(R.string.user_total_points), orderConfirmBean.getTotalIntegral()));
        totalQty = orderConfirmBean.getTotalQty();
        String amount = orderConfirmBean.getTotalAmount();
        // An empty total counts as 0; any other value must parse as a number.
        totalPrice = TextUtils.isEmpty(amount) ? 0 : Double.parseDouble(amount);

        UserAddressBean addressBean = orderConfirmBean.getShippingAddress();
        //保存地址为空则弹框提示
        if (addressBean == null) {
            // The dialog only prompts; initShipAddress still runs with null, which hides the
            // address block, clears the id and draws the first totals.
            showCreateAddressDialog();
        }
        initShipAddress(addressBean);
    }

    /**
     * This is the only place that keeps shippingAddressId, the address block and the adapter's
     * ship codes in step. commitOrder sends shippingAddressId, so every address change must pass
     * through here.
     */
    private void initShipAddress(UserAddressBean addressBean) {
        if (addressBean != null) {
            shippingAddressId = addressBean.getId();
            llShipAddress.setVisibility(View.VISIBLE);
            tvShipName.setText(addressBean.getFirstName() + addressBean.getLastName());
            tvShipPhone.setText("+" + addressBean.getPhoneCountry() + " " + addressBean.getPhoneNumber());
            tvShipAddress.setText(addressBean.getShowAddress());
            // The adapter is given the address id, country and city; with no address it gets empty
            // strings.
            adapter.updateShipCode(shippingAddressId, addressBean.getCountry(), addressBean.getCity());
        } else {
            shippingAddressId = "";
            llShipAddress.setVisibility(View.GONE);
            tvShipName.setText("");
            tvShipPhone.setText("");
            tvShipAddress.setText("");
            adapter.updateShipCode(shippingAddressId, "", "");
        }
        changeTotalPrice();
    }

    /**
     * Handles codes 9, 16, 12, 25 and 26 and ignores any other code.
     */
    @Override
    public void eventMain(MessageEvent event) {
        if (event.requestCode == 9) {
            //所选地址更新地址时需要刷新该页面
            UserAddressBean addressBean = (UserAddressBean) event.data;
            //不存在之前选中地址
            if (orderConfirmBean != null && orderConfirmBean.getShippingAddress() == null) {
                // The bean's address is filled only when it had none, which lets commitOrder's
                // address check pass. If the bean already had an address, that one is kept, while
                // shippingAddressId still takes the new id.
                orderConfirmBean.setShippingAddress(addressBean);
            }
            initShipAddress(addressBean);
        } else if (event.requestCode == 16) {
            //移除之前选中地址
            if (orderConfirmBean != null && orderConfirmBean.getShippingAddress() != null) {
                // Clearing the bean's address makes the next commitOrder show the add-address
                // prompt instead of submitting.
                orderConfirmBean.setShippingAddress(null);
            }
            initShipAddress(null);
        } else if (event.requestCode == 12) {
            //更新选中优惠券
            CouponBean couponBean = (CouponBean) event.data;
            if (couponBean != null) {
                couponId = couponBean.getId();
                couponAmount = TextUtils.isEmpty(couponBean.getAmount()) ? 0 : Double.parseDouble(couponBean.getAmount());
            } else {
                couponId = "";
                couponAmount = 0;
            }
            // Every coupon is unflagged, then the one whose id equals couponId is flagged, so the
            // list passed to the coupon screen next time carries the current choice.
            for (CouponBean bean : availableCouponList) {
                bean.setSelect(false);
                if (TextUtils.equals(bean.getId(), couponId)) {
                    bean.setSelect(true);
                }
            }
            if (couponAmount == 0) {
                if (availableCouponList == null || availableCouponList.isEmpty()) {
                    llSelectCoupon.setContentText(getContext().getString(R.string.has_none_coupon));//无可用优惠券
                } else {
                    llSelectCoupon.setContentText(getContext().getString(R.string.no_user));//未选择
                }
            } else {
                // A chosen coupon shows as its amount, for example "-R 10.0".
                llSelectCoupon.setContentText("-R " + couponAmount);
            }
            changeTotalPrice();
        } else if (event.requestCode == 25) {
            //更新商店运费信息
            Map<String, Object> map = (Map<String, Object>) event.data;
            // The map must hold "pos" as an Integer index into adapter.getData(), and the other
            // keys as strings.
            int position = (Integer) map.get("pos");
            String town = (String) map.get("town");
            String place = (String) map.get("place");
            String price = (String) map.get("price");
            String quoteno = (String) map.get("quoteno");
            String service = (String) map.get("service");

            OrderConfirmShopBean shopBean = adapter.getData().get(position);
            shopBean.setShipmentTypeText(getString(R.string.shipway_type_3));
            // The shop switches to shipment type "3" with the quoted price as its freight, so both
            // the next total and the submit request use that price.
            shopBean.setShipmentType("3");
            shopBean.setFreightAmount(price);
            OrderConfirmShopBean.DeliveryAddressBean deliveryAddress = shopBean.getDeliveryAddress();
            deliveryAddress.setTown(town);
            deliveryAddress.setPlace(place);
            deliveryAddress.setQuoteno(quoteno);
            deliveryAddress.setService(service);
            adapter.notifyDataSetChanged();
            changeTotalPrice();
        } else if (event.requestCode == 26) {
            // Code 26 only redraws the totals, from whatever shop data is in the adapter at that
            // moment.
            changeTotalPrice();
        }

    }
}
