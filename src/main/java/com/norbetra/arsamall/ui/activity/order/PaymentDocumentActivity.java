/*
 * Collects proof of an offline payment for the order id in the intent: the user picks bank
 * transfer or cash, adds photos that are uploaded at once and kept as URLs, then submits.
 * Submission checks the method first and the photos second, sends order id, method and the joined
 * URLs, then posts events 8 and 19, closes PaymentActivity, opens UnderReviewActivity and
 * finishes. A chat button asks the server for a service contact for this order, and an example
 * image opens a sample dialog.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.ComplaintsPhotoAdapter;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.common.UploadFileBean;
import com.norbetra.arsamall.bean.msg.ServiceBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.http.engine.MsgEngine;
import com.norbetra.arsamall.http.engine.PayEngine;
import com.norbetra.arsamall.ui.activity.common.PrePicActivity;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.norbetra.arsamall.view.dialog.PaymentExampleDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 支付凭证上传
 */
public class PaymentDocumentActivity extends BaseActivity {
    @BindView(R.id.rbBank)
    RadioButton rbBank;
    @BindView(R.id.rbCash)
    RadioButton rbCash;
    @BindView(R.id.rgPayType)
    RadioGroup rgPayType;
    @BindView(R.id.rvPic)
    RecyclerView rvPic;
    @BindView(R.id.llChat)
    QMUIRoundLinearLayout llChat;
    @BindView(R.id.btnUpload)
    Button btnUpload;

    /**
     * Stays null until a radio button is checked; submit asks for it first.
     */
    private String payType;
    /**
     * From the "orderId" extra; passed to chat matching and payment submission.
     */
    private String orderId;
    ComplaintsPhotoAdapter adapter;
    /**
     * Uploaded image URLs; the adapter shows this same list, so each change here is followed by
     * notifyDataSetChanged.
     */
    ArrayList<String> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_payment_document;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        orderId = getIntent().getStringExtra("orderId");
        initRvPic();
    }

    @Override
    public void setListener() {
        rgPayType.setOnCheckedChangeListener((RadioGroup group, int checkedId) -> {
            switch (checkedId) {
                // "BankTransfer" and "Cash" are the strings paySubmit receives as the payment
                // type.
                case R.id.rbBank:
                    payType = "BankTransfer";
                    break;
                case R.id.rbCash:
                    payType = "Cash";
                    break;
            }
        });
    }


    private void initRvPic() {
        rvPic.setNestedScrollingEnabled(false);
        // Four photo tiles per row; nested scrolling is off so the grid scrolls with its parent.
        rvPic.setLayoutManager(new GridLayoutManager(getContext(), 4));
        adapter = new ComplaintsPhotoAdapter(getContext(), list,6);
        adapter.setOnImageClickListener(new ComplaintsPhotoAdapter.OnImageClickListener() {
            @Override
            public void showSelectPhotoDialog(int position, int picCount) {
                // Passes the adapter's picCount to the picker before it opens.
                setMaxCount(picCount);
                showDefaultMultiPhotoDialog(data -> {
                    // Cancelling or choosing nothing sends no upload.
                    if (data.isEmpty()) return;
                    //选择相册后需要调用
                    CommonEngine.uploadFile(data, "order").compose(bindToLifecycle()).subscribe(new NetResponseObserver<UploadFileBean>(new CommonLoadingDialog(getContext())) {
                        @Override
                        public void success(UploadFileBean data, String desc) {
                            if (data != null) {
                                // Only the returned URLs are stored; a null response adds nothing.
                                list.addAll(data.getUrlList());
                                adapter.notifyDataSetChanged();
                            }
                        }
                    });
                });
            }

            @Override
            public void showFullScreenView(int position) {
                Bundle bundle = new Bundle();
                // The preview receives the whole URL list and the tapped index.
                bundle.putStringArrayList("images", list);
                bundle.putInt("pos", position);
                ActivityUtils.startActivity(bundle, PrePicActivity.class);
            }

            @Override
            public void deletePhoto(int position) {
                // Removing by position shifts later URLs down, matching the adapter's refreshed
                // positions.
                list.remove(position);
                adapter.notifyDataSetChanged();
            }
        });
        rvPic.setAdapter(adapter);
    }


    @OnClick({R.id.llChat, R.id.btnUpload, R.id.ivExample})
    public void onViewClicked(View view) {
        // Drops taps that ViewClickUtils treats as too quick a repeat.
        if (ViewClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.ivExample:
                new PaymentExampleDialog(getContext()).builder().show();
                break;
            case R.id.llChat:
                // Same chat matching as on PaymentActivity, keyed by this screen's order id.
                MsgEngine.imMatch(0, "", orderId).compose(bindToLifecycle()).subscribe(new NetResponseObserver<ServiceBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(ServiceBean data, String desc) {
                        YangUtils.startChatAct(PaymentDocumentActivity.this.getContext(), data);
                    }
                });
                break;
            case R.id.btnUpload:
                offLinePay();
                break;
        }
    }

    private void offLinePay() {
        // The method is checked before the photos, so with neither the user is asked for the
        // method first.
        if (payType == null) {
            ToastUtils.show(getString(R.string.please_choose_payment_method));
            return;
        }
        if (list.isEmpty()) {
            ToastUtils.show(getString(R.string.please_upload_proof_of_payment));
            return;
        }
        // The URLs are joined into one string by YangUtils.listToString.
        String url = YangUtils.listToString(list);
        // The empty-list check above means url is built from at least one uploaded image.
        PayEngine.paySubmit(orderId, payType, url).compose(bindToLifecycle()).subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success(Object data, String desc) {
                EventBus.getDefault().post(new MessageEvent<>(8));
                EventBus.getDefault().post(new MessageEvent<>(19));
                // Finishes an open PaymentActivity too, so neither payment screen stays behind
                // UnderReviewActivity.
                ActivityUtils.finishActivity(PaymentActivity.class);
                ActivityUtils.startActivity(UnderReviewActivity.class);
                finish();
            }
        });
    }
}
