/*
 * Shows the privacy and agreement rows and opens a web page for the tapped one through
 * YangUtils.opWebViewAct. The activity keeps no state of its own.
 */
package com.norbetra.arsamall.ui.activity.user.setting;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;

public class ProtocolsSettingActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_protocols_setting;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @OnClick({R.id.llPrivacy, R.id.llAgreement})
    public void onViewClicked(View view) {
        // Ignores a click when ViewClickUtils.isFastClick() is true, before the view id is
        // examined.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            // The agreement row passes code 1 and the privacy row passes code 2, both to the same
            // web-page helper.
            case R.id.llAgreement:
                YangUtils.opWebViewAct(getContext(), 1);
                break;
            case R.id.llPrivacy:
                YangUtils.opWebViewAct(getContext(), 2);
                break;
        }
    }
}
