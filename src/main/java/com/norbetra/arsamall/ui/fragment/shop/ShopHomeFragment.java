/*
 * Shows one merchant's shop home page: a banner carousel and a paged list of that shop's selling
 * goods inside a pull-to-refresh container. newInstance packs the merchant id and display style
 * into the arguments. init reads them back, requests the banner, prepares the list and requests
 * page 1. The page field is shared by the refresh/load-more listener and getList. getList always
 * requests the current page, then replaces or appends adapter data and closes the refresh footer.
 */
package com.norbetra.arsamall.ui.fragment.shop;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.ShopChangeGoodsAdapter;
import com.norbetra.arsamall.base.BaseFragment;
import com.norbetra.arsamall.bean.shop.ShopBannerBean;
import com.norbetra.arsamall.bean.shop.ShopGoodsBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.ShopEngine;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.utils.GlideRoundImageLoader;
import com.norbetra.arsamall.view.RecyclerSpace;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺首页Fragment
 *
 */

public class ShopHomeFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Added only in grid mode and removed in list mode, so one instance is kept for
     * removeItemDecoration to match.
     */
    private RecyclerSpace recyclerSpace;
    /**
     * "1" selects the two-column grid; any other value, null included, gives the single-column
     * list.
     */
    private String goodsDisplayStyle;
    private ShopChangeGoodsAdapter goodsAdp;
    private String merchantId;
    /**
     * Side padding in pixels for grid mode, converted once from 12dp when the fragment object is
     * created.
     */
    private int pad12 = SizeUtils.dp2px(12);

    /**
     * Stores the values under the "id" and "goodsDisplayStyle" keys that init reads back; either
     * may be null.
     */
    public static ShopHomeFragment newInstance(String merchantId, String goodsDisplayStyle) {
        Bundle args = new Bundle();
        args.putString("id", merchantId);
        args.putString("goodsDisplayStyle", goodsDisplayStyle);
        ShopHomeFragment fragment = new ShopHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_home;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Read before the requests because both use merchantId; with no arguments it stays null
        // and is passed on as is.
        if (getArguments() != null) {
            merchantId = getArguments().getString("id");
            goodsDisplayStyle = getArguments().getString("goodsDisplayStyle");
        }
        getBanner();
        initRvGoods();
        getList();
    }

    private void initRvGoods() {
        // Starts with no data; the empty view is attached up front for when the list has no items.
        goodsAdp = new ShopChangeGoodsAdapter(null);
        goodsAdp.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        recyclerSpace = new RecyclerSpace(11);
        changeListType();
    }

    /**
     * Picks the layout from goodsDisplayStyle and gives the adapter the matching type, 1 for grid
     * and 0 for list; the adapter is set last, after the layout manager.
     */
    private void changeListType() {
        if (TextUtils.equals(goodsDisplayStyle, "1")) {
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

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page advances before the request; a failed load-more steps it back.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts at page 1, so getList replaces the data instead of appending.
                page = 1;
                getList();
            }
        });
    }

    /**
     * Number of the last requested page, starting at 1; read by the response callbacks in getList.
     */
    private int page = 1;

    /**
     * Collects each banner item's cover into a URL list; a null response or an empty list leaves
     * the banner unstarted.
     */
    private void getBanner() {
        ShopEngine.getHomeBanner(merchantId)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<List<ShopBannerBean>>() {
                    @Override
                    public void success(List<ShopBannerBean> data, String msg) {
                        if (data != null) {
                            List<String> urlList = new ArrayList<>();
                            for (ShopBannerBean bean : data) {
                                urlList.add(bean.getCover());
                            }
                            if (urlList.isEmpty()) return;
                            banner.setImages(urlList).setIndicatorGravity(6)
                                    .setImageLoader(new GlideRoundImageLoader(10)).start();
                        }

                    }
                });
    }

    /**
     * Requests the current page; a page with fewer than 20 records is taken as the last one.
     * Example: page 1 returning 13 records replaces the adapter data and ends the refresh with no
     * more data, so load-more stays off until the next refresh.
     */
    private void getList() {
        ShopEngine.getShopSellingList(page, merchantId)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<ShopGoodsBean>>() {
                    @Override
                    public void success(PageListResult<ShopGoodsBean> data, String msg) {
                        if (data != null) {
                            List<ShopGoodsBean> list = data.getRecords();
                            if (page == 1) {
                                goodsAdp.setNewData(list);
                                // Clears the no-more-data flag left by an earlier short page, so
                                // load-more works again after a refresh.
                                smartRefresh.setNoMoreData(false);
                                if (list == null || list.size() < 20) {
                                    smartRefresh.finishRefreshWithNoMoreData();
                                }
                            } else {
                                // A null later page adds nothing but is still treated as the end
                                // below.
                                if (list != null) {
                                    goodsAdp.addData(list);
                                }
                                if (list == null || list.size() < 20) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }

                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // Only load-more moves past page 1, so a failed refresh leaves the page at
                        // 1.
                        if (page > 1) page--;
                    }

                    @Override
                    public void onFinish() {
                        // Closes both indicators, since this callback does not know whether a
                        // refresh or a load-more started the request.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }

}
