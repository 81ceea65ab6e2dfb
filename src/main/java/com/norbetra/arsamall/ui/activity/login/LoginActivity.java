/*
 * Phone-and-password login screen that also offers third-party sign-in and links to registration
 * and password reset. On start it loads the country list, takes the first entry's number as the
 * default area code, and turns two keywords in the agreement text into links. Password login
 * encrypts the password with PublicKeyUtil and calls itself again after a key refresh when the
 * server answers "415". Both login paths store the returned token, post MessageEvent 4, make sure
 * MainActivity exists and close this screen. An unbound social account opens RegisterActivity with
 * its userAuthsId instead.
 */
package com.norbetra.arsamall.ui.activity.login;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.linkedin.LinkedIn;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.MainActivity;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.common.CountriesBean;
import com.norbetra.arsamall.bean.login.LoginBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.http.engine.LoginEngine;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.utils.GsonUtils;
import com.norbetra.arsamall.utils.PublicKeyUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.dialog.AuthDialog;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.etPhone)
    AppCompatEditText etPhone;
    @BindView(R.id.tvForgetPwd)
    TextView tvForgetPwd;
    @BindView(R.id.cbShowPwd)
    CheckBox cbShowPwd;
    @BindView(R.id.etPwd)
    AppCompatEditText etPwd;
    @BindView(R.id.btnRegister)
    QMUIRoundButton btnRegister;
    @BindView(R.id.tvPhoneAreaCode)
    TextView tvPhoneAreaCode;
    @BindView(R.id.tvAgreement)
    QMUISpanTouchFixTextView tvAgreement;
    @BindView(R.id.btnMoreLoginAction)
    QMUIRoundButton btnMoreLoginAction;
    //区号列表
    private List<CountriesBean> countriesBeanList;
    //选择的区号
    private String areaCode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initAgreement();
        getCountriesCode();
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity before leaving when it is not already in the stack, so backing out
        // of login still leaves the main screen open.
        if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
            ActivityUtils.startActivity(MainActivity.class);
        }
        super.onBackPressed();
    }

    @Override
    public void setListener() {
        // When checked, the password is shown as plain text; when unchecked, the masked text input
        // type is restored. If the field has text, the cursor is then moved to the end of the
        // trimmed text.
        cbShowPwd.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                etPwd.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            } else {
                etPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            if (TextUtils.isEmpty(etPwd.getText().toString().trim())) return;
            etPwd.setSelection(etPwd.getText().toString().trim().length());
        });
    }

    @OnClick({R.id.btnLogin, R.id.llPhoneAreaCode, R.id.tvForgetPwd, R.id.btnRegister, R.id.btnMoreLoginAction})
    public void onViewClicked(View view) {
        // One guard covers every button here: a click is dropped whenever
        // ViewClickUtils.isFastClick reports a fast repeat.
        if (ViewClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.btnLogin:
                login();
                break;
            case R.id.llPhoneAreaCode:
                showAreaCode(view);
                break;
            case R.id.tvForgetPwd:
                ActivityUtils.startActivity(ForgetPwdActivity.class);
                break;
            case R.id.btnRegister:
                ActivityUtils.startActivity(RegisterActivity.class);
                break;
            case R.id.btnMoreLoginAction:
                showAuthDialog();
                break;
        }
    }

    private void initAgreement() {
        tvAgreement.setMovementMethodDefault();
        tvAgreement.setNeedForceEventToParent(false);
        // The agreement text comes from the layout, and the two keyword strings are located in it.
        // YangUtils.generateSp attaches handlers that open the web view with 1 for the first
        // keyword and 2 for the second.
        String content = tvAgreement.getText().toString();
        String key1 = getResources().getString(R.string.login_bottom_hint_keyword);
        String key2 = getResources().getString(R.string.login_bottom_hint_keyword2);
        CharSequence spContent = YangUtils.generateSp(content,
                key1, view -> YangUtils.opWebViewAct(getContext(), 1),
                key2, view -> YangUtils.opWebViewAct(getContext(), 2));
        tvAgreement.setText(spContent);
    }


    private void showAuthDialog() {
        // When authorization completes, onComplete reads the profile from the platform's
        // PlatformDb and the returned map and hands it to loginSocial.
        AuthDialog authDialog = new AuthDialog(getContext(), new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> map) {
                PlatformDb db = platform.getDb();
                String platformCode = null;
                String platformToken = "";
                String userName = db.getUserName();
                String userId = db.getUserId();
                String icon = db.getUserIcon();
                String lastName = null;
                String firstName = null;
                String email = null;

                // Each platform gets its own code string, and a name matching none of the five
                // leaves platformCode null. Only LinkedIn and Facebook supply first and last
                // names, and only Facebook supplies an email. String.valueOf turns a missing map
                // key into the text "null".
                if (TextUtils.equals(platform.getName(), LinkedIn.NAME)) {
                    platformCode = "101";
                    lastName = String.valueOf(map.get("localizedLastName"));
                    firstName = String.valueOf(map.get("localizedFirstName"));

                }
                if (TextUtils.equals(platform.getName(), Facebook.NAME)) {
                    platformCode = "102";
                    firstName = String.valueOf(map.get("first_name"));
                    email = String.valueOf(map.get("email"));
                    lastName = String.valueOf(map.get("last_name"));
                }
                if (TextUtils.equals(platform.getName(), Twitter.NAME)) {
                    platformCode = "103";
                }
                if (TextUtils.equals(platform.getName(), Instagram.NAME)) {
                    platformCode = "104";
                }
                // WeChat sends the "unionid" stored in its PlatformDb as the token; every other
                // platform, including one with no code, sends its user id.
                if (TextUtils.equals(platform.getName(), Wechat.NAME)) {
                    platformCode = "110";
                    platformToken = db.get("unionid");
                }else {
                    platformToken=userId;
                }

                Logger.json(GsonUtils.toJson(map));
                loginSocial(platformCode, platformToken, firstName, lastName, userId, userName, icon, email);
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                // A failed authorization only prints the stack trace and shows a toast.
                throwable.printStackTrace();
                ToastUtils.show(R.string.sign_in_failed);
            }

            @Override
            public void onCancel(Platform platform, int action) {

            }
        });
        authDialog.show();
    }

    private void loginSocial(String platform, String platformToken, String firstName, String lastName, String userId, String userName, String icon, String email) {
        // The request and its loading dialog are started through runOnUiThread, so this method can
        // be called from the auth callback on any thread.
        runOnUiThread(() -> {
            LoginEngine.loginSocial(platform, platformToken, userId, firstName, lastName, userName, icon, email)
                    .compose(bindToLifecycle())
                    .subscribe(new NetResponseObserver<LoginBean>(new CommonLoadingDialog(getContext())) {
                        @Override
                        public void success(LoginBean bean, String msg) {
                            if (bean != null) {
                                // getIsBind is compared with the string "true"; anything else,
                                // including null, is treated as an unbound account.
                                if (TextUtils.equals(bean.getIsBind(), "true")) {
                                    ToastUtils.show(msg);
                                    UserManager.getInstance().saveUserToken(bean.getToken());
                                    EventBus.getDefault().post(new MessageEvent<>(4));
                                    if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                                        ActivityUtils.startActivity(MainActivity.class);
                                    }
                                    finish();
                                } else {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("userAuthsId", bean.getUserAuthsId());
                                    ActivityUtils.startActivity(bundle, RegisterActivity.class);
                                }

                            }
                        }
                    });
        });
    }


    private void dismissCommonDialog(CommonLoadingDialog commonLoadingDialog) {
        try {
            if (commonLoadingDialog.isShowing()) {
                commonLoadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void getCountriesCode() {
        CommonEngine.getCountries()
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<List<CountriesBean>>() {
                    @Override
                    public void success(List<CountriesBean> list, String msg) {
                        // The list is kept even when it is empty, but only a non-empty list sets a
                        // default, taken from the first entry: a number "44" is shown as "+44".
                        countriesBeanList = list;
                        if (list != null && !list.isEmpty()) {
                            areaCode = list.get(0).getNumber();
                            tvPhoneAreaCode.setText("+" + areaCode);
                        }
                    }
                });
    }

    private void showAreaCode(View view) {
        if (countriesBeanList == null || countriesBeanList.isEmpty()) return;
        // Opens the area-code popup anchored to the tapped row. Choosing an item replaces areaCode
        // with that entry's number and updates the "+" label.
        YangUtils.getPhoneAreaCodeWindow(getContext(), view, countriesBeanList,
                (parent, view1, position, id) -> {
                    areaCode = countriesBeanList.get(position).getNumber();
                    tvPhoneAreaCode.setText("+" + areaCode);
                });

    }


    private void login() {
        // A missing area code or password returns silently; only an empty phone number shows a
        // toast. Phone and password are trimmed before the checks.
        if (TextUtils.isEmpty(areaCode)) return;
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getResources().getString(R.string.toast_input_phone));
            return;
        }
        String pwd = etPwd.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            return;
        }
        LoginEngine.login(areaCode, phone, PublicKeyUtil.getKeyUUID(), PublicKeyUtil.publicEncrypt(pwd))
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<LoginBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(LoginBean bean, String msg) {
                        if (bean != null) {
                            ToastUtils.show(msg);
                            // Does the same as the bound social path: it saves the token, posts
                            // MessageEvent 4, starts MainActivity if it is missing and finishes.
                            UserManager.getInstance().saveUserToken(bean.getToken());
                            EventBus.getDefault().post(new MessageEvent<>(4));
                            if (!ActivityUtils.isActivityExistsInStack(MainActivity.class)) {
                                ActivityUtils.startActivity(MainActivity.class);
                            }
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage, LoginBean bean) {
                        // On result code "415", a new key is fetched with getKeyFromService and
                        // login runs again from the start. The rerun re-reads both fields and
                        // encrypts with the new key; other failures get the default handling.
                        if (bean != null && TextUtils.equals(bean.getResultCode(), "415")) {
                            PublicKeyUtil.getKeyFromService(() -> login());
                            return;
                        }
                        super.onFailure(errorCode, errorMessage, bean);
                    }
                });
    }
}
