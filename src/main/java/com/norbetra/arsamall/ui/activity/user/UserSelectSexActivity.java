/*
 * Lets the user pick a gender, marking the current choice with a check image. A tap moves the
 * check mark at once and sends "1" or "2" to the server. When the request succeeds, the sent value
 * is stored in the cached user and event code 3 is posted, so the profile screen re-reads it.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;

import org.greenrobot.eventbus.EventBus;

public class UserSelectSexActivity extends BaseActivity {

    @BindView(R.id.llMan)
    HCommonLinearLayout llMan;
    @BindView(R.id.llWoman)
    HCommonLinearLayout llWoman;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_select_sex;
    }

    /**
     * The check mark follows the same rule as the profile screen: "2" marks the woman row, and any
     * other value, including none, marks the man row. With no cached user, neither row is marked.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        UserBean userBean = UserManager.getInstance().getUser();
        if (userBean != null) {
            if (TextUtils.equals(userBean.getSex(), "2")) {
                llWoman.setStatusImage(ContextCompat.getDrawable(getContext(), R.mipmap.icon_sex_select));
            } else {
                llMan.setStatusImage(ContextCompat.getDrawable(getContext(), R.mipmap.icon_sex_select));
            }
        }
    }

    /**
     * Both marks are cleared first so exactly one row ends up checked. The mark changes right
     * away, before the request returns.
     */
    @OnClick({R.id.llMan, R.id.llWoman})
    public void onViewClicked(View view) {
        llMan.setStatusImage(null);
        llWoman.setStatusImage(null);
        switch (view.getId()) {
            case R.id.llMan:
                updateSex("1");
                llMan.setStatusImage(ContextCompat.getDrawable(getContext(), R.mipmap.icon_sex_select));
                break;
            case R.id.llWoman:
                updateSex("2");
                llWoman.setStatusImage(ContextCompat.getDrawable(getContext(), R.mipmap.icon_sex_select));
                break;
            default:
                break;
        }
    }

    /**
     * sex is final because the success callback stores the value that was sent, not anything read
     * from the response.
     */
    private void updateSex(final String sex) {
        UserEngine.userEdit(ReqBodyWrapper.getTreeMapBody(new PostParam("sex", sex)))
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<UserBean>(new CommonLoadingDialog(getContext())) {

                    @Override
                    public void success(UserBean userBean, String tip) {
                        ToastUtils.show(tip);
                        UserBean user = UserManager.getInstance().getUser();
                        user.setSex(sex);
                        UserManager.getInstance().saveUser(user);
                        // Code 3 makes the profile screen's eventMain reload its rows from the
                        // cached user just saved.
                        EventBus.getDefault().post(new MessageEvent<>(3));
                    }
                });
    }
}
