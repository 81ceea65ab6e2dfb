/*
 * Shows a language-specific picture with two buttons for leaving the screen. init uses the English
 * image when YangUtils reports "en" and the other image for any other language. Clicks come
 * through onViewClicked, which first drops fast repeats. It then either opens the user's orders
 * and closes this screen, or returns to MainActivity by finishing every other activity.
 */
package com.norbetra.arsamall.ui.activity.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.norbetra.arsamall.MainActivity;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.ui.activity.user.UserOrderActivity;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UnderReviewActivity extends BaseActivity {

    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.btnGoOrder)
    Button btnGoOrder;
    @BindView(R.id.btnGoHome)
    QMUIRoundButton btnGoHome;

    @Override
    protected void init(Bundle savedInstanceState) {
        String local = YangUtils.getLocalLanguage();
        ivImg.setBackgroundResource(TextUtils.equals(local, "en") ? R.mipmap.img_review_en : R.mipmap.img_review_zh);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_under_review;
    }

    @OnClick({R.id.btnGoOrder, R.id.btnGoHome})
    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick())
            return;

        switch (view.getId()) {
            case R.id.btnGoOrder:
                // The orders screen is started before finish, so this screen is gone from the back
                // stack once the orders list appears.
                ActivityUtils.startActivity(UserOrderActivity.class);
                finish();
                break;
            case R.id.btnGoHome:
                // No finish call is needed here: finishOtherActivities closes every activity
                // except MainActivity, this one included.
                ActivityUtils.finishOtherActivities(MainActivity.class);
                break;
        }
    }
}
