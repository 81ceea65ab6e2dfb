/*
 * First step of the password change: it shows the signed-in user's stored number, sends an SMS
 * code to it, and opens ChangePwd2Activity from the verify button. Sending follows the same
 * captcha flow as the phone change screen. A failed send whose result code is "401" loads an image
 * captcha and stores its uuid, and from then on the typed captcha text must go with each send. A
 * successful send locks btnSend behind a 60-step countdown.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.bean.login.ImageCodeBean;
import com.norbetra.arsamall.bean.login.SmsErrorBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.listener.TimerCountListener;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.utils.RxTimerUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ChangePwdActivity extends BaseActivity {

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.llImgCode)
    LinearLayout llImgCode;
    @BindView(R.id.etImgCode)
    AppCompatEditText etImgCode;
    @BindView(R.id.ivImgCode)
    QMUIRadiusImageView ivImgCode;
    @BindView(R.id.etCode)
    AppCompatEditText etCode;
    @BindView(R.id.btnSend)
    QMUIRoundButton btnSend;

    /**
     * Left "" without a stored user, so sendSms stops at the enter-phone prompt.
     */
    private String phone = "";
    private String areaCode = "";
    /**
     * Captcha id from the latest image; null until getImgCode succeeds.
     */
    private String uuid;
    private String imgCode;
    /**
     * Only set by a failed send that carries data and not reset by a successful one, so once it is
     * "401" the captcha stays required until another failure changes it.
     */
    private String resultCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        UserBean userBean = UserManager.getInstance().getUser();
        if (userBean != null) {
            areaCode = userBean.getPhoneCountry();
            phone = userBean.getPhoneNumber();
            // Joins with a single space, e.g. areaCode "1" and phone "5550100" give "+1 5550100".
            tvPhone.setText("+" + areaCode + " " + phone);
        }

    }

    @OnClick({R.id.btnSend, R.id.btnVerification, R.id.ivImgCode})
    public void onViewClicked(View view) {
        // A quick second tap on any of the three buttons is dropped here.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnSend:
                sendSms();
                break;
            case R.id.ivImgCode:
                getImgCode();
                break;
            case R.id.btnVerification:
                // Opens the new-password screen while this one stays on the back stack.
                ActivityUtils.startActivity(ChangePwd2Activity.class);
                break;
            default:
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendSms() {
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getResources().getString(R.string.toast_input_phone));
            return;
        }
        // Before any "401", imgCode and uuid are sent as they are, possibly null.
        if (TextUtils.equals(resultCode, "401")) {
            imgCode = etImgCode.getText().toString().trim();
            if (TextUtils.isEmpty(imgCode)) {
                ToastUtils.show(getResources().getString(R.string.toast_img_code));
                return;
            }
        }
        CommonEngine.sendSms(areaCode, phone, uuid, imgCode)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<SmsErrorBean>(new CommonLoadingDialog(getContext())) {

                    @Override
                    public void success(SmsErrorBean object, String message) {
                        ToastUtils.show(message);
                        // count disables and grays btnSend with the remaining value in its label,
                        // and complete re-enables it with the orange background.
                        RxTimerUtil.getInstance().timer(
                                60, btnSend, new TimerCountListener() {
                                    @Override
                                    public void count(long time) {
                                        btnSend.setEnabled(false);
                                        btnSend.setText(getString(R.string.resend) + "(" + time + "s)");
                                        btnSend.setTextColor(ContextCompat.getColor(getContext(), R.color.color_999999));
                                        btnSend.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_D6D6D6));
                                    }

                                    @Override
                                    public void complete() {
                                        btnSend.setEnabled(true);
                                        btnSend.setText(getString(R.string.resend));
                                        btnSend.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                                        btnSend.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_F37232));
                                    }
                                });
                    }

                    @Override
                    public void onFailure(String code, String message, SmsErrorBean data) {
                        if (data != null) {
                            resultCode = data.getResultCode();
                            // Here a "401" swaps the error for a captcha: the row is shown, a new
                            // image is requested, and super's failure handling is skipped.
                            if (TextUtils.equals(resultCode, "401")) {
                                getImgCode();
                                return;
                            }
                        }
                        super.onFailure(code, message, data);
                    }

                });
    }

    /**
     * 图形生成
     */
    private void getImgCode() {
        // Shown before the request, so the row stays visible even if the image fails to load.
        llImgCode.setVisibility(View.VISIBLE);
        CommonEngine.captcha()
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<ImageCodeBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(ImageCodeBean data, String message) {
                        uuid = data.getUuid();
                        // The Base64 image text is decoded to bytes, which Glide draws into
                        // ivImgCode.
                        byte[] bytes = Base64.decode(data.getImage(), Base64.DEFAULT);
                        Glide.with(getContext()).load(bytes).into(ivImgCode);
                    }
                });
    }
}
