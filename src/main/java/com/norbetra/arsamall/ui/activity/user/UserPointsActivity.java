/*
 * Shows the user's points balance and a paged history of point changes. The balance is read from
 * UserManager's stored user when init runs. getList loads the history from UserEngine using page,
 * which refresh resets to 1 and load-more advances. Each response replaces the adapter's data on
 * page 1 and appends it otherwise, and a page with fewer than 20 records ends further loading.
 */
package com.norbetra.arsamall.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.bean.user.UserPointBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.UserEngine;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.view.TitleLayout;
import com.norbetra.arsamall.view.dialog.WebViewDescriptionDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * @desc: 用户积分
 */
public class UserPointsActivity extends BaseActivity {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;

    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.rvPoints)
    RecyclerView rvPoints;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Built in initRv; each row shows the note, the formatted creation time and a signed amount.
     */
    private BaseQuickAdapter<UserPointBean, BaseViewHolder> adapter;

    /**
     * One-based page index that getList both requests and checks on success, to choose between
     * replacing and appending.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_points;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleLayout.setRightIv(R.mipmap.icon_coupon_help, view -> {
            new WebViewDescriptionDialog(getContext(), 2).show();
        });
        UserBean userBean = UserManager.getInstance().getUser();
        if (userBean != null) {
            tvPoints.setText(userBean.getIntegral());
        }
        // initRv must run before getList, because the success callback writes into adapter.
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
                // Refresh restarts at page 1 so that the success handler replaces the rows instead
                // of appending them.
                page = 1;
                getList();
            }
        });
    }

    private void initRv() {
        rvPoints.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list does not take part in nested scrolling with its parent.
        rvPoints.setNestedScrollingEnabled(false);
        adapter = new BaseQuickAdapter<UserPointBean, BaseViewHolder>(R.layout.item_user_points) {
            @Override
            protected void convert(BaseViewHolder helper, UserPointBean item) {
                helper.setText(R.id.tvTitle, item.getNote())
                        .setText(R.id.tvTime, TimeUtils.millis2String(Long.parseLong(item.getCreateTime())));
                // Type "1" shows the amount with a minus sign, so integral "50" becomes "-50". Any
                // other type, including null, gets a plus sign.
                if (TextUtils.equals(item.getType(), "1")) {
                    helper.setText(R.id.tvPoint, "-" + item.getIntegral());
                } else {
                    helper.setText(R.id.tvPoint, "+" + item.getIntegral());
                }
            }
        };
        // The adapter shows this view while it has no records.
        adapter.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvPoints.setAdapter(adapter);
    }

    private void getList() {
        UserEngine.getUserPointList(page)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<UserPointBean>>() {
                    @Override
                    public void success(PageListResult<UserPointBean> data, String msg) {
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        if (data == null) return;
                        List<UserPointBean> list = data.getRecords();
                        // For example, 20 records on page 1 replace the rows and keep load-more
                        // on, while 8 records on page 2 are appended and load-more is ended with
                        // no more data.
                        if (page == 1) {
                            adapter.setNewData(list);
                            // Turns load-more back on in case an earlier short page had switched
                            // it off.
                            smartRefresh.setNoMoreData(false);
                            if (list == null || list.size() < 20) {
                                smartRefresh.finishRefreshWithNoMoreData();
                            }
                        } else {
                            // A null list on a later page adds no rows, but it still ends paging
                            // below.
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
                        // Stops both spinners on failure so the list does not stay stuck loading;
                        // a failed later page is asked again.
                        super.onFailure(code, msg);
                        if (page > 1) page--;
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }
}
