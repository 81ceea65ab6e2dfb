/*
 * Validates the trimmed e-mail when the title's save text is tapped and sends it with
 * UserEngine.userEditEmail. On success it writes the same address into the cached user through
 * UserManager, then posts a MessageEvent and finishes. At start the input is prefilled from the
 * cached user.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.blankj.utilcode.util.RegexUtils;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.view.TitleLayout;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 修改邮箱: edits the user's e-mail; on success the stored user is updated, event 3 tells the
 * other screens, and the screen closes (as UserNameActivity does).
 */
public class UserEmailActivity extends BaseActivity {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_email;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleLayout.setRightTv(getString(R.string.save), view -> {
            // getText can return null, so a null buffer is read as empty and caught by the
            // emptiness check below.
            String email = etEmail.getText() == null ? "" : etEmail.getText().toString().trim();
            if (TextUtils.isEmpty(email)) {
                ToastUtils.show(getString(R.string.input_your_email));
                return;
            }
            // Only non-empty text reaches this check, and the format rule is whatever pattern
            // RegexUtils.isEmail applies.
            if (!RegexUtils.isEmail(email)) {
                ToastUtils.show(getString(R.string.input_valid_email));
                return;
            }
            commit(email);
        });
        UserBean user = UserManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getEmail())) {
            etEmail.setText(user.getEmail());
            // Puts the cursor after the prefilled address, using the length of the same getEmail
            // value.
            etEmail.setSelection(user.getEmail().length());
        }
    }

    private void commit(String email) {
        UserEngine.userEditEmail(email)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<UserBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(UserBean bean, String msg) {
                        ToastUtils.show(msg);
                        UserBean user = UserManager.getInstance().getUser();
                        // The address saved is the one the user typed, not a field of the returned
                        // bean. With no cached user, only the event and finish happen.
                        if (user != null) {
                            user.setEmail(email);
                            UserManager.getInstance().saveUser(user);
                        }
                        EventBus.getDefault().post(new MessageEvent<>(3));
                        finish();
                    }
                });
    }
}
