/*
 * Shows one merchant's goods as a paged, sortable list, drawn as a two-column grid or a single
 * column. newInstance stores the merchant id and display style; init reads them, sets up the
 * RecyclerView and loads page 1. The sort buttons, pull-to-refresh and load-more all change the
 * shared page and sortType fields and then call getList. Its callback either replaces or appends
 * rows and tells the refresh layout whether more pages remain. Tapping the search bar opens the
 * search screen scoped to this merchant.
 */
package com.norbetra.arsamall.ui.fragment.shop;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.ShopChangeGoodsAdapter;
import com.norbetra.arsamall.base.BaseFragment;
import com.norbetra.arsamall.bean.shop.ShopGoodsBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.ShopEngine;
import com.norbetra.arsamall.ui.activity.home.SearchActivity;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.RecyclerSpace;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class ShopAllGoodsFragment extends BaseFragment {

    @BindView(R.id.rbComprehensive)
    RadioButton rbComprehensive;
    @BindView(R.id.rbSales)
    RadioButton rbSales;
    @BindView(R.id.rbPrice)
    RadioButton rbPrice;
    @BindView(R.id.llSearch)
    QMUIRoundLinearLayout llSearch;
    @BindView(R.id.rgSort)
    RadioGroup rgSort;
    @BindView(R.id.rvList)
    RecyclerView rvGoods;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private ShopChangeGoodsAdapter goodsAdp;
    private RecyclerSpace recyclerSpace;

    private String merchantId;
    private String keywords;
    private String goodsClassId;
    /**
     * "1" selects the grid layout; any other value, including null, gives the single-column list.
     */
    private String goodsDisplayStyle;

    private int pad12 = SizeUtils.dp2px(12);
    /**
     * A 1-based page number shared by every callback. getList reads it when building the request
     * and again in its response handlers.
     */
    private int page = 1;
    /**
     * A sort code sent with each request: "0" from the comprehensive button, "2" from sales, and
     * "3" or "4" from the price button.
     */
    private String sortType = "0";

    /**
     * The bundle keys "id" and "goodsDisplayStyle" must match the keys that init reads.
     */
    public static ShopAllGoodsFragment newInstance(String id, String goodsDisplayStyle) {
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("goodsDisplayStyle",goodsDisplayStyle);
        ShopAllGoodsFragment fragment = new ShopAllGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_all_goods;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without arguments, merchantId and goodsDisplayStyle stay null, so the single-column
        // layout is used.
        if (getArguments() != null) {
            merchantId = getArguments().getString("id");
            goodsDisplayStyle = getArguments().getString("goodsDisplayStyle");
        }
        // The adapter must exist before getList, because the response writes straight into
        // goodsAdp.
        initRvGoods();
        getList();
    }

    @OnClick(R.id.llSearch)
    public void onViewClicked() {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("SEARCH_TYPE", 1);
        bundle.putString("merchantId", merchantId);
        ActivityUtils.startActivity(bundle, SearchActivity.class);
    }

    @Override
    public void setListener() {
        rbComprehensive.setOnClickListener(v -> {
            // Every sort change resets page to 1, so the response replaces the rows instead of
            // appending them.
            sortType = "0";
            page = 1;
            getList();
        });
        rbSales.setOnClickListener(v -> {
            sortType = "2";
            page = 1;
            getList();
        });
        rbPrice.setOnClickListener(v -> {
            // The price button toggles. The first tap after any other sort gives "3", the next
            // gives "4", and the next gives "3" again.
            if (TextUtils.equals(sortType, "3")) {
                sortType = "4";
            } else {
                sortType = "3";
            }
            page = 1;
            getList();
        });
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

    private void initRvGoods() {
        // Starts with no data, so the empty view shows until the first response arrives.
        goodsAdp = new ShopChangeGoodsAdapter(null);
        goodsAdp.setEmptyView(EmptyViewUtil.getEmptyView(getContext(),null));
        // Created once so that changeListType adds or removes this same decoration instance.
        recyclerSpace = new RecyclerSpace(11);
        changeListType();
    }

    /**
     * 改变列表样式
     */
    private void changeListType() {
        if (TextUtils.equals(goodsDisplayStyle, "1")) {
            // Grid mode gets 12dp of side padding plus item spacing; list mode clears the padding
            // and removes the spacing.
            rvGoods.setPadding(pad12, 0, pad12, 0);
            rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rvGoods.addItemDecoration(recyclerSpace);
            goodsAdp.setType(1);
        } else {
            rvGoods.setPadding(0, 0, 0, 0);
            rvGoods.setLayoutManager(new LinearLayoutManager(getContext()));
            rvGoods.removeItemDecoration(recyclerSpace);
            goodsAdp.setType(0);
        }
        rvGoods.setAdapter(goodsAdp);
    }

    private void getList() {
        // The request uses the page, merchantId and sortType values current at call time.
        // compose(bindToLifecycle()) ties the subscription to the fragment's lifecycle.
        ShopEngine.getShopGoodsList(page, merchantId, goodsClassId,
                sortType, keywords, null, null, null, null)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<ShopGoodsBean>>() {
                    @Override
                    public void success(PageListResult<ShopGoodsBean> result, String msg) {
                        // A null result leaves the list as it was.
                        if (null != result) {
                            List<ShopGoodsBean> list = result.getRecords();
                            // On page 1 the rows are replaced and the no-more flag is reset, so
                            // load-more works again after a refresh. Fewer than 20 records means
                            // this is the last page: 20 records allow another load, while 13 end
                            // it.
                            if (page == 1) {
                                goodsAdp.setNewData(list);
                                smartRefresh.setNoMoreData(false);
                                if (list == null || list.size() < 20) {
                                    smartRefresh.finishRefreshWithNoMoreData();
                                }
                            } else {
                                if (null != list) {
                                    goodsAdp.addData(list);
                                }
                                // The same 20-record rule applies to appended pages. A null list
                                // appends nothing and also ends paging.
                                if (list == null || list.size() < 20) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // Undoes the increment from onLoadMore. For example, if loading page 3
                        // fails, page returns to 2 and the next load-more asks for 3 again; page 1
                        // is never decremented.
                        if (page > 1) page--;
                    }

                    @Override
                    public void onFinish() {
                        // Both indicators are stopped whether the call came from a refresh, a
                        // load-more or a sort change.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }
}
