/*
 * Loads the country list once from CommonEngine.getCountries behind a loading dialog. The list
 * goes into an adapter that reads the current field on every bind to place the check mark.
 */
package com.norbetra.arsamall.ui.activity.common;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.common.CountriesBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.view.TitleLayout;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Country picker: lists the countries with their area codes and marks the one passed as the
 * "item" extra (an English name). The pick goes back as event 21 carrying the CountriesBean
 * (AddAddressActivity reads it), then the screen closes.
 */
public class SelectCountryActivity extends BaseActivity {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;

    /**
     * May be null when the extra is absent; then the check mark shows only for a row whose English
     * name is also null.
     */
    private String current;

    private BaseQuickAdapter<CountriesBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_country;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        current = getIntent().getStringExtra("item");
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<CountriesBean, BaseViewHolder>(R.layout.item_select_country) {
            @Override
            protected void convert(BaseViewHolder helper, CountriesBean item) {
                // setGone shows ivCheck only when the names match exactly, case included; e.g.
                // "France" against "france" leaves it hidden.
                helper.setText(R.id.tvName, item.getNameEn())
                        .setText(R.id.tvCode, "+" + item.getNumber())
                        .setGone(R.id.ivCheck, TextUtils.equals(item.getNameEn(), current));
                // The listener is set again on every bind, so a recycled row always posts the item
                // it now shows.
                helper.itemView.setOnClickListener(v -> {
                    EventBus.getDefault().post(new MessageEvent<>(21, item));
                    finish();
                });
            }
        };
        // The empty view appears while the list is empty, including before the request returns.
        adapter.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvList.setAdapter(adapter);
        getCountries();
    }

    private void getCountries() {
        CommonEngine.getCountries()
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<List<CountriesBean>>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(List<CountriesBean> list, String msg) {
                        // Replaces the whole data set with the server list.
                        adapter.setNewData(list);
                    }
                });
    }
}
