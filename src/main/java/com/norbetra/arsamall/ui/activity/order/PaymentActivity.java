/*
 * Shows the amount to pay and the bank account for an offline transfer, loaded from the server for
 * the order passed in the intent, with a countdown to the order's close time. When the server says
 * the order supports online payment, it also lists payment platforms; picking one registers the
 * method and opens a web payment page. An EventBus event with requestCode 2 makes it ask the
 * server for the payment result; on "PAID" it posts events 8 and 19 and closes. The upload button
 * hands off to PaymentDocumentActivity for offline proof.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.msg.ServiceBean;
import com.norbetra.arsamall.bean.order.OrderSubmitBean;
import com.norbetra.arsamall.bean.pay.PayConfirmBean;
import com.norbetra.arsamall.bean.pay.PayOnlinePlatformBean;
import com.norbetra.arsamall.bean.pay.PayResultBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.MsgEngine;
import com.norbetra.arsamall.http.engine.PayEngine;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 线下支付（订单支持时也可在线支付）
 */
public class PaymentActivity extends BaseActivity {
    @BindView(R.id.tvPayPrice)
    TextView tvPayPrice;
    @BindView(R.id.tvRemainTime)
    TextView tvRemainTime;
    @BindView(R.id.llUpload)
    QMUIRoundButton llUpload;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.tvAccountName)
    TextView tvAccountName;
    @BindView(R.id.tvAccountNo)
    TextView tvAccountNo;
    @BindView(R.id.tvBranchCode)
    TextView tvBranchCode;
    @BindView(R.id.tvTipsOne)
    TextView tvTipsOne;
    @BindView(R.id.tvTipsFour)
    TextView tvTipsFour;

    /**
     * Order from the "data" intent extra; its order id keys the confirm, chat, submit and result
     * requests.
     */
    private OrderSubmitBean orderSubmitBean;
    /**
     * Display string from the "amount" extra, shown as given and never recomputed.
     */
    private String amount;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        amount = getIntent().getStringExtra("amount");
        orderSubmitBean = getIntent().getParcelableExtra("data");
        tvPayPrice.setText(String.valueOf(amount));
        // Bank details, the countdown and the online-platform list all follow from this one
        // request.
        getPayConfirm();
    }

    @OnClick({R.id.llUpload, R.id.llChat})
    public void onViewClicked(View view) {
        // Drops taps that ViewClickUtils treats as too quick a repeat.
        if (ViewClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.llChat:
                // Both buttons need the order id, so with no order a tap does nothing.
                if (orderSubmitBean == null) return;
                MsgEngine.imMatch(0, "", orderSubmitBean.getOrderId()).compose(bindToLifecycle()).subscribe(new NetResponseObserver<ServiceBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(ServiceBean data, String desc) {
                        // Opens the chat with the service record the server matched for this
                        // order.
                        YangUtils.startChatAct(PaymentActivity.this.getContext(), data);
                    }
                });
                break;
            case R.id.llUpload:
                if (orderSubmitBean == null) return;
                Bundle bundle = new Bundle();
                bundle.putString("orderId", orderSubmitBean.getOrderId());
                // The proof-upload screen gets only the order id and submits the payment itself.
                ActivityUtils.startActivity(bundle, PaymentDocumentActivity.class);
                break;
        }
    }


    //获取银行信息
    private void getPayConfirm() {
        PayEngine.getPayConfirm(orderSubmitBean.getOrderId()).compose(bindToLifecycle()).subscribe(new NetResponseObserver<PayConfirmBean>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success(PayConfirmBean data, String desc) {
                if (null != data) {
                    // The bank fields are copied straight into the four text views.
                    PayConfirmBean.BankConfig configBankAccountVo = data.getConfigBankAccountVo();
                    tvBankName.setText(configBankAccountVo.bankName);
                    tvAccountName.setText(configBankAccountVo.accountName);
                    tvAccountNo.setText(configBankAccountVo.accountNo);
                    tvBranchCode.setText(configBankAccountVo.branchCode);
                    // Online payment as well, when the order supports it.
                    if (TextUtils.equals(data.getSupportOnlineFlag(), "true")) getPayOnlinePlatform();
                    // An empty close time means no deadline: the countdown text is cleared and no
                    // timer starts.
                    String orderCloseTime = data.getOrderCloseTime();
                    if (TextUtils.isEmpty(orderCloseTime)) {
                        tvRemainTime.setText("");
                        return;
                    }
                    long now = System.currentTimeMillis();
                    // The value is read as epoch milliseconds, since it is compared with
                    // System.currentTimeMillis; a non-numeric string throws NumberFormatException
                    // here.
                    long closeTime = Long.parseLong(orderCloseTime);
                    if (now > closeTime) {
                        // An order already past its close time shows 0 days, 0 hours, 0 minutes
                        // once, with no timer.
                        tvRemainTime.setText(String.format(getResources().getString(R.string.remaining_payment_time_days_h_m), "0", "0", "0"));
                        return;
                    }
                    // Ticks at once and then every second; bindToLifecycle disposes it with the
                    // activity, and because of observeOn each tick runs on an IO thread.
                    Observable.interval(0L, 1L, TimeUnit.SECONDS)
                            .subscribeOn(AndroidSchedulers.mainThread())//在主线程中操作
                            .observeOn(Schedulers.io())
                            .compose(bindToLifecycle())
                            .subscribe(time -> {
                                //System.currentTimeMillis()毫秒
                                long now1 = System.currentTimeMillis();
                                long timeDiff = closeTime - now1;
                                // Once the deadline passes, ticks return early, so the last shown
                                // value stays on screen.
                                if (timeDiff < 0)
                                    return;
                                // Example: timeDiff 90,061,000 ms gives day 1, hour 25 - 24 = 1,
                                // minute 1501 - 1440 - 60 = 1; leftover seconds are dropped, so
                                // the text changes only once a minute.
                                long day = timeDiff / 86400000L;
                                long hour = (timeDiff / 3600000L - 24 * day);
                                long minute = timeDiff / 60000L - 24 * 60 * day - hour * 60;
                                System.out.println(day + "天" + hour + "小时" + minute + "分");
                                // TextViews must be updated on the main thread, hence the hop back
                                // from the IO tick.
                                runOnUiThread(() -> {
                                    // Example: 5 hours 30 minutes left gives day 0, so the
                                    // hours-and-minutes string is used.
                                    if (day == 0) {//剩余时间小于24小时，展示剩余小时和分钟
                                        tvRemainTime.setText(String.format(getResources().getString(R.string.remaining_payment_time_h_m), hour + "", minute + ""));
                                    } else {//展示剩余天、小时和分钟
                                        tvRemainTime.setText(String.format(getResources().getString(R.string.remaining_payment_time_days_h_m), day + "", hour + "", minute + ""));
                                    }
                                });
                            }, (Throwable throwable) -> {
                                throwable.printStackTrace();
                            });
                }
            }
        });
    }

    //在线支付平台
    private void getPayOnlinePlatform() {
        // Called only from the confirm callback; unlike the other requests it shows no loading
        // dialog.
        PayEngine.getPayOnlinePlatform().compose(bindToLifecycle()).subscribe(new NetResponseObserver<List<PayOnlinePlatformBean>>() {
            @Override
            public void success(List<PayOnlinePlatformBean> list, String desc) {
                // With no platforms the online-payment section is never made visible.
                if (list == null || list.isEmpty()) return;
                RecyclerView rv = findViewById(R.id.rvPayPlatform);
                rv.setLayoutManager(new LinearLayoutManager(getContext()));
                // The server's list backs the adapter directly; each row shows icon, name and
                // tips.
                rv.setAdapter(new BaseQuickAdapter<PayOnlinePlatformBean, BaseViewHolder>(R.layout.item_pay_platform, list) {
                    @Override
                    protected void convert(BaseViewHolder holder, PayOnlinePlatformBean item) {
                        ImageLoadUtil.loadImage(getContext(), item.getIcon(), holder.getView(R.id.ivPayIcon));
                        holder.setText(R.id.tvPayName, item.getName()).setText(R.id.tvPayTips, item.getTips());
                        holder.itemView.setOnClickListener(v -> {
                            // The fast-click guard keeps one row tap from submitting twice.
                            if (!ViewClickUtils.isFastClick()) payOnline(item);
                        });
                    }
                });
                findViewById(R.id.llOnlinePay).setVisibility(View.VISIBLE);
            }
        });
    }

    //在线支付：登记支付方式后打开平台的支付页面，结果由WebPayActivity以事件2返回
    private void payOnline(PayOnlinePlatformBean platform) {
        // Registers the platform's type as the payment method with an empty proof string; the
        // payment page opens only after this succeeds.
        PayEngine.paySubmit(orderSubmitBean.getOrderId(), platform.getType(), "").compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object data, String desc) {
                        Bundle bundle = new Bundle();
                        // Example: a payUrl P and order id 42 give P + "?orderParentId=42".
                        bundle.putString(WebPayActivity.PAY_URL, platform.getPayUrl() + "?orderParentId=" + orderSubmitBean.getOrderId());
                        ActivityUtils.startActivity(bundle, WebPayActivity.class);
                    }
                });
    }

    //支付页面报告完成后，以服务端的支付结果为准
    private void getPayResult() {
        // A loading dialog is shown while the server status is fetched.
        PayEngine.getPayResult(orderSubmitBean.getOrderId()).compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PayResultBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(PayResultBean data, String desc) {
                        // Only the exact status "PAID" counts; a null body or any other status
                        // keeps the screen open with a not-received toast.
                        if (data == null || !TextUtils.equals(data.getPayStatus(), "PAID")) {
                            ToastUtils.show(getString(R.string.payment_not_received));
                            return;
                        }
                        ToastUtils.show(getString(R.string.payment_received));
                        // Events 8 and 19 are the same pair PaymentDocumentActivity posts after an
                        // offline submission.
                        EventBus.getDefault().post(new MessageEvent<>(8));
                        EventBus.getDefault().post(new MessageEvent<>(19));
                        // Finishing only on success keeps the screen open for a later requestCode
                        // 2 check.
                        finish();
                    }
                });
    }

    @Override
    public void eventMain(MessageEvent event) {
        // The null check covers an intent that carried no order, since getPayResult reads its id.
        if (event.requestCode == 2 && orderSubmitBean != null) getPayResult();
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

}
