/*
 * Binds each order in a user's order list to a row showing the order number, a nested list of its
 * SKUs with their style lists, computed item and price totals, a status label, and up to two
 * action buttons. The status string is read once per bind and drives both which buttons show and
 * what each click does. Button actions call OrderEngine requests, each tied to the clicked
 * button's lifecycle and shown with a loading dialog; on success they toast the server message.
 * closeOrder, orderDelete and orderReceive also post MessageEvent code 8 on the default EventBus.
 * Tapping the row, a SKU row or a style row opens the order detail screen.
 */
package com.norbetra.arsamall.adapter;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.bean.goods.GoodsCartBean;
import com.norbetra.arsamall.bean.order.OrderConfirmBean;
import com.norbetra.arsamall.bean.order.OrderPageListBean;
import com.norbetra.arsamall.bean.order.OrderSubmitBean;
import com.norbetra.arsamall.bean.order.SkuListBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.OrderEngine;
import com.norbetra.arsamall.ui.activity.order.ConfirmOrderActivity;
import com.norbetra.arsamall.ui.activity.order.OrderDetailActivity;
import com.norbetra.arsamall.ui.activity.order.PaymentActivity;
import com.norbetra.arsamall.ui.activity.order.SkuListActivity;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.RoundText;
import com.norbetra.arsamall.view.dialog.CommonDialog;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @description : 功能描述：订单列表
 */
public class UserOrderAdapter extends BaseQuickAdapter<OrderPageListBean, BaseViewHolder> {

