/*
 * Lets the user create or edit an address: with an "id" extra the saved address is fetched and
 * copied into the form, otherwise the form starts blank. The country list is fetched on every
 * open; it feeds the area-code popup and, for a new address, supplies the first entry's number as
 * the starting area code. The country name and code arrive through eventMain and the area code
 * through the popup. saveAddress then posts the form together with those three values in one
 * request and closes the screen on success.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.hjq.toast.ToastUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.common.CountriesBean;
import com.norbetra.arsamall.bean.user.UserAddressBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PostParam;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.ui.activity.common.SelectCountryActivity;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.EmojiFilterEditText;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.etFirst)
    EmojiFilterEditText etFirst;
    @BindView(R.id.etLast)
    EmojiFilterEditText etLast;
    @BindView(R.id.etPhone)
    EmojiFilterEditText etPhone;
    @BindView(R.id.etProvince)
    EmojiFilterEditText etProvince;
    @BindView(R.id.etCity)
    EmojiFilterEditText etCity;
    @BindView(R.id.etAddress)
    EmojiFilterEditText etAddress;
    @BindView(R.id.etAddress2)
    EmojiFilterEditText etAddress2;
    @BindView(R.id.etPostCode)
    EmojiFilterEditText etPostCode;
    @BindView(R.id.tvPhoneAreaCode)
    TextView tvPhoneAreaCode;
    @BindView(R.id.sbDefault)
    SwitchButton sbDefault;
    @BindView(R.id.tvCountry)
    TextView tvCountry;
    /**
     * Address id from the intent; empty or null marks a new address. It is sent unchanged as the
     * "id" param on save, so the same request serves create and update.
     */
    private String id;
    /**
     * Country name shown in tvCountry and its code, set only by getDetail or eventMain and posted
     * as "country" and "code".
     */
    private String country, countryCode;
    /**
     * Area code kept without the plus sign; every place that sets it adds "+" to the label, e.g.
     * "44" shows as "+44".
     */
    private String phoneCountry;
    /**
     * Stays null until the countries request succeeds; while it is null or empty, showAreaCode
     * does nothing.
     */
    private List<CountriesBean> countriesBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            //获取地址详情
            getDetail();
        }
        // Runs alongside getDetail with no fixed order between the two replies; its handler sets a
        // default area code only when id is empty, so an edited address keeps its own area code
        // whichever reply comes first.
        getCountriesCode();
    }

    /**
     * 获取地址详情
     */
    private void getDetail() {
        UserEngine.getUserAddressDetail(id)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<UserAddressBean>(new CommonLoadingDialog(getContext())) {

                    @Override
                    public void success(UserAddressBean result, String msg) {
                        // A null result leaves the form as it was.
                        if (result != null) {
                            phoneCountry = result.getPhoneCountry();
                            tvPhoneAreaCode.setText("+" + phoneCountry);
                            country = result.getCountry();
                            countryCode = result.getCode();
                            etFirst.setText(result.getFirstName());
                            etLast.setText(result.getLastName());
                            etPhone.setText(result.getPhoneNumber());
                            etProvince.setText(result.getProvince());
                            etCity.setText(result.getCity());
                            tvCountry.setText(country);
                            etPostCode.setText(result.getPostalCode());
                            etAddress.setText(result.getDetailAddress());
                            etAddress2.setText(result.getRegion());
                            // Case-sensitive string match: only exactly "true" turns the switch
                            // on, while "True", "1" or null leave it off.
                            sbDefault.setChecked(TextUtils.equals(result.getIsDefault(), "true"));
                        }
                    }
                });
    }


    /**
     * 获取区号
     */
    private void showAreaCode(View areaCodeRow) {
        if (countriesBeanList != null && !countriesBeanList.isEmpty()) {
            // The popup is anchored to the tapped row, and the chosen position indexes the same
            // list the popup shows, so that entry's number becomes the area code.
            YangUtils.getPhoneAreaCodeWindow(getContext(), areaCodeRow, countriesBeanList, (parent, view, position, id) -> {
                phoneCountry = countriesBeanList.get(position).getNumber();
                tvPhoneAreaCode.setText("+" + phoneCountry);
            });
        }
    }


    /**
     * 获取国家code
     */
    private void getCountriesCode() {
        CommonEngine.getCountries()
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<List<CountriesBean>>() {

                    @Override
                    public void success(List<CountriesBean> result, String msg) {
                        countriesBeanList = result;
                        // When editing, the area code from getDetail is kept rather than replaced
                        // by the list's first entry.
                        if (TextUtils.isEmpty(id)) {
                            if (result != null && !result.isEmpty()) {
                                phoneCountry = result.get(0).getNumber();
                                tvPhoneAreaCode.setText("+" + phoneCountry);
                            }
                        }
                    }
                });
    }


    /**
     * 保存地址
     */
    private void saveAddress() {
        // Each text field is read and trimmed at tap time, so blank fields go into the request as
        // empty strings.
        String first = etFirst.getText().toString().trim();
        String last = etLast.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String province = etProvince.getText().toString().trim();
        String city = etCity.getText().toString().trim();
        String address = etAddress.getText().toString().trim();
        String address2 = etAddress2.getText().toString().trim();
        String post = etPostCode.getText().toString().trim();
        boolean isDefault = sbDefault.isChecked();
        // phoneCountry, country and countryCode hold whatever the last detail load, popup pick or
        // country event left in them; isDefault is sent as a boolean.
        UserEngine.saveOrUpdateUserAddress(
                new PostParam("id", id),
                new PostParam("firstName", first),
                new PostParam("lastName", last),
                new PostParam("phoneCountry", phoneCountry),
                new PostParam("phoneNumber", phone),
                new PostParam("country", country),
                new PostParam("province", province),
                new PostParam("city", city),
                new PostParam("region", address2),
                new PostParam("detailAddress", address),
                new PostParam("postalCode", post),
                new PostParam("code", countryCode),
                new PostParam("isDefault", isDefault)
        )
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object result, String msg) {
                        ToastUtils.show(msg);
                        // The event with code 6 goes on the default bus before finish, so
                        // subscribers of that code hear of the save while this screen is still
                        // open.
                        EventBus.getDefault().post(new MessageEvent<>(6));
                        // In select mode (the order confirmation) the user picks the saved address.
                        if (getIntent().getBooleanExtra("select", false)) {
                            // All of this screen's extras are passed on, including "select"
                            // itself.
                            ActivityUtils.startActivity(getIntent().getExtras(), UserAddressActivity.class);
                        }
                        finish();
                    }
                });
    }

    @OnClick({R.id.llPhoneAreaCode, R.id.btnSave, R.id.tvCountry})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.tvCountry:
                Bundle bundle = new Bundle();
                // The current country is handed over under "item"; this screen changes country
                // only in getDetail and eventMain.
                bundle.putString("item", country);
                ActivityUtils.startActivity(bundle, SelectCountryActivity.class);
                break;
            case R.id.llPhoneAreaCode:
                showAreaCode(v);
                break;
            case R.id.btnSave:
                saveAddress();
                break;
        }
    }

    @Override
    public void eventMain(MessageEvent event) {
        // Only requestCode 21 is handled here, and its data must be a CountriesBean because it is
        // cast without a check.
        if (event.requestCode == 21) {
            CountriesBean bean = (CountriesBean) event.data;
            // The English name becomes both the stored country and the label text.
            country = bean.getNameEn();
            countryCode = bean.getCode();
            tvCountry.setText(country);
        }
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

}
