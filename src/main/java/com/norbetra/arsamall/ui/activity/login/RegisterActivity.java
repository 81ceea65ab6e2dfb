/*
 * Runs the sign-up screen. On start it reads userAuthsId from the launching intent, turns the
 * agreement text into two tappable links, and loads the country list whose first entry becomes the
 * default area code. Every tap goes through onViewClicked, which drops fast repeats and dispatches
 * to sending an SMS code, refreshing an image captcha, choosing an area code or registering. A
 * failed SMS send records resultCode, and once it is "401" the captcha row is shown and later
 * sends must carry the typed captcha text with the uuid from the captcha request. Registration
 * sends the password encrypted with a public key and, on success, stores the token and closes the
 * login and register screens.
 */
package com.norbetra.arsamall.ui.activity.login;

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
import com.norbetra.arsamall.MainActivity;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.common.CountriesBean;
import com.norbetra.arsamall.bean.login.ImageCodeBean;
import com.norbetra.arsamall.bean.login.LoginBean;
import com.norbetra.arsamall.bean.login.SmsErrorBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.http.engine.LoginEngine;
import com.norbetra.arsamall.listener.TimerCountListener;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.utils.PublicKeyUtil;
import com.norbetra.arsamall.utils.RxTimerUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.EmojiFilterEditText;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tvPhoneAreaCode)
    TextView tvPhoneAreaCode;
    @BindView(R.id.etPhone)
    AppCompatEditText etPhone;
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
    @BindView(R.id.etInviteCode)
    AppCompatEditText etInviteCode;
    @BindView(R.id.llEngName)
    LinearLayout llEngName;
    @BindView(R.id.etFirst)
    EmojiFilterEditText etFirst;
    @BindView(R.id.etLast)
    EmojiFilterEditText etLast;
    @BindView(R.id.etNickName)
    AppCompatEditText etNickName;
    @BindView(R.id.etPwd)
    AppCompatEditText etPwd;
    @BindView(R.id.tvAgreement)
    QMUISpanTouchFixTextView tvAgreement;
    /**
     * Read from the intent in init and passed unchanged to register; getStringExtra gives null
     * when the extra is absent.
     */
    private String userAuthsId;
    /**
     * Countries from the last getCountries response; while null or empty, the area-code picker
     * does nothing.
     */
    private List<CountriesBean> countriesBeanList;
    /**
     * Dialing code without the plus sign; register returns early while it is null or empty.
     */
    private String areaCode;
    /**
     * Captcha id from the last image-code response, sent with each SMS request; null until a
     * captcha has been fetched.
     */
    private String uuid;
    /**
     * Captcha text sent with the SMS request; reread from etImgCode only while resultCode is
     * "401", otherwise the last value, initially null, is sent.
     */
    private String imgCode;
    /**
     * Result code from the last failed SMS request that returned data; sendSms checks it to decide
     * whether captcha input is mandatory.
     */
    private String resultCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        userAuthsId = getIntent().getStringExtra("userAuthsId");
        initAgreement();
        // Asynchronous: until the response arrives, areaCode stays null and register returns
        // without doing anything.
        getCountriesCode();
    }

    private void initAgreement() {
        //设置可以滚动
        tvAgreement.setMovementMethodDefault();
        //事件不要向上冒泡
        tvAgreement.setNeedForceEventToParent(false);
        // Turns the two keyword substrings of the current text into links; the first opens
        // opWebViewAct with type 1, the second with type 2.
        tvAgreement.setText(YangUtils.generateSp(tvAgreement.getText().toString(), getResources().getString(R.string.login_bottom_hint_keyword),
                view -> YangUtils.opWebViewAct(getContext(), 1), getResources().getString(R.string.login_bottom_hint_keyword2),
                view -> YangUtils.opWebViewAct(getContext(), 2)));
    }

    @OnClick({R.id.btnRegister, R.id.btnSend, R.id.ivImgCode, R.id.llPhoneAreaCode})
    public void onViewClicked(View view) {
        // Taps rejected by isFastClick are dropped, in addition to the debouncing done by the
        // binding's listener.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnRegister:
                register();
                break;
            case R.id.llPhoneAreaCode:
                showAreaCode(view);
                break;
            case R.id.ivImgCode:
                getImgCode();
                break;
            case R.id.btnSend:
                sendSms();
                break;
        }
    }

    /**
     * 发送短信
     */
    private void sendSms() {
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getResources().getString(R.string.toast_input_phone));
            return;
        }
        // After a 401 failure the typed captcha becomes mandatory; before that, imgCode keeps
        // whatever was last read, null on the first send.
        if (TextUtils.equals(resultCode, "401")) {
            imgCode = etImgCode.getText().toString().trim();
            if (TextUtils.isEmpty(imgCode)) {
                ToastUtils.show(getResources().getString(R.string.toast_img_code));
                return;
            }
        }
        // uuid and imgCode may both be null here when no captcha was ever requested; the observer
        // shows the loading dialog while the request runs.
        CommonEngine.sendSms(areaCode, phone, uuid, imgCode)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<SmsErrorBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(SmsErrorBean data, String msg) {
                        ToastUtils.show(msg);
                        // Starts a 60-second countdown on btnSend: each tick disables the button
                        // and shows the remaining seconds, e.g. time 42 shows the resend label
                        // followed by "(42s)"; complete re-enables it with the plain resend label
                        // and orange background.
                        RxTimerUtil.getInstance().timer(60, btnSend, new TimerCountListener() {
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
                        // Only failures that return data can switch to captcha mode; for "401" the
                        // captcha row is shown, a new image is fetched, and the base onFailure
                        // handling is skipped.
                        if (data != null) {
                            resultCode = data.getResultCode();
                            if (TextUtils.equals(resultCode, "401")) {
                                llImgCode.setVisibility(View.VISIBLE);
                                getImgCode();
                                return;
                            }
                        }
                        super.onFailure(code, msg, data);
                    }
                });
    }

    /**
     * 获取图形验证码（当发送短信接口，res.code=401时，需要再次输入图形验证码）
     */
    private void getImgCode() {
        CommonEngine.captcha()
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<ImageCodeBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(ImageCodeBean data, String msg) {
                        // Each refresh replaces uuid, so the next sendSms pairs the typed text
                        // with this latest image.
                        uuid = data.getUuid();
                        String image = data.getImage();//获取的是base64编码过的图片，需要解码
                        byte[] bytes = Base64.decode(image, Base64.DEFAULT);
                        // Glide accepts the decoded byte array directly as the image source.
                        Glide.with(getContext()).load(bytes).into(ivImgCode);
                    }
                });
    }

    /**
     * 获取国家地区、电话区号
     */
    private void getCountriesCode() {
        CommonEngine.getCountries()
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<List<CountriesBean>>() {
                    @Override
                    public void success(List<CountriesBean> data, String msg) {
                        // The list is stored even when empty so showAreaCode sees the latest
                        // result; only a non-empty list sets the default from its first entry,
                        // e.g. number "44" shows "+44".
                        countriesBeanList = data;
                        if (data == null || data.isEmpty()) {
                            return;
                        }
                        areaCode = data.get(0).getNumber();
                        tvPhoneAreaCode.setText("+" + areaCode);
                    }
                });
    }

    /**
     * 展示电话区号
     */
    private void showAreaCode(View view) {
        // Without a loaded list the tap is ignored; the picker's position indexes the same list,
        // and areaCode and the label are updated together.
        if (countriesBeanList != null && !countriesBeanList.isEmpty()) {
            YangUtils.getPhoneAreaCodeWindow(getContext(), view, countriesBeanList, (parent, view1, position, id) -> {
                areaCode = countriesBeanList.get(position).getNumber();
                tvPhoneAreaCode.setText("+" + areaCode);
            });
        }
    }

    /**
     * 注册
     */
    private void register() {
        // Checks run in a fixed order and stop at the first empty value; only an empty phone or
        // code shows a toast, while a missing area code, password, first or last name returns
        // silently.
        if (TextUtils.isEmpty(areaCode)) {
            return;
        }
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getResources().getString(R.string.toast_input_phone));
            return;
        }
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show(getResources().getString(R.string.toast_input_code));
            return;
        }
        String first = etFirst.getText().toString().trim();
        if (TextUtils.isEmpty(first)) {
            return;
        }
        String last = etLast.getText().toString().trim();
        if (TextUtils.isEmpty(last)) {
            return;
        }
        // The invite code is optional and is sent even when empty.
        String inviteCode = etInviteCode.getText().toString().trim();
        // The password is encrypted with PublicKeyUtil's current key and sent along with the id
        // from getKeyUUID.
        LoginEngine.register(userAuthsId, areaCode, phone, code, inviteCode, first, last, PublicKeyUtil.getKeyUUID(), PublicKeyUtil.publicEncrypt(pwd))
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<LoginBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(LoginBean data, String msg) {
                        if (data == null) {
                            return;
                        }
                        // MainActivity is started only when it is not already in the activity
                        // stack, so an existing instance is not duplicated; the login screen and
                        // this screen are then closed and MessageEvent 4 is posted on EventBus.
                        UserManager.getInstance().saveUserToken(data.getToken());
                        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                            ActivityUtils.startActivity(MainActivity.class);
                        }
                        ToastUtils.show(msg);
                        ActivityUtils.finishActivity(LoginActivity.class);//关闭登录页面
                        EventBus.getDefault().post(new MessageEvent<>(4));
                        finish();//关闭注册页面
                    }

                    @Override
                    public void onFailure(String code, String msg, LoginBean data) {
                        //415：重新获取公钥后再次注册
                        if (data != null && TextUtils.equals(data.getResultCode(), "415")) {
                            // Once a fresh key arrives, register runs again from the start,
                            // rereading every field and encrypting the password with the new key.
                            PublicKeyUtil.getKeyFromService(() -> {
                                register();
                            });
                        } else {
                            super.onFailure(code, msg, data);
                        }
                    }
                });

    }
}