    /**
     * Only the row layout is given here; the order list itself is supplied later through the base
     * adapter.
     */
    public UserOrderAdapter() {
        super(R.layout.item_user_order);
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderPageListBean item) {
        // The layout position is the row's index. Only row 0 shows viewTop, and setting GONE for
        // every other row resets views recycled from the first row.
        int position = helper.getLayoutPosition();

        View viewTop = helper.getView(R.id.viewTop);
        viewTop.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

        // user_order_number is a format string whose single placeholder takes the order number.
        helper.setText(R.id.tvOrderNo, String.format(mContext.getString(R.string.user_order_number), item.getOrderNo()));

        // Read once per bind and captured by both button listeners below, so a click acts on the
        // status the row had when it was bound.
        String orderStatus = item.getStatus();

        //商品列表
        RecyclerView rvSkuList = helper.getView(R.id.rvSkuList);
        List<SkuListBean> skuList = item.getSkuList();
        // A new inner adapter is built on every bind over this order's own skuList. Because it
        // captures the outer item, every SKU row leads to the same order.
        BaseQuickAdapter skuAdapter = new BaseQuickAdapter<SkuListBean, BaseViewHolder>(R.layout.item_user_order_sku, skuList) {
            @Override
            protected void convert(BaseViewHolder holder, SkuListBean skuItem) {
                // The whole SKU row opens the enclosing order's detail, not a page for the SKU.
                holder.itemView.setOnClickListener(view -> goOrderDetail(item));
                //图片
                ImageLoadUtil.loadImageGoodsBanner(mContext, skuItem.getGoodsImage(), holder.getView(R.id.ivGoodsPic));
                //商品名
                holder.setText(R.id.tvTitle, skuItem.getName());
                //规格价格
                holder.setText(R.id.tvPriceTotal, YangUtils.formatPrice(skuItem.getSkuPrice()));
                //数量
                holder.setText(R.id.tvCount, "×" + skuItem.getQty());
                //规格
                SkuStyleAdapter skuStyleAdapter = new SkuStyleAdapter(skuItem.getSpecValueList());
                // Taps on a style row inside a SKU row also open the order detail.
                skuStyleAdapter.setOnItemClickListener((adapter, view, position) -> goOrderDetail(item));
                RecyclerView rvStyle = holder.getView(R.id.rvStyle);
                // Each SKU row gets a fresh vertical layout manager and style adapter on every
                // bind.
                rvStyle.setLayoutManager(new LinearLayoutManager(mContext));
                rvStyle.setAdapter(skuStyleAdapter);
            }
        };
        rvSkuList.setLayoutManager(new LinearLayoutManager(mContext));
        rvSkuList.setAdapter(skuAdapter);

        //总件数、金额
        double totalPrice = 0;
        // The totals come from the string fields qty and totalPrice. The first value that will not
        // parse skips the rest and clears tvTotalNumPrice, so a recycled view shows no other
        // order's totals. For example, qty "2" and "3" with totalPrice "10.5" and "4" give 5 items
        // and 14.5.
        try {
            int totalNum = 0;
            for (SkuListBean skuListBean : skuList) {
                totalNum = totalNum + Integer.parseInt(skuListBean.getQty());
                totalPrice = totalPrice + Double.parseDouble(skuListBean.getTotalPrice());
            }
            // The summed price is turned into a string before formatting, so 14.5 is passed to
            // formatPrice as "14.5".
            helper.setText(R.id.tvTotalNumPrice, String.format(mContext.getString(R.string.user_order_item_total_num_price),
                    totalNum + "", YangUtils.formatPrice(totalPrice + "")));
        } catch (Exception e) {
            e.printStackTrace();
            helper.setText(R.id.tvTotalNumPrice, "");
        }

        //按钮初始化设置隐藏状态
        RoundText rtLeft = helper.getView(R.id.rtLeft);
        RoundText rtRight = helper.getView(R.id.rtRight);
        // Both buttons are hidden first so a recycled row never keeps buttons from another status.
        // Any status not matched below shows only the status text and no buttons.
        rtLeft.setVisibility(View.GONE);
        rtRight.setVisibility(View.GONE);

        // The label comes straight from the server's status text. The switch below only decides
        // which buttons appear.
        helper.setText(R.id.tvStatus, item.getStatusText());
        switch (orderStatus) {
            // For "100", both buttons show: left cancels and right pays. Other cases show only the
            // right button or both, as each label says.
            case "100"://待支付 取消  去支付
                rtLeft.setVisibility(View.VISIBLE);
                rtRight.setVisibility(View.VISIBLE);
                rtLeft.setText(mContext.getString(R.string.user_order_item_close_order_wait));
                rtRight.setText(mContext.getString(R.string.user_order_item_pay));
                break;
            case "101"://待审核 催单
                rtRight.setVisibility(View.VISIBLE);
                rtRight.setText(mContext.getString(R.string.user_order_item_urge));
                break;
            case "200"://待发货 提醒发货
                rtRight.setVisibility(View.VISIBLE);
                rtRight.setText(mContext.getString(R.string.user_order_item_remind));
                break;
            case "300"://待收货 延长收货  确认收货
                rtLeft.setVisibility(View.VISIBLE);
                rtRight.setVisibility(View.VISIBLE);
                rtLeft.setText(mContext.getString(R.string.user_order_item_extended));
                rtRight.setText(mContext.getString(R.string.user_order_item_confirm));
                break;
            case "400"://待评价 去评价
                rtRight.setVisibility(View.VISIBLE);
                rtRight.setText(mContext.getString(R.string.user_order_item_review));
                break;
            case "500"://已完成 再次购买  删除
                rtLeft.setVisibility(View.VISIBLE);
                rtRight.setVisibility(View.VISIBLE);
                rtLeft.setText(mContext.getString(R.string.user_order_item_order_again));
                rtRight.setText(mContext.getString(R.string.order_delete));
                break;
            // "600" falls through to "999", so closed and cancelled orders share a single delete
            // button.
            case "600"://已关闭 删除
            case "999"://已取消 删除
                rtRight.setVisibility(View.VISIBLE);
                rtRight.setText(mContext.getString(R.string.order_delete));
                break;
        }

        //点击事件
        rtLeft.setOnClickListener(view -> {
            // The left button's action uses the same captured status. For example, "300" extends
            // receipt and "500" reorders the same SKUs.
            switch (orderStatus) {
                case "100"://待支付 取消订单
                case "200"://待发货 取消订单
                    closeOrder(item, rtLeft);
                    break;
                case "300"://待收货 延长收货
                    extendOrder(item, rtLeft);
                    break;
                case "500"://已完成 再次购买
                    oneMore(skuList, rtLeft);
                    break;
            }
        });
        rtRight.setOnClickListener(view -> {
            switch (orderStatus) {
                case "100"://待支付 去支付
                    // PaymentActivity gets the pay amount under "amount" and, under "data", an
                    // OrderSubmitBean built from the order id, number and flag.
                    Bundle bundle = new Bundle();
                    bundle.putString("amount", item.getPayAmount());
                    bundle.putParcelable("data", new OrderSubmitBean(item.getOrderId(), item.getOrderNo(), item.getOrderFlag()));
                    ActivityUtils.startActivity(bundle, PaymentActivity.class);
                    break;
                case "101"://待审核 催单
                    urge(item, rtRight);
                    break;
                case "200"://待发货 提醒发货
                    remindOrder(item, rtRight);
                    break;
                case "300"://待收货 确认收货
                    orderReceive(item, rtRight);
                    break;
                case "400"://待评价 去评价
                    // Reviewing opens SkuListActivity with only the order id and flag.
                    Bundle bundleSkuList = new Bundle();
                    bundleSkuList.putString("orderId", item.getOrderId());
                    bundleSkuList.putString("orderFlag", item.getOrderFlag());
                    ActivityUtils.startActivity(bundleSkuList, SkuListActivity.class);
                    break;
                // Completed, closed and cancelled orders all go to orderDelete, which asks for
                // confirmation first.
                case "500"://已完成 删除
                case "600"://已关闭 删除
                case "999"://已取消 删除
                    orderDelete(item, rtRight);
                    break;
            }
        });

        //订单详情
        helper.itemView.setOnClickListener(view -> goOrderDetail(item));
    }

