/*
 * Runs the first step of resetting a password, or of changing it. On start it loads the country
 * dialing codes and picks the first one as the default. Sending the SMS code works like a state
 * machine. A first attempt goes out without an image code. If the server fails it with result code
 * "401", the image-code row appears and a captcha is fetched. From then on the typed image code is
 * required and is sent with the captcha uuid. After a successful send, the send button counts
 * down. Verifying the phone and SMS code passes the returned user key and the mode to the second
 * step.
 */
package com.norbetra.arsamall.ui.activity.login;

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
import com.norbetra.arsamall.bean.common.CountriesBean;
import com.norbetra.arsamall.bean.login.ImageCodeBean;
import com.norbetra.arsamall.bean.login.LoginBean;
import com.norbetra.arsamall.bean.login.SmsErrorBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.http.engine.LoginEngine;
import com.norbetra.arsamall.listener.TimerCountListener;
import com.norbetra.arsamall.utils.RxTimerUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.TitleLayout;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.List;

/**
 * 忘记密码页面
 */

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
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
    @BindView(R.id.btnVerify)
    Button btnVerify;

    /**
     * uuid comes from the last captcha fetched, imgCode from the field as read on the last send,
     * and areaCode from the country list or the picker.
     */
    private String uuid,imgCode,areaCode;
    /**
     * Stays "401" once the server has asked for an image code, so every later send checks that the
     * field is filled.
     */
    private String resultCode;
    private List<CountriesBean> countriesBeanList;
    /**
     * Also handed on to the second step, and here it chooses between the two titles.
     */
    private int type;//0：忘记密码 1：修改

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Defaults to 0 when the intent carries no "type" extra.
        type=getIntent().getIntExtra("type",0);
        titleLayout.setTitle(getString(type==0?R.string.forget_pwd_title:R.string.change_pwd_title));

        getCountriesCode();
    }

    @OnClick({R.id.llPhoneAreaCode,R.id.ivImgCode, R.id.btnSend,R.id.btnVerify})
    public void onViewClicked(View view) {
        // Rapid repeat taps are ignored, which keeps duplicate SMS or captcha requests from being
        // sent.
        if (ViewClickUtils.isFastClick())
            return;
        switch (view.getId()) {
            case R.id.llPhoneAreaCode:
                showAreaCode(view);
                break;
            case R.id.ivImgCode://获取图片验证码
                getImgCode();
                break;
            case R.id.btnSend://获取短信验证码
                sendSms();
                break;
            case R.id.btnVerify://验证
                verify();
                break;
        }
    }

    private void sendSms(){
        String phone =etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)){
            ToastUtils.show(getResources().getString(R.string.toast_input_phone));
            return;
        }
        // The image-code check applies only after a "401" reply. Before that, imgCode is left
        // untouched and sent as it is.
        if(TextUtils.equals(resultCode,"401")){//需要图形验证码
            imgCode=etImgCode.getText().toString().trim();
            if (TextUtils.isEmpty(imgCode)){
                ToastUtils.show(getResources().getString(R.string.toast_img_code));
                return;
            }
        }

        CommonEngine.sendSms(areaCode,phone,uuid,imgCode)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<SmsErrorBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(SmsErrorBean data, String msg) {
                        ToastUtils.show(msg);
                        // Starts a 60-second countdown tied to btnSend that reports through the
                        // count and complete callbacks.
                        RxTimerUtil.getInstance().timer(60, btnSend, new TimerCountListener() {
                            @Override
                            public void count(long time) {
                                // On each tick the button is disabled and shows the seconds left,
                                // greyed out.
                                btnSend.setEnabled(false);
                                btnSend.setText(getString(R.string.resend)+"("+time+"s)");
                                btnSend.setTextColor(ContextCompat.getColor(getContext(),R.color.color_999999));
                                btnSend.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_D6D6D6));
                            }

                            @Override
                            public void complete() {
                                // When the countdown ends, the button is enabled again with its
                                // orange background and plain resend text.
                                btnSend.setEnabled(true);
                                btnSend.setText(getString(R.string.resend));
                                btnSend.setTextColor(ContextCompat.getColor(getContext(),R.color.white));
                                btnSend.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.color_F37232));
                            }
                        });
                    }

                    @Override
                    public void onFailure(String code, String msg, SmsErrorBean data) {
                        // A "401" reply reveals the image-code row and fetches a new captcha. It
                        // returns early, so the default failure handling is skipped. Any other
                        // failure, or one without data, falls through to super.
                        if (data != null){
                            resultCode =data.getResultCode();
                            if (TextUtils.equals(resultCode,"401")){//需要图形验证码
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
     * 获取图片验证码
     */
    private void getImgCode(){
        CommonEngine.captcha()
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<ImageCodeBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(ImageCodeBean result, String msg) {
                        // The uuid is stored so the next sendSms can pair the typed code with this
                        // image.
                        uuid=result.getUuid();
                        // The image field is Base64 text, and it is decoded to bytes that Glide
                        // loads directly.
                        byte[]  bytes = Base64.decode(result.getImage(), Base64.DEFAULT);
                        Glide.with(getContext()).load(bytes).into(ivImgCode);
                    }
                });
    }

    /**
     * 获取全国各地区电话区号
     */
    private void getCountriesCode(){
        CommonEngine.getCountries()
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<List<CountriesBean>>() {
                    @Override
                    public void success(List<CountriesBean> result, String msg) {
                        // The list is kept even when it is empty. Only a non-empty list sets the
                        // default area code to its first entry.
                        countriesBeanList=result;
                        if (result!=null&&!result.isEmpty()){
                            areaCode=result.get(0).getNumber();
                            tvPhoneAreaCode.setText("+"+areaCode);
                        }
                    }
                });
    }

    /**
     * 展示区号列表
     */
    private void showAreaCode(View anchorView){
        // Until the country list has loaded, a tap on the area-code row does nothing.
        if (countriesBeanList==null||countriesBeanList.isEmpty())
            return;
        YangUtils.getPhoneAreaCodeWindow(getContext(), anchorView, countriesBeanList, (adapterView, view, position, l) -> {
            // position indexes the same list that was given to the picker window.
            areaCode=countriesBeanList.get(position).getNumber();
            tvPhoneAreaCode.setText("+"+areaCode);

        });
    }

    private void verify(){
        // Each missing input ends the method silently, with no toast shown.
        if (TextUtils.isEmpty(areaCode))
            return;
        String phone=etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone))
            return;
        String code=etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code))
            return;
        LoginEngine.passwordForgotVerify(areaCode,phone,code)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<LoginBean>(new CommonLoadingDialog(getContext())){
                    @Override
                    public void success(LoginBean result, String msg) {
                        // A null result leaves the user on this screen. Otherwise the user key and
                        // the mode are bundled for the second step.
                        if (result!=null){
                            Bundle bundle=new Bundle();
                            bundle.putString("userKey",result.getUserKey());
                            bundle.putInt("type",type);
                            ActivityUtils.startActivity(bundle,ForgetPwdStep2Activity.class);
                        }
                    }
                });
    }
}
