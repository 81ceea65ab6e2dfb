/*
 * Shows the user's demand orders as a paged, pull-to-refresh list with an edit mode for batch
 * deletion. The visibility of the bottom bar rlBottom doubles as the edit-mode flag: the edit text
 * in the title bar toggles it, row binding reads it to show check marks, and row taps change
 * selection only while it is visible. page, selectAll and each bean's select flag are the shared
 * state. getList loads page 1 to replace the data, or a later page to append to it. A delete made
 * here reloads the list, and a delete made on the detail screen arrives as an EventBus event that
 * removes one row.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.user.UserNeedBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.TitleLayout;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的需求单
 */
public class UserNeedActivity extends BaseActivity {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    @BindView(R.id.btnDelete)
    AppCompatButton btnDelete;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;

    /**
     * Binds rows from bean fields; its data list also holds each row's selection state.
     */
    private BaseQuickAdapter<UserNeedBean, BaseViewHolder> adapter;
    /**
     * 1-based number of the last requested page; a failed load-more rolls it back.
     */
    private int page = 1;
    /**
     * Mirrors the select-all icon; it is toggled by changeSelectAll and reset on delete, on an
     * empty first page, or when a row is deselected.
     */
    private boolean selectAll = false;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_need;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Toggling the bar and then calling notifyDataSetChanged rebinds every row, so each check
        // mark appears or disappears with edit mode.
        titleLayout.setRightTv(getString(R.string.title_edit), view -> {
            if (rlBottom.getVisibility() == View.VISIBLE) {
                rlBottom.setVisibility(View.GONE);
            } else {
                rlBottom.setVisibility(View.VISIBLE);
            }
            adapter.notifyDataSetChanged();
        });
        // The edit text stays hidden until the first page comes back non-empty.
        titleLayout.getRightTextView().setVisibility(View.GONE);
        initRv();
        getList();
    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Increments first so getList requests the next page; onFailure undoes this if the
                // request fails.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, so the success branch replaces the list rather than
                // appending.
                page = 1;
                getList();
            }
        });
    }

    private void changeSelectAll() {
        List<UserNeedBean> data = adapter.getData();
        // With no rows the tap does nothing, so the icon never shows all selected on an empty
        // list.
        if (data.isEmpty()) {
            return;
        }
        selectAll = !selectAll;
        if (selectAll) {
            tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_sel, 0, 0, 0);
        } else {
            tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_nosel, 0, 0, 0);
        }
        // Every loaded row, across all fetched pages, takes the new state.
        for (UserNeedBean bean : data) {
            bean.setSelect(selectAll);
        }
        adapter.notifyDataSetChanged();
    }

    private void initRv() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<UserNeedBean, BaseViewHolder>(R.layout.item_user_needs_list) {
            @Override
            protected void convert(BaseViewHolder holder, UserNeedBean bean) {
                // The header strip appears only above the first row.
                holder.getView(R.id.viewHead).setVisibility(holder.getLayoutPosition() == 0 ? View.VISIBLE : View.GONE);
                holder.setText(R.id.tvDate, YangUtils.getTimeFormat(bean.getCreateTime()));
                holder.setText(R.id.tvStatus, bean.getStatusText());
                holder.setText(R.id.tvProductName, bean.getGoodsName());
                holder.setText(R.id.tvDeliveryDate, bean.getNeedDate());
                holder.setText(R.id.tvDes, bean.getGoodsDetail());
                ImageView ivSelect = holder.getView(R.id.ivSelect);
                ivSelect.setBackgroundResource(bean.isSelect() ? R.mipmap.icon_ok_sel : R.mipmap.icon_ok_nosel);
                // Check marks show only in edit mode, which is why toggling edit mode must rebind
                // all rows.
                if (rlBottom.getVisibility() == View.VISIBLE) {
                    ivSelect.setVisibility(View.VISIBLE);
                } else {
                    ivSelect.setVisibility(View.GONE);
                }
                // Outside edit mode a tap on a row does nothing.
                holder.itemView.setOnClickListener(v -> {
                    if (rlBottom.getVisibility() == View.VISIBLE) {
                        bean.setSelect(!bean.isSelect());
                        // Deselecting any row clears select-all; selecting a row sets it only when
                        // the list holds exactly one row.
                        if (!bean.isSelect()) {
                            tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_nosel, 0, 0, 0);
                            selectAll = false;
                        } else {
                            if (adapter.getData().size() == 1) {
                                tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_sel, 0, 0, 0);
                                selectAll = true;
                            }
                        }
                        notifyDataSetChanged();
                    }
                });
                // Fast repeated taps are ignored so only one detail screen opens; the detail
                // screen reads the row as a Parcelable under the key "bean".
                holder.getView(R.id.tvDetail).setOnClickListener(v -> {
                    if (ViewClickUtils.isFastClick()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("bean", bean);
                    ActivityUtils.startActivity(bundle, UserNeedDetailActivity.class);
                });
            }
        };
        // The adapter shows this view whenever it has no rows.
        adapter.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvList.setAdapter(adapter);
    }

    private void getList() {
        UserEngine.needList(page)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<UserNeedBean>>() {
                    @Override
                    public void success(PageListResult<UserNeedBean> result, String msg) {
                        // Both spinners are stopped, whichever one started the request.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        if (result != null) {
                            List<UserNeedBean> records = result.getRecords();
                            // Page 1 replaces the list and decides whether the edit controls show;
                            // an empty first page also leaves edit mode and clears select-all.
                            if (page == 1) {
                                if (records != null) {
                                    if (records.isEmpty()) {
                                        titleLayout.getRightTextView().setVisibility(View.GONE);
                                        rlBottom.setVisibility(View.GONE);
                                        tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_nosel, 0, 0, 0);
                                        selectAll = false;
                                    } else {
                                        titleLayout.getRightTextView().setVisibility(View.VISIBLE);
                                    }
                                }
                                // setNoMoreData(false) turns load-more back on after an earlier
                                // end of list. A page shorter than 20 rows then marks the end
                                // again, e.g. 13 rows means no further page is requested.
                                adapter.setNewData(records);
                                smartRefresh.setNoMoreData(false);
                                if (records == null || records.size() < 20) {
                                    smartRefresh.finishRefreshWithNoMoreData();
                                }
                            } else {
                                // Later pages are appended; fewer than 20 rows, or none, marks the
                                // end of the list.
                                if (records != null) {
                                    adapter.addData(records);
                                }
                                if (records == null || records.size() < 20) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    }


                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        // A failed load-more steps page back, e.g. from 3 to 2, so the next pull
                        // asks for page 3 again; a failed refresh stays at 1.
                        super.onFailure(errorCode, errorMsg);
                        if (page > 1) page--;
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }

    private void deleteNeeds() {
        // Ignores fast repeated taps on delete.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        List<UserNeedBean> data = adapter.getData();
        if (data.isEmpty()) {
            return;
        }
        // Collects the ids of selected rows only; with none selected no request is sent.
        List<String> list = new ArrayList<>();
        for (UserNeedBean bean : data) {
            if (bean.isSelect()) {
                list.add(bean.getId());
            }
        }
        if (list.isEmpty()) {
            return;
        }

        // One request deletes all selected ids at once.
        UserEngine.needDelete(list)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object object, String msg) {
                        // After deleting, the list is reloaded from page 1 instead of removing
                        // rows locally, with nothing selected.
                        tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_nosel, 0, 0, 0);
                        selectAll = false;
                        page = 1;
                        getList();
                    }
                });
    }


    @OnClick({
            R.id.tvSelectAll,
            R.id.btnDelete,
    })
    public void onViewClicked(View view) {
        // Both bound views share this handler and are told apart by id.
        switch (view.getId()) {
            case R.id.tvSelectAll:
                changeSelectAll();
                break;
            case R.id.btnDelete:
                deleteNeeds();
                break;
        }
    }

    @Override
    public boolean isUseEventBus() {
        // Opting in is what lets eventMain receive events.
        return true;
    }

    @Override
    public void eventMain(MessageEvent event) {
        // Code 10 carries the id of a need deleted on the detail screen. The first row with that
        // id is removed locally, without reloading.
        switch (event.requestCode) {
            case 10:
                String id = (String) event.data;
                List<UserNeedBean> data = adapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (TextUtils.equals(data.get(i).getId(), id)) {
                        adapter.remove(i);
                        break;
                    }
                }
                break;
        }
    }
}
