/*
 * Shows a paged goods list for a category and/or search keywords, with three sort tabs, a
 * one-column/two-column toggle and a filter dialog. Every query input lives in fields (page,
 * sortType, the price and mod ranges and propertyMap), and getList sends them all on each request.
 * Sort tabs, filter confirmation and pull-to-refresh set page to 1 and reload, while load more
 * increments it; the response handler then either replaces the list or appends to it. The
 * category's filter properties are fetched once in init and handed to the dialog when it is next
 * built.
 */
package com.norbetra.arsamall.ui.activity.categories;

import android.os.Bundle;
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
import com.norbetra.arsamall.adapter.ChangeGoodsAdapter;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.GoodsBean;
import com.norbetra.arsamall.bean.common.ValuePropListBean;
import com.norbetra.arsamall.bean.goods.CategoryTreeListBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.PostParam;
import com.norbetra.arsamall.http.engine.CommonEngine;
import com.norbetra.arsamall.http.engine.GoodsEngine;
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

public class CategoriesResultActivity extends BaseActivity {

    /**
     * Intent extra key for a parcelable CategoryTreeListBean; when it is absent no category id is
     * sent and the title is left unchanged.
     */
    public static final String GOODS_CATEGORY = "goodsCategory";
    /**
     * Intent extra key for the search keywords string, sent as the keywords parameter.
     */
    public static final String KEYWORDS = "keywords";

    private CategoriesFilterDialog categoriesFilterDialog;

    @BindView(R.id.titleLayout) TitleLayout titleLayout;
    @BindView(R.id.tvRelevance) TextView tvRelevance;
    @BindView(R.id.tvBestselling) TextView tvBestselling;
    @BindView(R.id.tvPrice) TextView tvPrice;
    @BindView(R.id.btnChangeListType) ImageButton btnChangeListType;

    @BindView(R.id.tvFilter) TextView tvFilter;

    @BindView(R.id.rvList) RecyclerView rvList;
    @BindView(R.id.smartRefresh) SmartRefreshLayout smartRefresh;

    private ChangeGoodsAdapter goodsAdp;

    private String goodsCategoryId;
    private String keywords;

    private CategoryTreeListBean categoryTreeListBean;
    /**
     * One-based page number sent as currentPage; 1 means the list is replaced rather than appended
     * to.
     */
    private int page = 1;
    /**
     * Sort code sent to the server: the tabs set 0 for relevance, 2 for bestselling and 3 for
     * price.
     */
    private String sortType = "0";
    private String minPrice;//最低价格
    private String maxPrice;//最高价格
    private String minMod;//最少庹数
    private String maxMod;//最大庹数
    private String propertyMap;//其他属性

    /**
     * Both layout managers are created once and swapped by changeListType, so each instance is
     * reused across toggles.
     */
    private LinearLayoutManager linearLayoutManager;
    private GridLayoutManager gridLayoutManager;
    /**
     * Item spacing that is added only while the grid layout is active.
     */
    private RecyclerSpace recyclerSpace;
    /**
     * Twelve dp in pixels, used as the list's left and right padding in grid mode.
     */
    private int pad12 = SizeUtils.dp2px(12);

    /**
     * Filter properties for the category; null until getCategoryProp succeeds.
     */
    private List<ValuePropListBean> propListBeans;


