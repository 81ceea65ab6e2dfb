/*
 * Runs the second step of changing the account phone number: it shows the area code and number
 * passed in the intent, sends an SMS code to that number, and submits the typed code to update the
 * account. If an SMS request fails with result code 401, a captcha image is fetched and shown, and
 * from then on each send must include the typed image code together with the captcha's uuid. When
 * the edit succeeds, the stored user is updated, a MessageEvent with value 3 is posted on
 * EventBus, and the earlier phone screens and this one are finished. Each request is tied to the
 * activity lifecycle and shows a loading dialog while it runs.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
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
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.listener.TimerCountListener;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.utils.RxTimerUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.TitleLayout;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import org.greenrobot.eventbus.EventBus;

public class SetNewPhone2Activity extends BaseActivity {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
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
     * The finish button reuses the btnVerification id from the shared layout, and init replaces
     * its text.
     */
    @BindView(R.id.btnVerification)
    Button btnFinish;

    private String areaCode;
    private String phone;
    /**
     * Remains null until a captcha has been fetched, and is sent with every SMS request, including
     * the first.
     */
    private String uuid;//验证码uuid
    private String resultCode;//短信发送结果码，401时需要调用图形验证码
    /**
     * Only re-read from the input when resultCode is 401; otherwise the last value, or null, is
     * sent.
     */
    private String imgCode;

    @Override
    protected int getLayoutId() {
        // The layout is shared with the phone-change screen, so init sets this screen's own title
        // and button text.
        return R.layout.activity_change_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleLayout.setTitle(getString(R.string.set_new_phone_number));
        btnFinish.setText(R.string.set_new_phone_finish);
        // These extras come from SetNewPhoneActivity under the same keys; for example, areaCode 44
        // and phone 7000 display as "+44  7000", and a missing extra is formatted as "null".
        areaCode = getIntent().getStringExtra("areaCode");
        phone = getIntent().getStringExtra("phone");
        tvPhone.setText(String.format("+%s  %s", areaCode, phone));
    }

    @OnClick({R.id.ivImgCode, R.id.btnSend, R.id.btnVerification})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored here in addition to the binding's own debouncing.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivImgCode://获取图形验证码
                getImgCode();
                break;
            case R.id.btnSend:
                sendSms();
                break;
            case R.id.btnVerification:
                editPhone();
                break;
        }
    }

    private void editPhone() {
        String code = etCode.getText().toString();
        // An empty code shows the field's hint as the message, and no request is made.
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(etCode.getHint().toString());
            return;
        }
        UserEngine.userPhoneEdit(areaCode, phone, code)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<UserBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(UserBean data, String msg) {
                        // A success with a null body does nothing, so the user stays on this
                        // screen.
                        if (data != null) {
                            ToastUtils.show(msg);
                            // The cached user is patched and saved locally so the new number is
                            // visible without reloading the profile.
                            UserBean user = UserManager.getInstance().getUser();
                            user.setPhoneCountry(areaCode);
                            user.setPhoneNumber(phone);
                            UserManager.getInstance().saveUser(user);
                            // Posted before the screens are finished, so subscribers receive value
                            // 3 while those activities may still exist.
                            EventBus.getDefault().post(new MessageEvent<>(3));
                            //销毁旧手机页面
                            ActivityUtils.finishActivity(ChangePhoneActivity.class);
                            //销毁新手机页面
                            ActivityUtils.finishActivity(SetNewPhoneActivity.class);
                            // 销毁自己
                            finish();
                        }
                    }
                });
    }

    private void sendSms() {
        // The image code is required only after the server has answered with 401; before that,
        // imgCode is sent as whatever it already holds.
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
                    public void success(SmsErrorBean data, String msg) {
                        ToastUtils.show(msg);
                        // Starts a 60-unit timer tied to btnSend: each tick disables the button
                        // and shows the resend text with the current count, so a count of 42 shows
                        // the resend label followed by "(42s)", and completion re-enables the
                        // button in its normal colours.
                        RxTimerUtil.getInstance()
                                .timer(60, btnSend, new TimerCountListener() {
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
                    public void onFailure(String code, String msg, SmsErrorBean data) {
                        // A failure body with result code 401 triggers a captcha fetch instead of
                        // the default failure handling; any other code, or a missing body, falls
                        // through to super. resultCode is kept, so the next sendSms requires the
                        // image code.
                        if (data != null) {//SmsErrorBean
                            resultCode = data.getResultCode();
                            if (TextUtils.equals(resultCode, "401")) {//需要调用图形验证码
                                getImgCode();
                                return;
                            }
                        }
                        super.onFailure(code, msg, data);
                    }
                });
    }

    private void getImgCode() {
        // The captcha row is made visible before the request, so it stays shown even if the fetch
        // fails.
        llImgCode.setVisibility(View.VISIBLE);
        CommonEngine.captcha()
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<ImageCodeBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(ImageCodeBean data, String msg) {
                        uuid = data.getUuid();//请求验证码需要的uuid
                        // The image arrives Base64-encoded and is decoded to bytes for Glide;
                        // tapping the image runs this method again, which replaces both the
                        // picture and the uuid.
                        byte[] bytes = Base64.decode(data.getImage(), Base64.DEFAULT);
                        Glide.with(getContext()).load(bytes).into(ivImgCode);
                    }
                });
    }
}
