/*
 * Second step of the password reset flow: it reads a user key and a title mode from the launching
 * intent, lets the user type a new password twice with a show/hide toggle on each field, and sends
 * the encrypted password to the server. The finish button drives resetPwd, which sends only when
 * the key is present and both trimmed entries match. A successful reset closes both this screen
 * and the first ForgetPwdActivity step. A failure carrying result code "401" just closes this
 * screen.
 */
package com.norbetra.arsamall.ui.activity.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.login.LoginBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.LoginEngine;
import com.norbetra.arsamall.utils.PublicKeyUtil;
import com.norbetra.arsamall.view.TitleLayout;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;

public class ForgetPwdStep2Activity extends BaseActivity {
    /**
     * Key passed in by the launching screen under the extra "userKey"; resetPwd does nothing while
     * it is null or empty.
     */
    private String userKey;
    @BindView(R.id.etSetPwd)
    AppCompatEditText etSetPwd;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.ivSetPwdEye)
    ImageView ivSetPwdEye;
    @BindView(R.id.etConfirmPwd)
    AppCompatEditText etConfirmPwd;
    @BindView(R.id.ivConfirmPwdEye)
    ImageView ivConfirmPwdEye;
    //是否展示密码  false不显示密码
    private boolean setPwdEye = false;
    /**
     * Same flag for the confirmation field, kept separately so each eye icon toggles only its own
     * field.
     */
    private boolean confirmPwdEye = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_pwd_step2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        userKey = getIntent().getStringExtra("userKey");
        // A missing "type" extra defaults to 0, which selects the forget-password title; any other
        // value shows the change-password title.
        int type = getIntent().getIntExtra("type", 0);
        titleLayout.setTitle(type == 0 ? getString(R.string.forget_pwd_title) : getString(R.string.change_pwd_title));
    }


    @OnClick({R.id.btnFinish, R.id.ivConfirmPwdEye, R.id.ivSetPwdEye})
    public void onViewClicked(View view) {
        AppCompatEditText editText;
        switch (view.getId()) {
            case R.id.btnFinish:
                resetPwd();
                break;
            case R.id.ivSetPwdEye:
                // Flips the flag and swaps the transformation method. PasswordTransformationMethod
                // masks the text, HideReturnsTransformationMethod shows it, and the icon follows
                // the new state.
                if (setPwdEye) {
                    setPwdEye = false;
                    etSetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivSetPwdEye.setBackgroundResource(R.mipmap.icon_eye_close);
                } else {
                    setPwdEye = true;
                    etSetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivSetPwdEye.setBackgroundResource(R.mipmap.icon_eye_open);
                }
                // After the display mode changes, the cursor is placed after the last character so
                // typing continues at the end; the null check guards getText.
                editText = etSetPwd;
                if (editText.getText() != null) {
                    //设置光标位置
                    editText.setSelection(editText.getText().length());
                }
                break;
            case R.id.ivConfirmPwdEye:
                // Mirrors the ivSetPwdEye branch for the confirmation field and its own flag.
                if (confirmPwdEye) {
                    confirmPwdEye = false;
                    etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivConfirmPwdEye.setBackgroundResource(R.mipmap.icon_eye_close);
                } else {
                    confirmPwdEye = true;
                    etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivConfirmPwdEye.setBackgroundResource(R.mipmap.icon_eye_open);
                }
                editText = etConfirmPwd;
                if (editText.getText() != null) {
                    //设置光标位置
                    editText.setSelection(editText.getText().length());
                }
                break;
        }
    }

    private void resetPwd() {
        // Every guard returns silently with no message: a missing key, an empty field, or two
        // entries that differ after trimming. Trimming means "abc " and "abc" count as equal.
        if (TextUtils.isEmpty(userKey)) return;
        String setPwd = etSetPwd.getText().toString().trim();
        String confirmPwd = etConfirmPwd.getText().toString().trim();
        if (TextUtils.isEmpty(setPwd)) return;
        if (TextUtils.isEmpty(confirmPwd)) return;
        if (!TextUtils.equals(setPwd, confirmPwd)) return;
        // Only the PublicKeyUtil-encrypted password is sent, together with
        // PublicKeyUtil.getKeyUUID(). bindToLifecycle ties the request to this activity, and the
        // observer is given a loading dialog.
        LoginEngine.passwordForgotReset(userKey, PublicKeyUtil.getKeyUUID(), PublicKeyUtil.publicEncrypt(setPwd))
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<LoginBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(LoginBean bean, String message) {
                        ToastUtils.show("success");
                        // Closes the first step too, so both reset screens leave the stack at
                        // once.
                        ActivityUtils.finishActivity(ForgetPwdActivity.class);
                        finish();
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage, LoginBean bean) {
                        // Result code "401" closes this screen without the default failure
                        // handling; any other failure falls through to NetResponseObserver's own
                        // onFailure.
                        if (bean != null && TextUtils.equals(bean.getResultCode(), "401")) {
                            finish();
                            return;
                        }
                        super.onFailure(errorCode, errorMessage, bean);
                    }
                });


    }

}
