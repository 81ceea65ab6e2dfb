/*
 * Shows the stored user's phone number, and its button opens ChangePhoneActivity. The number is
 * read from UserManager when init runs.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.utils.ViewClickUtils;

/**
 * @desc: 手机号码
 */
public class UserPhoneNumActivity extends BaseActivity {

    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.btnChangePhone)
    Button btnChangePhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_phone_num;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        UserBean userBean = UserManager.getInstance().getUser();
        // Without a stored user, the text view keeps the text set in the layout.
        if (userBean != null) {
            // For example, country "1" and number "5550100" display as "+1  5550100", with two
            // spaces between them.
            tvPhone.setText(
                    String.format("+%s  %s", userBean.getPhoneCountry(), userBean.getPhoneNumber())
            );
        }
    }

    @OnClick(R.id.btnChangePhone)
    public void onViewClicked() {
        // Repeated taps that come too quickly are dropped, so only one change screen starts.
        if (ViewClickUtils.isFastClick()) return;
        ActivityUtils.startActivity(ChangePhoneActivity.class);
    }
}
