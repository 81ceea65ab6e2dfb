/*
 * Shows a paged list of one shop's goods, fetched through ShopEngine and drawn by one adapter that
 * switches between a row and a grid layout. Each request sends the shared page, sortType and four
 * filter strings. A sort tab, an applied filter or a pull to refresh resets page to 1 before
 * calling getList, while load-more raises page first. getList's observer replaces the list on page
 * 1 and appends on later pages, and it rolls page back when a later page fails.
 */
package com.norbetra.arsamall.ui.activity.categories;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.ShopChangeGoodsAdapter;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.goods.CategoryTreeListBean;
import com.norbetra.arsamall.bean.shop.ShopGoodsBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.ShopEngine;
import com.norbetra.arsamall.ui.activity.home.SearchActivity;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.RecyclerSpace;
import com.norbetra.arsamall.view.TitleLayout;
import com.norbetra.arsamall.view.dialog.CategoriesFilterDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * One shop's goods ("merchantId") in one of its categories ("goodsCategory"; none: all of them),
 * paged, with sort tabs, a price and MOQ filter and a list/grid switch.
 */
public class ShopCategoriesResultActivity extends BaseActivity {

    @BindView(R.id.titleLayout) TitleLayout titleLayout;
    @BindView(R.id.tvRelevance) TextView tvRelevance;
    @BindView(R.id.tvBestselling) TextView tvBestselling;
    @BindView(R.id.tvPrice) TextView tvPrice;
    @BindView(R.id.btnChangeListType) ImageButton btnChangeListType;
    @BindView(R.id.tvFilter) TextView tvFilter;
    @BindView(R.id.rvList) RecyclerView rvList;
    @BindView(R.id.smartRefresh) SmartRefreshLayout smartRefresh;

    private ShopChangeGoodsAdapter goodsAdp;
    private CategoriesFilterDialog filterDialog;
    /**
     * The same instance that is added in grid mode is the one removed in list mode. A new instance
     * each time would leave spacing behind and stack it up.
     */
    private RecyclerSpace recyclerSpace = new RecyclerSpace(11);
    private int pad12 = SizeUtils.dp2px(12);

    private String merchantId;
    private String goodsClassId;
    private String title;
    /**
     * Raised before a load-more request and lowered again by onFailure, so it always names the
     * last page asked for or loaded.
     */
    private int page = 1;
    /** "0" relevance, "2" best selling, "3" price up, "4" price down (a second tap on price). */
    private String sortType = "0";
    private String minPrice;
    private String maxPrice;
    /**
     * The four filter bounds stay null until the filter dialog is applied, and every request sends
     * them as they are.
     */
    private String minMod;
    private String maxMod;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_categories_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        merchantId = getIntent().getStringExtra("merchantId");
        // Without a category, goodsClassId stays null and the title falls back to the
        // all-categories text.
        CategoryTreeListBean category = getIntent().getParcelableExtra("goodsCategory");
        if (category != null) {
            goodsClassId = category.getId();
            title = category.getName();
        } else {
            title = getString(R.string.all_categories);
        }
        titleLayout.setTitle(title);
        titleLayout.setRightIv(R.mipmap.categories_search, v -> {
            // Fast repeated taps are dropped so the search screen does not open twice.
            if (ViewClickUtils.isFastClick()) {
                return;
            }
            // Search type 1 with merchantId searches only this shop.
            Bundle bundle = new Bundle();
            bundle.putInt(SearchActivity.SEARCH_TYPE, 1);
            bundle.putString("merchantId", merchantId);
            ActivityUtils.startActivity(bundle, SearchActivity.class);
        });
        // The adapter starts empty, and the empty view shows until records arrive or when a page 1
        // comes back empty.
        goodsAdp = new ShopChangeGoodsAdapter(null);
        goodsAdp.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(goodsAdp);
        getList();
    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised first because getList reads the field. A failed load undoes
                // this in onFailure.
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

