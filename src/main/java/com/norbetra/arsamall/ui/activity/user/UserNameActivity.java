/*
 * Lets the user change their first and last name. The form is filled from the cached user. The
 * save text in the title bar checks both fields and sends them in a user-edit request. On success
 * the cached user is updated, EventBus subscribers are told, and the screen closes.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;

import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PostParam;
import com.norbetra.arsamall.http.ReqBodyWrapper;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.view.TitleLayout;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述：修改用户名
 */
public class UserNameActivity extends BaseActivity {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.etFirst)
    AppCompatEditText etFirst;
    @BindView(R.id.etLast)
    AppCompatEditText etLast;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_name;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        // Both fields are trimmed before the check, so input of only spaces counts as empty. The
        // first name is checked before the last, so at most one toast shows per tap.
        titleLayout.setRightTv(getString(R.string.save), view -> {
            String first = etFirst.getText().toString().trim();
            if (TextUtils.isEmpty(first)) {
                ToastUtils.show(getString(R.string.input_your_first_name));
                return;
            }
            String last = etLast.getText().toString().trim();
            if (TextUtils.isEmpty(last)) {
                ToastUtils.show(getString(R.string.input_your_last_name));
                return;
            }
            commit(first, last);
        });

        // With no cached user the fields stay blank; otherwise each cursor is placed after the
        // prefilled text.
        UserBean user = UserManager.getInstance().getUser();
        if (user != null) {
            etFirst.setText(user.getFirstName());
            etFirst.setSelection(user.getFirstName().length());
            etLast.setText(user.getLastName());
            etLast.setSelection(user.getLastName().length());
        }
    }

    private void commit(String firstName, String lastName) {
        // Both names go into one request body; the subscription is bound to the activity lifecycle
        // and given a loading dialog.
        UserEngine.userEdit(ReqBodyWrapper.getTreeMapBody(
                new PostParam("firstName", firstName),
                new PostParam("lastName", lastName)
        ))
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<UserBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(UserBean bean, String msg) {
                        ToastUtils.show(msg);
                        // The returned bean is not used; the cached user is updated from the
                        // submitted values, e.g. "Ann" and "Lee" give a real name of "Ann Lee".
                        UserBean user = UserManager.getInstance().getUser();
                        user.setFirstName(firstName);
                        user.setLastName(lastName);
                        user.setUserRealName(firstName + " " + lastName);
                        UserManager.getInstance().saveUser(user);
                        // Event code 3 announces the name change to EventBus subscribers before
                        // the screen finishes.
                        EventBus.getDefault().post(new MessageEvent<>(3));
                        UserNameActivity.this.finish();
                    }
                });
    }
}
