/*
 * Second step of the password change, with a new-password field and a confirm field that each have
 * an eye icon switching the text between masked and plain. Each field's flag flips on every tap of
 * its icon and picks both the transformation method and the icon image.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.utils.ViewClickUtils;

public class ChangePwd2Activity extends BaseActivity {


    @BindView(R.id.etSetPwd)
    AppCompatEditText etSetPwd;
    @BindView(R.id.ivSetPwdEye)
    ImageView ivSetPwdEye;
    @BindView(R.id.etConfirmPwd)
    AppCompatEditText etConfirmPwd;
    @BindView(R.id.ivConfirmPwdEye)
    ImageView ivConfirmPwdEye;

    /**
     * false means the field is masked, so the first tap shows the text as plain and the open-eye
     * icon.
     */
    private boolean setPwdEye = false;
    private boolean confirmPwdEye = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_pwd2;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * The eye taps reach their code without a fast-click check; only btnFinish goes through one,
     * inside commit.
     */
    @OnClick({R.id.btnFinish, R.id.ivSetPwdEye, R.id.ivConfirmPwdEye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSetPwdEye:
                if (setPwdEye) {
                    setPwdEye = false;
                    etSetPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivSetPwdEye.setBackgroundResource(R.mipmap.icon_eye_close);
                } else {
                    setPwdEye = true;
                    // HideReturnsTransformationMethod displays the characters as typed, while
                    // PasswordTransformationMethod masks them.
                    etSetPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivSetPwdEye.setBackgroundResource(R.mipmap.icon_eye_open);
                }
                // Puts the cursor at the end of the text after the display method is replaced.
                if (etSetPwd.getText() != null) {
                    etSetPwd.setSelection(etSetPwd.getText().length());
                }
                break;
            case R.id.ivConfirmPwdEye:
                if (confirmPwdEye) {
                    confirmPwdEye = false;
                    etConfirmPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    ivConfirmPwdEye.setBackgroundResource(R.mipmap.icon_eye_close);
                } else {
                    confirmPwdEye = true;
                    etConfirmPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    ivConfirmPwdEye.setBackgroundResource(R.mipmap.icon_eye_open);
                }
                // Same cursor step as for the first field.
                if (etConfirmPwd.getText() != null) {
                    etConfirmPwd.setSelection(etConfirmPwd.getText().length());
                }
                break;
            case R.id.btnFinish:
                commit();
                break;
            default:
                break;
        }
    }

    private void commit() {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
    }
}