    @OnClick({R.id.tvRelevance, R.id.tvBestselling, R.id.tvPrice, R.id.btnChangeListType, R.id.tvFilter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvRelevance:
                sort("0", tvRelevance);
                break;
            case R.id.tvBestselling:
                sort("2", tvBestselling);
                break;
            case R.id.tvPrice:
                // Price toggles between ascending and descending. From "0" or "2", a tap gives
                // "3". Another tap while "3" gives "4", and a tap from "4" gives "3" again.
                sort(TextUtils.equals(sortType, "3") ? "4" : "3", tvPrice);
                break;
            case R.id.btnChangeListType:
                changeListType();
                break;
            case R.id.tvFilter:
                // Built once and reused, so each opening shows the same dialog rather than a new
                // one.
                if (filterDialog == null) {
                    // Shop goods have no category properties, so only price and MOQ are offered.
                    filterDialog = new CategoriesFilterDialog(getContext(), null,
                            (minPrice, maxPrice, minMod, maxMod, propertyMap) -> {
                                // The lambda's parameters shadow the fields, so this. is needed to
                                // store them. Otherwise the filter would never reach getList.
                                this.minPrice = minPrice;
                                this.maxPrice = maxPrice;
                                this.minMod = minMod;
                                this.maxMod = maxMod;
                                // New filters mean a new result set, so loading restarts from the
                                // first page.
                                page = 1;
                                getList();
                            });
                }
                filterDialog.show();
                break;
        }
    }

    /** Highlights the chosen tab and reloads from page 1 in the new order. */
    private void sort(String type, TextView selected) {
        sortType = type;
        int normal = ContextCompat.getColor(getContext(), R.color.color_333333);
        tvRelevance.setTextColor(normal);
        tvBestselling.setTextColor(normal);
        tvPrice.setTextColor(normal);
        selected.setTextColor(ContextCompat.getColor(getContext(), R.color.color_EC702D));
        // Every sort change reloads from page 1, which also resets the no-more-data state in
        // success.
        page = 1;
        getList();
    }

    /** Switches between one goods a row (type 0) and a two-column grid (type 1). */
    private void changeListType() {
        // Padding and the spacing decoration apply only to the grid. Adding on the way in and
        // removing on the way out keeps at most one decoration attached.
        if (goodsAdp.getType() == 0) {
            rvList.setPadding(pad12, 0, pad12, 0);
            rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
            rvList.addItemDecoration(recyclerSpace);
            btnChangeListType.setImageResource(R.mipmap.icon_switch_single_list);
            goodsAdp.setType(1);
        } else {
            rvList.setPadding(0, 0, 0, 0);
            rvList.setLayoutManager(new LinearLayoutManager(getContext()));
            rvList.removeItemDecoration(recyclerSpace);
            btnChangeListType.setImageResource(R.mipmap.icon_switch_double_list);
            goodsAdp.setType(0);
        }
        // Setting the adapter again makes the RecyclerView drop views already built for the old
        // type and rebind them with the new item layout.
        rvList.setAdapter(goodsAdp);
    }

    private void getList() {
        ShopEngine.getShopGoodsList(page, merchantId, goodsClassId, sortType, null,
                minPrice, maxPrice, minMod, maxMod)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<ShopGoodsBean>>() {
                    @Override
                    public void success(PageListResult<ShopGoodsBean> result, String msg) {
                        // A success with no data leaves the list as it is. onFinish still stops
                        // the refresh and load-more indicators.
                        if (result == null) {
                            return;
                        }
                        List<ShopGoodsBean> list = result.getRecords();
                        // Page 1 covers the first load, refresh, sort and filter. The title gets
                        // the total, e.g. a "Shoes" category with 45 goods shows "Shoes(45)".
                        if (page == 1) {
                            titleLayout.setTitle(title + "(" + result.getTotal() + ")");
                            goodsAdp.setNewData(list);
                            // Clears a no-more-data state left from an earlier list, so load-more
                            // works again after a refresh, sort or filter.
                            smartRefresh.setNoMoreData(false);
                            // A page shorter than 20 is taken as the last. With 45 goods, page 1
                            // has 20 and page 3 has 5, so load-more stops there. If only 40 exist,
                            // page 3 comes back empty and stops it.
                            if (list == null || list.size() < 20) {
                                smartRefresh.finishRefreshWithNoMoreData();
                            }
                        } else {
                            // A later page with null records adds nothing but still ends paging
                            // below.
                            if (list != null) {
                                goodsAdp.addData(list);
                            }
                            if (list == null || list.size() < 20) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // Only a failed load-more is undone, so the next pull asks for the same
                        // page again. Page 1 never drops to 0.
                        if (page > 1) page--;
                    }

                    @Override
                    public void onFinish() {
                        // The observer does not track whether a refresh or a load-more started it,
                        // so both indicators are ended.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }
}