    /**
     * 再次购买：按原订单商品重新确认订单
     *
     * @param skuList
     * @param rtLeft
     */
    private void oneMore(List<SkuListBean> skuList, RoundText rtLeft) {
        // An order with no SKUs sends no request.
        if (skuList.isEmpty()) return;
        // Each cart line carries only the SKU id and the quantity string. For example, SKUs with
        // qty "2" and "3" give two GoodsCartBean entries with those quantities.
        List<GoodsCartBean> selectList = new ArrayList<>();
        for (SkuListBean skuBean : skuList) {
            GoodsCartBean goodsCartBean = new GoodsCartBean();
            goodsCartBean.setGoodsSkuId(skuBean.getGoodsSkuId());
            goodsCartBean.setQty(skuBean.getQty());
            selectList.add(goodsCartBean);
        }
        // Binding to rtLeft ends the request stream when that view is detached, so a recycled or
        // closed row gets no callback.
        OrderEngine.orderConfirm(selectList)
                .compose(RxLifecycleAndroid.bindView(rtLeft))
                .subscribe(new NetResponseObserver<OrderConfirmBean>(new CommonLoadingDialog(mContext)) {
                    @Override
                    public void success(OrderConfirmBean data, String msg) {
                        // Without confirmation data, no screen is opened.
                        if (data == null) return;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data", data);
                        // The raw cast lets selectList be passed as a parcelable list. The cast
                        // holds because selectList was created as an ArrayList.
                        bundle.putParcelableArrayList("skuList", (ArrayList) selectList);
                        ActivityUtils.startActivity(bundle, ConfirmOrderActivity.class);
                    }
                });
    }


    /**
     * 待审核 催单
     *
     * @param item
     * @param rtRight
     */
    private void urge(OrderPageListBean item, RoundText rtRight) {
        // Audit reminders send only the order id. On success the server message is toasted and the
        // list is left as is.
        OrderEngine.remindAudit(item.getOrderId())
                .compose(RxLifecycleAndroid.bindView(rtRight))
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(mContext)) {
                    @Override
                    public void success(Object data, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * 点击订单进入订单详情
     *
     * @param item
     */
    private void goOrderDetail(OrderPageListBean item) {
        // Navigation is skipped when ViewClickUtils.isFastClick() returns true. This guards the
        // row, SKU rows and style rows alike, since all three call here.
        if (!ViewClickUtils.isFastClick()) {
            Bundle bundleOrderDetail = new Bundle();
            // The detail screen receives the order id, flag and number as string extras.
            bundleOrderDetail.putString("orderId", item.getOrderId());
            bundleOrderDetail.putString("orderFlag", item.getOrderFlag());
            bundleOrderDetail.putString("orderNo", item.getOrderNo());
            ActivityUtils.startActivity(bundleOrderDetail, OrderDetailActivity.class);
        }
    }

    /**
     * 删除订单（已完成/已关闭/已取消状态）
     *
     * @param item
     * @param btn
     */
    private void orderDelete(OrderPageListBean item, RoundText btn) {
        // The delete request is only sent from the confirm button. The cancel button has a null
        // listener, so it sends nothing.
        new CommonDialog(mContext).builder()
                .setMsg(mContext.getString(R.string.dialog_delete_order))
                .setLeftBtn(mContext.getString(R.string.dialog_cancel), null)
                .setRightBtn(mContext.getString(R.string.dialog_confirm), view -> {
                    // Deleting needs both the order id and the order flag, unlike the other
                    // requests here, which take only the id.
                    OrderEngine.orderDelete(item.getOrderId(), item.getOrderFlag())
                            .compose(RxLifecycleAndroid.bindView(btn))
                            .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(mContext)) {
                                @Override
                                public void success(Object data, String msg) {
                                    //刷新列表
                                    ToastUtils.show(msg);
                                    // The code 8 event is posted only after the server reports
                                    // success. The comment above marks it as refreshing the list.
                                    EventBus.getDefault().post(new MessageEvent<>(8));
                                }
                            });
                })
                .show();
    }

