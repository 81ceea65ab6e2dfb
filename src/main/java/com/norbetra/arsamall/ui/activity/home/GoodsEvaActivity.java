/*
 * Loads one goods' comments page by page into a refreshable list. init reads the goods id, sets up
 * the adapter and fetches page 1; setListener maps pull-to-refresh to page 1 and load-more to the
 * next page. Both go through getList, whose response handler reads the same page field to decide
 * between replacing and appending. A page shorter than PAGE_SIZE marks the end of the data.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.GoodsEvaAdapter;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.goods.GoodsCommentBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.GoodsEngine;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.view.TitleLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * All comments of one goods (the "goodsId" extra), 20 a page, with pictures, specs and time; the
 * title shows the total.
 */
public class GoodsEvaActivity extends BaseActivity {

    /**
     * Sent as the page size and also used as the end test: a page with fewer records than this is
     * taken as the last one.
     */
    private static final int PAGE_SIZE = 20;

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private GoodsEvaAdapter evaAdapter;
    /**
     * Read once in init and passed to every request as is; null if the extra is missing.
     */
    private String goodsId;
    /**
     * 1-based number of the page in flight; the response handler reads it again, so it must not
     * change between sending and handling.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_eva;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        goodsId = getIntent().getStringExtra("goodsId");
        // Type 0 is the full entry: pictures, spec line and time.
        evaAdapter = new GoodsEvaAdapter(getContext(), 0);
        // Shown when the adapter holds no records, for example after a first page that came back
        // empty.
        evaAdapter.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(evaAdapter);
        // First load, made directly; the refresh listener is not involved.
        getList();
    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Advanced before the request; onFailure steps it back so a retry asks for the
                // same page again.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reset so the response replaces the list instead of appending to it.
                page = 1;
                getList();
            }
        });
    }

    private void getList() {
        GoodsEngine.getGoodsComment(page, PAGE_SIZE, goodsId)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<GoodsCommentBean>>() {
                    @Override
                    public void success(PageListResult<GoodsCommentBean> result, String msg) {
                        // A null result leaves the list untouched; onFinish still stops the
                        // indicators.
                        if (result == null) {
                            return;
                        }
                        List<GoodsCommentBean> records = result.getRecords();
                        // Page 1 means either the first load or a pull-to-refresh.
                        if (page == 1) {
                            // The title shows the server's total, not the number of rows loaded so
                            // far.
                            titleLayout.setTitle(String.format(getString(R.string.goods_detail_reviews), result.getTotal()));
                            evaAdapter.setNewData(records);
                            // Clears a no-more-data state left by an earlier end of list, so
                            // load-more works again after a refresh.
                            smartRefresh.setNoMoreData(false);
                            // Example: 20 records leave load-more open; 7 records, or none, mark
                            // the end at once.
                            if (records == null || records.size() < PAGE_SIZE) {
                                smartRefresh.finishRefreshWithNoMoreData();
                            }
                        } else {
                            // A null page on load-more adds nothing, but the check below still
                            // ends the list.
                            if (records != null) {
                                evaAdapter.addData(records);
                            }
                            if (records == null || records.size() < PAGE_SIZE) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // Undoes the increment from onLoadMore; page 1 stays 1, so a failed
                        // refresh never goes to page 0.
                        if (page > 1) page--;
                    }

                    @Override
                    public void onFinish() {
                        // Both indicators are stopped on success and on failure, because the
                        // handler does not track which gesture started the request.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }
}
