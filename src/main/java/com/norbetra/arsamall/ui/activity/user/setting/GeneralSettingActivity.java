/*
 * Shows general settings: a clear-cache row whose content text is the total cache size reported by
 * CleanDataUtils, and a message switch. Clicking the row opens a confirmation dialog unless the
 * click is flagged as fast. Confirming clears all cache and reads the size again, so the row shows
 * the new total.
 */
package com.norbetra.arsamall.ui.activity.user.setting;

import android.os.Bundle;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.kyleduo.switchbutton.SwitchButton;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.utils.CleanDataUtils;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.norbetra.arsamall.view.dialog.ClearCacheDialog;

public class GeneralSettingActivity extends BaseActivity {
    @BindView(R.id.llClearCache)
    HCommonLinearLayout llClearCache;
    @BindView(R.id.sbMsg)
    SwitchButton sbMsg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_general_setting;
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // The size is computed once when the screen initializes and is refreshed only after a
        // confirmed clear.
        llClearCache.setContentText(CleanDataUtils.getTotalCacheSize(getContext()));
    }

    @Override
    public void setListener() {
        llClearCache.setOnClickListener(view -> {
            if (!ViewClickUtils.isFastClick()) {
                new ClearCacheDialog(getContext(),
                        confirmView -> {
                            // The cache is cleared before the size is read again, so the refreshed
                            // text reflects the emptied cache rather than the old total.
                            CleanDataUtils.clearAllCache(getContext());
                            llClearCache.setContentText(CleanDataUtils.getTotalCacheSize(getContext()));
                        }).builder().show();
            }
        });

        sbMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
    }
}
