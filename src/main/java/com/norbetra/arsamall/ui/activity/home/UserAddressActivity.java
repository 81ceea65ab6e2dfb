/*
 * Lists the user's addresses page by page and lets them be picked, edited, added or deleted. Each
 * row depends on two switches: isSelect from the intent, and a manage mode stored only as the
 * visibility of rlBottom. convert and the row click read that visibility each time they run.
 * Refresh, load-more, a delete and event 6 all load through getList. Each page-1 load resets
 * no-more-data and then calls sendEdited, which, after an edit in select mode, sends the edited
 * address back. editId carries the address from edit() to that later reload.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.user.UserAddressBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.TitleLayout;
import com.norbetra.arsamall.view.dialog.CommonDialog;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The user's shipping addresses, paged. A row's edit opens AddAddressActivity with its "id"; with
 * the "select" extra (ConfirmOrderActivity) tapping a row picks it and event 9 carries it back.
 * The title's Edit switches to delete mode (select all / delete); a delete posts event 16 so the
 * order screen drops an address that may be gone.
 */
public class UserAddressActivity extends BaseActivity {

    @BindView(R.id.rvAddress)
    RecyclerView rvAddress;
    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.btnAdd)
    Button btnAdd;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * 1-based page number; onFailure steps it back after a failed load-more.
     */
    private int page = 1;
    /** Started to pick an address for an order. */
    private boolean isSelect;
    /**
     * Mirrors the select-all icon; changed only through setSelectAll, which keeps the icon and
     * every row's flag in step.
     */
    private boolean selectAll = false;
    /** The address opened for editing; in select mode its saved version is sent back as event 9. */
    private String editId;

    private BaseQuickAdapter<UserAddressBean, BaseViewHolder> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        isSelect = getIntent().getBooleanExtra("select", false);
        // The right title button switches manage mode, whose state is rlBottom's visibility rather
        // than a field.
        titleLayout.setRightTv(getString(R.string.title_edit), v -> {
            // With no rows the screen will not enter manage mode, but it can always leave it.
            if (adapter.getData().isEmpty() && rlBottom.getVisibility() != View.VISIBLE) {
                return;
            }
            boolean manage = rlBottom.getVisibility() != View.VISIBLE;
            rlBottom.setVisibility(manage ? View.VISIBLE : View.GONE);
            llBottom.setVisibility(manage ? View.GONE : View.VISIBLE);
            // Refresh and load-more are off while rows are being marked, so the list cannot change
            // under the selection.
            smartRefresh.setEnableRefresh(!manage);
            smartRefresh.setEnableLoadMore(!manage);
            titleLayout.getRightTextView().setText(getString(manage ? R.string.ok : R.string.title_edit));
            // Clears all marks when entering and when leaving, and redraws the rows so each shows
            // a checkbox or an edit button to match the mode.
            setSelectAll(false);
        });
        initRv();
        getList();
    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request; a failed load-more steps it back.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                getList();
            }
        });
    }

    @OnClick({R.id.btnAdd, R.id.tvSelectAll, R.id.btnDelete})
    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnAdd:
                editId = null;
                ActivityUtils.startActivity(AddAddressActivity.class);
                break;
            case R.id.tvSelectAll:
                setSelectAll(!selectAll);
                break;
            case R.id.btnDelete:
                delete();
                break;
        }
    }

    private void setSelectAll(boolean all) {
        selectAll = all;
        // Sets only the start drawable; the zeros leave the other sides empty.
        tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(
                all ? R.mipmap.icon_ok_sel : R.mipmap.icon_ok_nosel, 0, 0, 0);
        for (UserAddressBean bean : adapter.getData()) {
            // Marks only the rows already loaded, so rows on pages not yet loaded are never part
            // of a delete.
            bean.setSelect(all);
        }
        // Full redraw, since every row's icon may change.
        adapter.notifyDataSetChanged();
    }

    private void initRv() {
        rvAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<UserAddressBean, BaseViewHolder>(R.layout.item_user_address) {
            @Override
            protected void convert(BaseViewHolder helper, UserAddressBean item) {
                // showAddress is used if set; otherwise the parts are joined, for example "12 Main
                // St, Town, State, Country".
                String address = !TextUtils.isEmpty(item.getShowAddress()) ? item.getShowAddress()
                        : item.getDetailAddress() + ", " + item.getCity() + ", " + item.getProvince()
                        + ", " + item.getCountry();
                // Read at bind time, so a change of mode shows only after a rebind, which
                // setSelectAll triggers.
                boolean manage = rlBottom.getVisibility() == View.VISIBLE;
                helper.setText(R.id.tvName, item.getFirstName() + " " + item.getLastName())
                        .setText(R.id.tvPhone, "+" + item.getPhoneCountry() + " " + item.getPhoneNumber())
                        .setText(R.id.tvAddress, address)
                        .setGone(R.id.tvDefault, TextUtils.equals(item.getIsDefault(), "true"))
                        .setGone(R.id.ivSelect, manage)
                        .setGone(R.id.tvEdit, !manage);
                ImageView ivSelect = helper.getView(R.id.ivSelect);
                // Icon and listeners are set on every bind, because view holders are reused for
                // other items.
                ivSelect.setImageResource(item.isSelect() ? R.mipmap.icon_ok_sel : R.mipmap.icon_ok_nosel);
                helper.getView(R.id.tvEdit).setOnClickListener(v -> edit(item));
                // In manage mode a row tap toggles its mark; in select mode it returns the
                // address; otherwise it opens the edit screen.
                helper.itemView.setOnClickListener(v -> {
                    if (rlBottom.getVisibility() == View.VISIBLE) {
                        item.setSelect(!item.isSelect());
                        // Updates this row's icon directly instead of rebinding the list.
                        ivSelect.setImageResource(item.isSelect() ? R.mipmap.icon_ok_sel : R.mipmap.icon_ok_nosel);
                    } else if (isSelect) {
                        // The pick goes back to ConfirmOrderActivity as event 9.
                        EventBus.getDefault().post(new MessageEvent<>(9, item));
                        finish();
                    } else {
                        edit(item);
                    }
                });
            }
        };
        adapter.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvAddress.setAdapter(adapter);
    }

    /**
     * Opens AddAddressActivity in edit mode; it loads the address from its "id".
     */
    private void edit(UserAddressBean item) {
        // Has its own fast-click check, because the edit button and the row tap reach this method
        // without going through onViewClicked.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        // Remembered so the page-1 reload after saving can send the updated address back.
        editId = item.getId();
        Bundle bundle = new Bundle();
        bundle.putString("id", item.getId());
        ActivityUtils.startActivity(bundle, AddAddressActivity.class);
    }

    private void getList() {
        UserEngine.getUserAddressList(page)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<UserAddressBean>>() {
                    @Override
                    public void success(PageListResult<UserAddressBean> data, String msg) {
                        // Indicators are stopped first, so a null body below still ends them.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        if (data == null) return;
                        List<UserAddressBean> list = data.getRecords();
                        if (page == 1) {
                            adapter.setNewData(list);
                            smartRefresh.setNoMoreData(false);
                            // A page with fewer than 20 rows is taken as the last; the request
                            // itself sends no page size.
                            if (list == null || list.size() < 20) {
                                smartRefresh.finishRefreshWithNoMoreData();
                            }
                            // Runs after setNewData, so the bean it posts carries the reloaded
                            // values.
                            sendEdited();
                        } else {
                            if (list != null) {
                                adapter.addData(list);
                            }
                            if (list == null || list.size() < 20) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // On failure the indicators are stopped here, because success stops them
                        // at its start.
                        super.onFailure(code, msg);
                        // Undoes the load-more increment; a failed refresh stays on page 1.
                        if (page > 1) page--;
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }

    /**
     * In select mode, an address just edited is handed to the order screen with its new values.
     */
    private void sendEdited() {
        // Outside select mode an edit only needs to show in the reloaded list.
        if (!isSelect || editId == null) {
            return;
        }
        for (UserAddressBean bean : adapter.getData()) {
            // A matching id posts event 9 with the freshly loaded bean.
            if (TextUtils.equals(bean.getId(), editId)) {
                EventBus.getDefault().post(new MessageEvent<>(9, bean));
            }
        }
        // Cleared whether or not a match was found, so a later refresh does not send it again.
        editId = null;
    }

    private void delete() {
        // Collects the ids of marked rows; if none are marked, a toast is shown and no dialog
        // opens.
        List<String> idList = new ArrayList<>();
        for (UserAddressBean bean : adapter.getData()) {
            if (bean.isSelect()) {
                idList.add(bean.getId());
            }
        }
        if (idList.isEmpty()) {
            ToastUtils.show(getString(R.string.delete_cart_goods_nodata_hint));
            return;
        }
        new CommonDialog(getContext()).builder()
                .setMsg(getString(R.string.delete_address_hint, idList.size() + ""))
                .setLeftBtn("", null)
                .setRightBtn(getString(R.string.yes), v -> UserEngine.deleteUserAddress(idList)
                        .compose(bindToLifecycle())
                        .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                            @Override
                            public void success(Object o, String msg) {
                                ToastUtils.show(msg);
                                // The deleted ids are posted as event 16 before the list reloads.
                                EventBus.getDefault().post(new MessageEvent<>(16, idList));
                                // Clears the marks and the select-all icon before the reload
                                // replaces the rows.
                                setSelectAll(false);
                                // Reloads from page 1, because deleted rows shift the later pages.
                                page = 1;
                                getList();
                            }
                        }))
                .show();
    }

    @Override
    public void eventMain(MessageEvent event) {
        // Code 6: AddAddressActivity saved an address, so the list is reloaded.
        if (event.requestCode == 6) {
            page = 1;
            getList();
        }
    }

    @Override
    public boolean isUseEventBus() {
        // Returning true opts this screen in to the events handled by eventMain.
        return true;
    }
}
