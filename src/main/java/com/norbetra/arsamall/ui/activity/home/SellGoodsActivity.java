/*
 * Collects a merchant application and sends it to the server. init turns the agreement keyword
 * into a link and loads the country list; the first country gives the default area code, and the
 * area-code row opens a picker over the same list. submit trims the fields and checks, in order,
 * the required fields, the phone, the e-mail format and the agreement box. The first failed check
 * shows a toast and stops the submit. Otherwise a sorted map is sent, and the screen closes only
 * when the request succeeds.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.RegexUtils;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.common.CountriesBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.util.List;
import java.util.TreeMap;

/**
 * 商家申请: the merchant application form (shop, contact, phone with area code, e-mail, address,
 * main goods), sent with the merchant agreement accepted; ShopManager opens it while the user has
 * not applied or was rejected.
 */
public class SellGoodsActivity extends BaseActivity {

    @BindView(R.id.etShopName)
    AppCompatEditText etShopName;
    @BindView(R.id.etContactName)
    AppCompatEditText etContactName;
    @BindView(R.id.tvPhoneAreaCode)
    TextView tvPhoneAreaCode;
    @BindView(R.id.etPhone)
    AppCompatEditText etPhone;
    @BindView(R.id.etEmail)
    AppCompatEditText etEmail;
    @BindView(R.id.etAddress)
    AppCompatEditText etAddress;
    @BindView(R.id.etBusiness)
    AppCompatEditText etBusiness;
    @BindView(R.id.cbAgree)
    CheckBox cbAgree;
    @BindView(R.id.tvAgreement)
    QMUISpanTouchFixTextView tvAgreement;

    /** Phone area code without "+", the first country's until one is picked. */
    private String phoneCountry;
    /**
     * Null until the countries request succeeds; the area-code picker does nothing before then.
     */
    private List<CountriesBean> countriesBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sell_goods;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Lets the clickable span set on the next line receive taps.
        tvAgreement.setMovementMethodDefault();
        // Wraps the keyword inside the agreement text in a span whose click opens the web view
        // with code 7.
        tvAgreement.setText(YangUtils.generateSp(tvAgreement.getText().toString(),
                getString(R.string.sell_goods_agreement_keyword),
                view -> YangUtils.opWebViewAct(getContext(), 7)));
        CommonEngine.getCountries()
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<List<CountriesBean>>() {
                    @Override
                    public void success(List<CountriesBean> result, String msg) {
                        countriesBeanList = result;
                        // The null check fills in the default only while nothing is set, so a code
                        // already picked is never overwritten.
                        if (result != null && !result.isEmpty() && phoneCountry == null) {
                            // Example: if the first country's number is "60", the label reads
                            // "+60" and "60" is what gets sent.
                            phoneCountry = result.get(0).getNumber();
                            tvPhoneAreaCode.setText("+" + phoneCountry);
                        }
                    }
                });
    }

    @OnClick({R.id.llPhoneAreaCode, R.id.btnSubmit})
    public void onViewClicked(View v) {
        // Ignores a tap that comes too soon after the previous one.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.llPhoneAreaCode:
                // Until the list has loaded, tapping the row does nothing.
                if (countriesBeanList != null && !countriesBeanList.isEmpty()) {
                    YangUtils.getPhoneAreaCodeWindow(getContext(), v, countriesBeanList, (parent, view, position, id) -> {
                        // position indexes the same list the window was built from.
                        phoneCountry = countriesBeanList.get(position).getNumber();
                        tvPhoneAreaCode.setText("+" + phoneCountry);
                    });
                }
                break;
            case R.id.btnSubmit:
                submit();
                break;
        }
    }

    private static String text(AppCompatEditText et) {
        // Null text counts as empty, and trimming makes input of only spaces empty too, so such
        // input fails the checks below.
        return et.getText() == null ? "" : et.getText().toString().trim();
    }

    private void submit() {
        String shopName = text(etShopName);
        String contact = text(etContactName);
        String phone = text(etPhone);
        String email = text(etEmail);
        String address = text(etAddress);
        // Shop, contact and address share one message; phone, e-mail and agreement each get their
        // own.
        if (TextUtils.isEmpty(shopName) || TextUtils.isEmpty(contact) || TextUtils.isEmpty(address)) {
            ToastUtils.show(getString(R.string.sell_goods_fill_in));
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show(getString(R.string.toast_input_phone));
            return;
        }
        // E-mail is optional: an empty value passes and is sent as "".
        if (!TextUtils.isEmpty(email) && !RegexUtils.isEmail(email)) {
            ToastUtils.show(getString(R.string.input_valid_email));
            return;
        }
        if (!cbAgree.isChecked()) {
            ToastUtils.show(getString(R.string.please_check_agreement));
            return;
        }
        // A TreeMap keeps the keys sorted by name; the map is handed to UserEngine unchanged.
        TreeMap<String, Object> map = new TreeMap<>();
        map.put("merchantName", shopName);
        map.put("contactName", contact);
        // Null if the country list never loaded, because no default was set.
        map.put("phoneCountry", phoneCountry);
        map.put("phoneNumber", phone);
        map.put("email", email);
        map.put("address", address);
        // Main business is optional and is not checked.
        map.put("mainBusiness", text(etBusiness));
        UserEngine.merchantApply(map)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object o, String msg) {
                        // finish runs only here, on success; a failed request leaves the form
                        // filled in for another try.
                        ToastUtils.show(msg);
                        finish();
                    }
                });
    }
}
