/*
 * Shows a paged list of system messages fetched through MsgEngine, with pull-to-refresh and
 * load-more. An edit mode reveals a checkbox on each row and a bottom bar for select-all and
 * delete. Tapping a row's detail view opens either an order detail or a web page. init installs
 * the edit toggle, builds the adapter and then loads page 1, and setListener routes refresh and
 * load-more through the shared page counter into getList. Edit mode is held only in rlBottom's
 * visibility, which convert reads for every row. Selection lives in each bean's select flag plus
 * the selectAll field, and the selection paths keep the two in step.
 */
package com.norbetra.arsamall.ui.activity.message;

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
import com.norbetra.arsamall.bean.msg.SystemMsgBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.MsgEngine;
import com.norbetra.arsamall.ui.activity.order.OrderDetailActivity;
import com.norbetra.arsamall.ui.activity.user.setting.WebProtocolActivity;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.TitleLayout;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SystemMessageActivity extends BaseActivity {


    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.rlBottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    @BindView(R.id.btnDelete)
    AppCompatButton btnDelete;

    /**
     * Built in initRvMsg before init's first getList call; its data list is what select-all,
     * per-row selection and delete all read and write.
     */
    private BaseQuickAdapter<SystemMsgBean,BaseViewHolder> msgAdp;
    /**
     * One-based page index; a refresh or a successful delete resets it to 1, and load-more
     * increments it before requesting and steps it back when the request fails.
     */
    private int page = 1;
    /**
     * True only while every loaded row is selected; it decides which select-all icon is shown and
     * is cleared whenever page 1 is reloaded.
     */
    private boolean selectAll = false;


    @Override
    protected int getLayoutId ( ) {
        return R.layout.activity_system_message;
    }

    @Override
    protected void init ( Bundle savedInstanceState ) {
        // The right title text toggles edit mode, showing the edit label while the bar is hidden
        // and the save label while it is shown; the full adapter refresh is needed because each
        // row decides its checkbox visibility in convert from rlBottom's visibility.
        titleLayout.setRightTv ( getString(R.string.title_edit), new View.OnClickListener() {
            @Override
            public void onClick ( View v ) {
                if (rlBottom.getVisibility() == View.VISIBLE) {
                    titleLayout.getRightTextView().setText ( getString(R.string.title_edit) );
                    rlBottom.setVisibility(View.GONE);
                } else {
                    titleLayout.getRightTextView().setText ( getString(R.string.save) );
                    rlBottom.setVisibility(View.VISIBLE);
                }
                msgAdp.notifyDataSetChanged();
            }
        } );
        initRvMsg();
        getList();
    }

    @Override
    public void setListener ( ) {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore ( RefreshLayout refreshLayout ) {
                page ++;
                getList();
            }

            @Override
            public void onRefresh ( RefreshLayout refreshLayout ) {
                page = 1;
                getList();
            }
        });
    }


    @OnClick({R.id.tvSelectAll, R.id.btnDelete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvSelectAll:
                changeSelectAll();
                break;
            case R.id.btnDelete:
                deleteMsg();
                break;
        }
    }

    /**
     * 全选
     */
    private void changeSelectAll() {
        List<SystemMsgBean> data = msgAdp.getData();
        // With no rows the toggle is ignored, so the select-all icon cannot be switched on for an
        // empty list.
        if (data.isEmpty()) {
            return;
        }
        // Because selectAll is false whenever some but not all rows are selected, a tap in that
        // state selects every row rather than clearing them.
        selectAll = !selectAll;
        if (selectAll) {
            tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_sel, 0, 0, 0);
        } else {
            tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_nosel, 0, 0, 0);
        }
        for ( SystemMsgBean systemMsgBean : data) {
            systemMsgBean.setSelect(selectAll);
        }
        msgAdp.notifyDataSetChanged();
    }

    private void initRvMsg() {
        // Created once and shared by every convert call; createTime is read as a string of epoch
        // milliseconds and passed through Long.parseLong before formatting.
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", YangUtils.getLocal());
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));

        msgAdp = new BaseQuickAdapter<SystemMsgBean,BaseViewHolder>(R.layout.item_message_system) {
            @Override
            protected void convert (BaseViewHolder holder, final SystemMsgBean item) {
                // Reset first because view holders are reused, so a row without createTime would
                // otherwise keep the time of the row bound to this holder before.
                holder.setText(R.id.tvTime, "");
                if (!TextUtils.isEmpty(item.getCreateTime()))
                    holder.setText(R.id.tvTime, simpleDateFormat.format(new Date(Long.parseLong(item.getCreateTime()))));
                holder.setText(R.id.tvTitle, item.getTips());
                ImageView ivSelect = holder.getView(R.id.ivSelect);
                ivSelect.setBackgroundResource(item.isSelect() ? R.mipmap.icon_ok_sel : R.mipmap.icon_ok_nosel);
                // Row checkboxes follow edit mode, which is read from the bottom bar's visibility
                // rather than from a separate flag.
                if (rlBottom.getVisibility() == View.VISIBLE) {
                    ivSelect.setVisibility(View.VISIBLE);
                } else {
                    ivSelect.setVisibility(View.GONE);
                }
                // A new listener is attached on each bind, so it always acts on the bean currently
                // shown in this holder.
                ivSelect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick ( View v ) {
                        item.setSelect(!item.isSelect());
                        // Deselecting any row clears select-all; selecting the last unselected row
                        // sets it.
                        boolean all = true;
                        for (SystemMsgBean bean : msgAdp.getData()) all &= bean.isSelect();
                        if (!item.isSelect()) {
                            tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_nosel, 0, 0, 0);
                            selectAll = false;
                        } else {
                            if (all) {
                                tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_sel, 0, 0, 0);
                                selectAll = true;
                            }
                        }
                        // A full refresh redraws this row's checkbox image from its new select
                        // flag.
                        notifyDataSetChanged();
                    }
                });
                holder.getView(R.id.tvDetail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The fast-click guard stops a quick double tap from opening the target
                        // screen twice.
                        if (ViewClickUtils.isFastClick()) {
                            return;
                        }
                        // Wap跳转
                        String type = item.getType();
                        Bundle bundle = new Bundle();
                        // Type "1" opens the order detail with the message's object id and flag;
                        // any other type, null included, opens the web page screen with the
                        // message title and a URL built from the local language and the message
                        // id.
                        if ("1".equals(type)) { // 到订单
                            bundle.putString("orderId", item.getObjectId());
                            bundle.putString("orderFlag", item.getObjectFlag());
                            ActivityUtils.startActivity(bundle, OrderDetailActivity.class);
                        } else {
                            String url = String.format("https://api.shop.example/wap/detail/message/%s/%s", YangUtils.getLocalLanguage(), item.getId());
                            bundle.putString("title", item.getTitle());
                            bundle.putString("url", url);
                            ActivityUtils.startActivity(bundle, WebProtocolActivity.class);
                        }
                    }
                });
            }
        };
        msgAdp.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvList.setAdapter( msgAdp );
    }

    private void getList() {
        // compose(bindToLifecycle()) ties the request to the activity's lifecycle, so callbacks
        // are not delivered after it is torn down.
        MsgEngine.getSystemMsgList(page).compose(bindToLifecycle()).subscribe(new NetResponseObserver<PageListResult<SystemMsgBean>>() {
            @Override
            public void success ( PageListResult<SystemMsgBean> result, String msg ) {
                // Both indicators are finished because this response may answer either a refresh
                // or a load-more.
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();

                // A null result changes nothing beyond stopping the indicators.
                if (result != null) {
                    List<SystemMsgBean> list = result.getRecords();
                    if (page == 1) {
                        // The reloaded rows start unselected, so select-all goes off with them.
                        selectAll = false;
                        tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_nosel, 0, 0, 0);
                        // An empty first page hides the edit button and the bottom bar and resets
                        // the label, which leaves edit mode.
                        if (list == null || list.isEmpty()) {
                            titleLayout.getRightTextView().setText ( getString(R.string.title_edit) );
                            titleLayout.getRightTextView().setVisibility(View.GONE);
                            rlBottom.setVisibility(View.GONE);
                        } else {
                            titleLayout.getRightTextView().setVisibility(View.VISIBLE);
                        }
                        msgAdp.setNewData(list);
                        // Load-more is re-enabled after a previous list hit its end. A page with
                        // fewer than 20 rows is treated as the last one: for example, 20 rows
                        // leave load-more on, while 12 rows or a null list end it.
                        smartRefresh.setNoMoreData(false);
                        if (list == null || list.size() < 20) {
                            smartRefresh.finishRefreshWithNoMoreData();
                        }
                    } else {
                        // Later pages are appended; a null list adds nothing but still ends
                        // loading.
                        if (list != null) {
                            msgAdp.addData(list);
                        }
                        if (list == null || list.size() < 20) {
                            smartRefresh.finishLoadMoreWithNoMoreData();
                        }
                    }
                }
            }

            @Override
            public void onFailure ( String code, String msg ) {
                // Both indicators are stopped because the failed call could have come from either
                // a refresh or a load-more; a failed later page is asked again.
                super.onFailure(code, msg);
                // The guard keeps page at 1 or above after a failed refresh.
                if (page > 1) page--;
                smartRefresh.finishRefresh();
                smartRefresh.finishLoadMore();
            }
        });
    }

    /**
     * 删除消息
     */
    private void deleteMsg() {
        // Collects the ids of the selected rows and sends them in one request; it returns without
        // a request on a fast repeat tap, an empty list or no selected rows.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        List<SystemMsgBean> data = msgAdp.getData();
        if (data.isEmpty()) {
            return;
        }
        List<String> delList = new ArrayList<>();
        for ( SystemMsgBean systemMsgBean : data) {
            if (systemMsgBean.isSelect()) {
                delList.add(systemMsgBean.getId());
            }
        }
        if (delList.isEmpty()) {
            return;
        }
        // The observer shows a loading dialog during the call. On success the list reloads from
        // page 1, which replaces the rows and clears the selection, while edit mode stays on
        // unless the reloaded list is empty.
        MsgEngine.systemMsgDelete(delList).compose(bindToLifecycle()).subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success ( Object o, String msg ) {
                page = 1;
                getList();
            }
        });
    }
}
