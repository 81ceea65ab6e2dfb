/*
 * Shows the account settings screen, with rows that open the change-password, general settings and
 * protocol screens or an about page, a version label, and a logout action in the title bar. Every
 * row click goes through onViewClicked. It ignores a click when ViewClickUtils flags it as fast,
 * then switches on the view id. Logout is a chain of steps: a server call, then the local user is
 * cleared, then a delayed teardown of the messaging sessions and of every open activity, and
 * finally the login screen is started.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ActivityUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.LoginEngine;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.login.ForgetPwdActivity;
import com.norbetra.arsamall.ui.activity.login.LoginActivity;
import com.norbetra.arsamall.ui.activity.user.setting.GeneralSettingActivity;
import com.norbetra.arsamall.ui.activity.user.setting.ProtocolsSettingActivity;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.norbetra.arsamall.view.TitleLayout;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;

public class UserSettingActivity extends BaseActivity {
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.llChangePwd)
    HCommonLinearLayout llChangePwd;
    @BindView(R.id.llGeneralSet)
    HCommonLinearLayout llGeneralSet;
    @BindView(R.id.llProtocols)
    HCommonLinearLayout llProtocols;
    @BindView(R.id.llVersion)
    HCommonLinearLayout llVersion;
    @BindView(R.id.llAbout)
    HCommonLinearLayout llAbout;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Logout tells the server first (the call carries the token); once it has answered, the
        // local user is cleared; the rest runs 200 ms later on the main thread, then every activity
        // is finished and only the login screen remains.
        titleLayout.setRightTv(getString(R.string.login_out), v -> LoginEngine.logout()
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success(Object data, String msg) {
            }

            @Override
            public void onFailure(String code, String msg) {
            }

            @Override
            public void onFinish() {
            UserManager.getInstance().clear();
            // The teardown is posted to a Handler to run 200 ms later instead of running inline,
            // so it starts only after onFinish has returned. The Handler uses the looper of the
            // thread that runs onFinish.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    // Subscribers on EventBus receive a MessageEvent with code 5 before any
                    // activity is finished, while they are still alive to react.
                    EventBus.getDefault().post(new MessageEvent<>(5));
                    // 退出融云账号登录
                    try {
                        // Any exception from the RongIM logout is caught and only printed, so the
                        // alias removal and the switch to the login screen still run.
                        RongIM.getInstance().logout();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Removes this device's JPush alias. The second argument is the request
                    // sequence number that JPush passes back in its callback.
                    JPushInterface.deleteAlias(getApplicationContext(),1);
                    ActivityUtils.finishAllActivities();
                    // This is started after finishAllActivities so that the login screen is not
                    // among the activities being finished.
                    ActivityUtils.startActivity(LoginActivity.class);
                }
            }, 200);
            }
        }));
        // The version text is the literal in this line, appended to the localized label, so it
        // changes only when this line is edited.
        tvVersion.setText(getString(R.string.user_version) + "V1.0.6");
    }

    @OnClick({R.id.llChangePwd, R.id.llGeneralSet, R.id.llProtocols, R.id.llVersion, R.id.llAbout})
    public void onViewClicked(View view) {
        // Returns before the switch when ViewClickUtils.isFastClick() is true, so a flagged tap
        // opens nothing.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.llChangePwd:  // 修改密码
                // The change-password row opens ForgetPwdActivity with an int extra under the key
                // "type" set to 1. The other rows start their screens with no extras.
                Bundle bundle=new Bundle();
                bundle.putInt("type",1);
                ActivityUtils.startActivity(bundle,ForgetPwdActivity.class);
                break;
            case R.id.llGeneralSet: // 通用设置
                ActivityUtils.startActivity(GeneralSettingActivity.class);
                break;
            case R.id.llProtocols:  // 协议设置
                ActivityUtils.startActivity(ProtocolsSettingActivity.class);
                break;
            case R.id.llVersion:
                break;
            // The about row opens a web page through YangUtils.opWebViewAct with code 5, the same
            // helper that ProtocolsSettingActivity calls with 1 and 2.
            case R.id.llAbout:
                // 关于我们
                YangUtils.opWebViewAct(getContext(), 5);
                break;
        }
    }
}