    /**
     * 订单关闭
     *
     * @param item
     * @param btn
     */
    private void closeOrder(OrderPageListBean item, RoundText btn) {
        // Closing sends the request at once, with no confirmation dialog, unlike delete and
        // extend.
        OrderEngine.orderClose(item.getOrderId())
                .compose(RxLifecycleAndroid.bindView(btn))
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(mContext)) {
                    @Override
                    public void success(Object data, String msg) {
                        ToastUtils.show(msg);
                        EventBus.getDefault().post(new MessageEvent<>(8));
                    }
                });
    }

    /**
     * 延长收货（待收货）
     *
     * @param btn
     */
    private void extendOrder(OrderPageListBean item, RoundText btn) {
        // Extending receipt first shows a confirmation dialog. The request is only sent from its
        // yes button.
        new CommonDialog(mContext).builder()
                .setMsg(mContext.getString(R.string.extend_order_hint))
                .setLeftBtn("", null)
                .setRightBtn(mContext.getString(R.string.yes), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The delay request is tied to btn, the left button passed in from the
                        // row.
                        OrderEngine.orderDelay(item.getOrderId())
                                .compose(RxLifecycleAndroid.bindView(btn))
                                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(mContext)) {
                                    @Override
                                    public void success(Object data, String msg) {
                                        // Only a toast follows a successful extension. No event is
                                        // posted, so the row keeps its current status.
                                        ToastUtils.show(msg);
                                    }
                                });
                    }
                })
                .show();
    }

    /**
     * 取消订单
     *
     * @param item
     * @param btn
     */
    private void cancelOrder(OrderPageListBean item, RoundText btn) {
        // Cancelling sends only the order id, and on success posts the same code 8 event as close
        // and delete.
        OrderEngine.orderCancel(item.getOrderId())
                .compose(RxLifecycleAndroid.bindView(btn))
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(mContext)) {
                    @Override
                    public void success(Object data, String msg) {
                        ToastUtils.show(msg);
                        EventBus.getDefault().post(new MessageEvent<>(8));
                    }
                });
    }

    /**
     * 提醒发货（待发货状态）
     *
     * @param item
     * @param btn
     */
    private void remindOrder(OrderPageListBean item, RoundText btn) {
        // Shipping reminders only toast on success and leave the list unchanged.
        OrderEngine.orderRemind(item.getOrderId())
                .compose(RxLifecycleAndroid.bindView(btn))
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(mContext)) {
                    @Override
                    public void success(Object data, String msg) {
                        ToastUtils.show(msg);
                    }
                });
    }

    /**
     * 收货（待收货状态）
     *
     * @param item
     * @param btn
     */
    private void orderReceive(OrderPageListBean item, RoundText btn) {
        // Confirming receipt sends the request with no confirmation dialog. On success it posts
        // code 8 so the order's new status can be shown.
        OrderEngine.orderReceive(item.getOrderId())
                .compose(RxLifecycleAndroid.bindView(btn))
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(mContext)) {
                    @Override
                    public void success(Object data, String msg) {
                        ToastUtils.show(msg);
                        EventBus.getDefault().post(new MessageEvent<>(8));
                    }
                });
    }
}