    @Override
    protected void init(Bundle savedInstanceState) {
        titleLayout.setRightIv(R.mipmap.categories_search, v -> {
            if (ViewClickUtils.isFastClick()){
                return;
            }
            ActivityUtils.startActivity(SearchActivity.class);
        });
        // For a pure keyword search the extra may be missing, leaving goodsCategoryId null.
        categoryTreeListBean = getIntent().getParcelableExtra(GOODS_CATEGORY);
        if (categoryTreeListBean != null) {
            goodsCategoryId = categoryTreeListBean.getId();
        }
        keywords = getIntent().getStringExtra(KEYWORDS);
        recyclerSpace = new RecyclerSpace(11);
        // The recycler and adapter must exist before getList, since its response handler writes
        // into goodsAdp.
        initRvGoods();
        getList();
        // The filter properties load in the background; if the dialog is opened before they
        // arrive, it is built with null and built again on the next open after they arrive.
        getCategoryProp();

    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is incremented before the request; a failed load more steps it back.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, which also clears any earlier no-more-data state in
                // the success handler.
                page = 1;
                getList();
            }
        });
    }

    @OnClick({R.id.tvRelevance, R.id.tvBestselling, R.id.tvPrice, R.id.btnChangeListType, R.id.tvFilter})
    public void onViewClicked(View view) {
        // Each sort tab sets sortType before calling revertTv, because revertTv issues the page-1
        // request that reads it; the chosen tab is highlighted after all three are reset to the
        // default colour.
        switch (view.getId()) {
            case R.id.tvRelevance://相关性,默认排序
                sortType = "0";
                revertTv();
                tvRelevance.setTextColor(ContextCompat.getColor(getContext(), R.color.color_EC702D));
                break;
            case R.id.tvBestselling://热销
                sortType = "2";
                revertTv();
                tvBestselling.setTextColor(ContextCompat.getColor(getContext(), R.color.color_EC702D));
                break;
            case R.id.tvPrice: //价格
                sortType = "3";
                revertTv();
                tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_EC702D));
                break;
            case R.id.btnChangeListType: //切换列表样式
                changeListType();
                break;
            case R.id.tvFilter: //筛选  filterDialog
                // The dialog is created once, and again after the property list arrives if it was
                // first built without it.
                if (categoriesFilterDialog == null) {
                    categoriesFilterDialog = new CategoriesFilterDialog(getContext(),propListBeans,
                            (minPrice, maxPrice, minMod, maxMod, propertyMap) -> {
                                this.minPrice = minPrice;
                                this.maxPrice = maxPrice;
                                this.minMod = minMod;
                                this.maxMod = maxMod;
                                this.propertyMap = propertyMap;
                                page = 1;
                                getList();
                            });
                }
                categoriesFilterDialog.show();
                break;
        }
    }



    /**
     * Type 0 is the one-column list and 1 the two-column grid. The first fully visible position is
     * read from the current manager before the swap and scrolled to afterwards, so the user stays
     * near the same item. The spacing decoration is added and removed together with the grid, so
     * it is not applied twice.
     */
    private void changeListType() {
        if (goodsAdp.getType() == 0) { //一行一条
            int firstVisibleItemPosition = linearLayoutManager.findFirstCompletelyVisibleItemPosition();
            rvList.setPadding(pad12, 0, pad12, 0);
            btnChangeListType.setImageResource(R.mipmap.icon_switch_single_list);
            rvList.setLayoutManager(gridLayoutManager);
            rvList.addItemDecoration(recyclerSpace);
            goodsAdp.setType(1);
            rvList.scrollToPosition(firstVisibleItemPosition);
        } else {
            int firstVisibleItemPosition = gridLayoutManager.findFirstCompletelyVisibleItemPosition();
            rvList.setPadding(0, 0, 0, 0);
            btnChangeListType.setImageResource(R.mipmap.icon_switch_double_list);
            rvList.setLayoutManager(linearLayoutManager);
            rvList.removeItemDecoration(recyclerSpace);
            goodsAdp.setType(0);
            rvList.scrollToPosition(firstVisibleItemPosition);
        }
    }

    /**
     * Resets all three tab colours and reloads from page 1, so each sort click triggers one
     * request.
     */
    private void revertTv() {
        int color_333333 = ContextCompat.getColor(getContext(), R.color.color_333333);
        tvRelevance.setTextColor(color_333333);
        tvBestselling.setTextColor(color_333333);
        tvPrice.setTextColor(color_333333);
        page = 1;
        getList();
    }

    private void initRvGoods(){
        linearLayoutManager = new LinearLayoutManager(getContext());
        gridLayoutManager = new GridLayoutManager(getContext(),2);
        rvList.setLayoutManager(linearLayoutManager);
        rvList.setFocusable(false);
        rvList.setFocusableInTouchMode(false);
        // The adapter starts with no data, and the empty view shows until a page arrives with
        // records.
        goodsAdp = new ChangeGoodsAdapter(null);
        goodsAdp.setEmptyView(EmptyViewUtil.getEmptyView(getContext(),null));
        rvList.setAdapter(goodsAdp);
    }

    /**
     * Requests one page of 20 goods with every current filter, and the 20 here must match the size
     * checks in success. For example, with 45 matches pages 1 and 2 return 20 each and page 3
     * returns 5, which is under 20 and ends load more. bindToLifecycle ties the request to the
     * activity's lifecycle.
     */
    private void getList(){
        GoodsEngine.goodsPageList(
                new PostParam("currentPage", page + ""),
                new PostParam("pageSize", String.valueOf(20)),
                new PostParam("goodsCategoryId", goodsCategoryId),
                new PostParam("keywords", keywords),
                new PostParam("sortType", sortType),
                new PostParam("minPrice", minPrice),
                new PostParam("maxPrice", maxPrice),
                new PostParam("minMod", minMod),
                new PostParam("maxMod", maxMod),
                new PostParam("propertyMap", propertyMap))
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<GoodsBean>>() {
                    @Override
                    public void success(PageListResult<GoodsBean> result, String msg) {
                        // Both finish calls run because the same handler serves refresh and load
                        // more.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        // A null result leaves the list and the page number as they were.
                        if (result == null){
                            return;
                        }
                        List<GoodsBean> records = result.getRecords();
                        if (page == 1) {
                            if (categoryTreeListBean != null) {
                                // The title shows the category name with the total count, so a
                                // total of 45 gives the name followed by (45).
                                titleLayout.setTitle(categoryTreeListBean.getName() + "(" + result.getTotal() + ")");
                            }
                            goodsAdp.setNewData(records);
                            // The no-more-data flag is cleared first, since an earlier request may
                            // have set it, then set again if this first page is already short.
                            smartRefresh.setNoMoreData(false);
                            if (records == null || records.size() < 20){
                                smartRefresh.finishRefreshWithNoMoreData();
                            }
                        }else {
                            // Later pages are appended; a null record list adds nothing but still
                            // ends load more.
                            if (records != null) {
                                goodsAdp.addData(records);
                            }
                            if (records == null || records.size() < 20){
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            }
                        }

                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // Stepping back keeps page in line with what is shown, so the next load
                        // more asks for the same page again; page 1 never drops to 0.
                        if (page > 1) page--;
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }

    /**
     * 获取当前分类属性
     */
    private void getCategoryProp(){
        // Fetches the filter properties for the current category id, bound to the activity's
        // lifecycle.
        CommonEngine.getCategoryPropList(goodsCategoryId)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<List<ValuePropListBean>>() {
                    @Override
                    public void success(List<ValuePropListBean> data, String msg) {
                        propListBeans = data;
                        // The activity's own filter fields are not touched here, so any filter
                        // already applied still goes with each request.
                        categoriesFilterDialog = null;
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_categories_result;
    }
}
