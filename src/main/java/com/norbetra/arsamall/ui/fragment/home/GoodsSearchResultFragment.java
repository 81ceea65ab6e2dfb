/*
 * Fills a list from GoodsEngine.goodsPageList, sending currentPage, pageSize 20, keywords and
 * sortType. page, keywords and sortType are shared state: sort, updateKeyWord and pull-to-refresh
 * reset page to 1 before loading, and load-more increments it. The response handler reads page to
 * decide between replacing and appending. A page with fewer than 20 records, or none, marks the
 * end so load-more stops, and a failed later page steps page back.
 */
package com.norbetra.arsamall.ui.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.ChangeGoodsAdapter;
import com.norbetra.arsamall.base.BaseFragment;
import com.norbetra.arsamall.bean.GoodsBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.PostParam;
import com.norbetra.arsamall.http.engine.GoodsEngine;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Goods tab of SearchResultActivity: the mall's goods matching the keyword (argument "search",
 * later updateKeyWord), sortable and paged by 20.
 */
public class GoodsSearchResultFragment extends BaseFragment {

    @BindView(R.id.rbComprehensive)
    RadioButton rbComprehensive;
    @BindView(R.id.rbSales)
    RadioButton rbSales;
    @BindView(R.id.rbPrice)
    RadioButton rbPrice;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private ChangeGoodsAdapter goodsAdp;
    private String keywords;
    private int page = 1;
    /** "0" relevance, "2" best selling, "3" price up, "4" price down (a second tap on price). */
    private String sortType = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_search_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A keyword set by updateKeyWord before the view existed wins over the argument.
        if (keywords == null && getArguments() != null) {
            keywords = getArguments().getString("search");
        }
        goodsAdp = new ChangeGoodsAdapter(null);
        goodsAdp.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(goodsAdp);
        // This first load uses whatever keyword and sortType are set at this point.
        getList();
    }

    /** Searches again from page 1 with a new keyword. */
    public void updateKeyWord(String key) {
        keywords = key;
        page = 1;
        // Before init the view is not there yet; init then loads with this keyword.
        if (goodsAdp != null && smartRefresh != null) {
            getList();
        }
    }

    @Override
    public void setListener() {
        rbComprehensive.setOnClickListener(v -> sort("0"));
        rbSales.setOnClickListener(v -> sort("2"));
        // Price toggles: from "3" a tap sends "4", and from "0", "2" or "4" it sends "3".
        rbPrice.setOnClickListener(v -> sort(TextUtils.equals(sortType, "3") ? "4" : "3"));
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // page is raised before the request. If this page fails, onFailure lowers it
                // again, so the next load-more retries the same number.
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

    private void sort(String type) {
        sortType = type;
        page = 1;
        getList();
    }

    private void getList() {
        GoodsEngine.goodsPageList(
                new PostParam("currentPage", page + ""),
                new PostParam("pageSize", String.valueOf(20)),
                new PostParam("keywords", keywords),
                new PostParam("sortType", sortType))
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<GoodsBean>>() {
                    @Override
                    public void success(PageListResult<GoodsBean> result, String msg) {
                        // A null smartRefresh means the view is no longer bound, so the response
                        // is dropped.
                        if (result == null || smartRefresh == null) {
                            return;
                        }
                        List<GoodsBean> records = result.getRecords();
                        // page is read when the response arrives, not when the request was made.
                        if (page == 1) {
                            goodsAdp.setNewData(records);
                            // Clears any end-of-list flag left by an earlier search or sort, so
                            // load-more works again for the new first page.
                            smartRefresh.setNoMoreData(false);
                            // Example: 20 records keep load-more on, while 7 records or null end
                            // the list right after the first page.
                            if (records == null || records.size() < 20) {
                                smartRefresh.finishRefreshWithNoMoreData();
                            }
                        } else {
                            if (records != null) {
                                goodsAdp.addData(records);
                            }
                            // Example: page 2 with 20 records allows page 3, and page 3 with 5
                            // records appends them and stops further loading.
                            if (records == null || records.size() < 20) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // Only later pages step back; a failed first page leaves page at 1.
                        if (page > 1) page--;
                    }

                    @Override
                    public void onFinish() {
                        // Ends both the refresh and the load-more indicators, whichever one
                        // started this request; this is skipped once the view is unbound.
                        if (smartRefresh != null) {
                            smartRefresh.finishRefresh();
                            smartRefresh.finishLoadMore();
                        }
                    }
                });
    }
}
