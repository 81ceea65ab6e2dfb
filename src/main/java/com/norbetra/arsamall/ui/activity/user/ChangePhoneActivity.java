/*
 * Verifies the signed-in user's current phone number by SMS before opening the screen that sets a
 * new number. init reads the stored country code and number and shows them, and the send button
 * requests an SMS code, then locks itself behind a countdown. When a send fails with result code
 * "401", the class fetches an image captcha and keeps its uuid, and from then on each send also
 * needs the typed captcha text. The verify button posts the typed SMS code and opens
 * SetNewPhoneActivity on success.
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
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.listener.TimerCountListener;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.utils.RxTimerUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ChangePhoneActivity extends BaseActivity {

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
     * Stays "" when no user is stored, which makes sendSms stop at the enter-phone toast instead
     * of sending a request.
     */
    private String phone = "";
    private String areaCode = "";
    /**
     * Captcha id from the latest getImgCode success; null until a captcha has loaded, and sent
     * with every SMS request.
     */
    private String uuid;
    /**
     * Read from etImgCode only while resultCode is "401"; otherwise the previous value, or null,
     * is sent.
     */
    private String imgCode;
    /**
     * Last result code from a failed send that carried data; a successful send does not reset it,
     * so once it is "401" every later send needs captcha text.
     */
    private String resultCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        UserBean userBean = UserManager.getInstance().getUser();
        if (userBean != null) {
            areaCode = userBean.getPhoneCountry();
            phone = userBean.getPhoneNumber();
            // Two spaces separate the parts, e.g. areaCode "1" and phone "5550100" show as "+1
            // 5550100".
            tvPhone.setText(String.format("+%s  %s", areaCode, phone));
        }
    }

    @OnClick({R.id.btnSend, R.id.btnVerification, R.id.ivImgCode})
    public void onViewClicked(View view) {
        // One guard covers all three buttons, so a rapid second tap on any of them is dropped.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivImgCode:
                getImgCode();
                break;
            case R.id.btnSend:
                sendSms();
                break;
            case R.id.btnVerification:
                String code = etCode.getText().toString();
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(etCode.getHint().toString());
                    return;
                }
                // Sends the stored area code and phone, not anything typed on this screen,
                // together with the SMS code.
                UserEngine.userPhoneVerify(areaCode, phone, code)
                        .compose(bindToLifecycle())
                        .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {

                            @Override
                            public void success(Object object, String message) {
                                // This screen is not finished, so backing out of the next one
                                // returns here.
                                ActivityUtils.startActivity(SetNewPhoneActivity.class);
                            }

                        });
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
        // The captcha check applies only after the server has answered "401" once; before that,
        // imgCode and uuid go out as they are.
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
                        // Starts a 60-step countdown on btnSend: count grays out and disables the
                        // button with the remaining value in its label, and complete re-enables it
                        // with the orange background and plain resend text.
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
                            // A "401" result shows the captcha row and loads an image instead of
                            // reporting the error; return skips the default failure handling in
                            // super.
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
        // The row is made visible before the request, so it stays shown even if loading the image
        // fails.
        llImgCode.setVisibility(View.VISIBLE);
        CommonEngine.captcha()
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<ImageCodeBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(ImageCodeBean data, String message) {
                        // Storing uuid ties the next sendSms to this image; tapping the image
                        // replaces both.
                        uuid = data.getUuid();
                        // The image arrives as Base64 text, and the decoded bytes are handed to
                        // Glide to display.
                        byte[] bytes = Base64.decode(data.getImage(), Base64.DEFAULT);
                        Glide.with(getContext()).load(bytes).into(ivImgCode);
                    }
                });
    }
}
