/*
 * Runs the first step of setting a new phone number: it loads the country list when the screen
 * starts, lets the user pick an area code from a popup, and opens SetNewPhone2Activity with the
 * chosen code and the typed number. The area code can only be set through the popup, and the popup
 * opens only after the country list has loaded with at least one entry. Clicks pass through a
 * fast-click check before being handled by view id.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.common.CountriesBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.HCommonLinearLayout;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;

import java.util.List;

/*
* 设置新手机
* */
public class SetNewPhoneActivity extends BaseActivity {

    @BindView(R.id.llSelectArea)
    HCommonLinearLayout llSelectArea;
    @BindView(R.id.etPhone)
    AppCompatEditText etPhone;
    @BindView(R.id.btnNext)
    Button btnNext;

    private String areaCode;
    /**
     * Stays null until getCountries succeeds, and showAreaCode does nothing while it is null or
     * empty.
     */
    private List<CountriesBean> countriesBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_new_phone;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        //初始化区号列表
        CommonEngine.getCountries()
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<List<CountriesBean>>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(List<CountriesBean> data, String msg) {
                        countriesBeanList = data;
                    }
                });
    }

    @OnClick({R.id.llSelectArea, R.id.btnNext})
    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.llSelectArea:
                showAreaCode(view);
                break;
            case R.id.btnNext:

                // areaCode is empty until a popup selection is made; in that case the row's
                // description text is shown as the message.
                if (TextUtils.isEmpty(areaCode)) {
                    ToastUtils.show(llSelectArea.getDesText());
                    return;
                }
                // The number is passed on as typed, without trimming or any format check beyond
                // emptiness.
                String phone = etPhone.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(etPhone.getHint().toString());
                    return;
                }
                Bundle bundle = new Bundle();
                // These keys must match the getStringExtra keys read by SetNewPhone2Activity.init.
                bundle.putString("areaCode", areaCode);
                bundle.putString("phone", phone);
                ActivityUtils.startActivity(bundle, SetNewPhone2Activity.class);
                break;
        }
    }

    private void showAreaCode(View view) {
        if (countriesBeanList != null && !countriesBeanList.isEmpty()) {
            // The popup position indexes into countriesBeanList; the country's number is stored
            // without a plus sign and displayed with one, so a number of 44 shows as "+44".
            YangUtils.getPhoneAreaCodeWindow(getContext(), view, countriesBeanList, (adapterView, view1, index, l) -> {
                areaCode = countriesBeanList.get(index).getNumber();
                llSelectArea.setContentText("+" + areaCode);
            });
        }
    }

}
