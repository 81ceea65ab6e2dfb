/*
 * Shows a merchant's newest goods in a paged list that can be drawn as one column or as a
 * two-column grid. newInstance puts the merchant id and a display-style string into the arguments.
 * init reads them back, builds the adapter and layout through initRvGoods and changeListType, then
 * loads page 1. setListener ties pull-to-refresh and load-more to the shared page counter, and
 * getList fetches that page: page 1 replaces the adapter data and later pages are appended. Any
 * page with fewer than 20 records ends the list.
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
import com.norbetra.arsamall.bean.shop.ShopGoodsBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.ShopEngine;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.view.RecyclerSpace;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * @Description: 店铺商家页 上新商品tab
 */
public class ShopNewsGoodsFragment extends BaseFragment {
    @BindView(R.id.rvList)
    RecyclerView rvGoods;
    private ShopChangeGoodsAdapter goodsAdp;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    /**
     * Sent with every request; stays null when the fragment has no arguments.
     */
    private String merchantId;//商家id

    private RecyclerSpace recyclerSpace;
    /**
     * Side padding in pixels for grid mode, converted once from 12dp when the fragment is created.
     */
    private int pad12 = SizeUtils.dp2px(12);

    /**
     * 1-based page number shared by refresh, load-more and getList; a failed later page steps it
     * back.
     */
    private int page = 1;
    /**
     * Any value other than "1", including null, gives the list style.
     */
    private String goodsDisplayStyle;//商品显示样式  0：list列表样式，1：grid宫格样式

    /**
     * The keys "id" and "goodsDisplayStyle" must match the ones init reads.
     */
    public static ShopNewsGoodsFragment newInstance(String merchantId, String goodsDisplayStyle) {
        Bundle bundle = new Bundle();
        bundle.putString("id", merchantId);
        bundle.putString("goodsDisplayStyle", goodsDisplayStyle);
        ShopNewsGoodsFragment fragment = new ShopNewsGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_news_goods;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Without arguments both fields stay null, so the request goes out with a null merchant id
        // and the list style is used.
        if (getArguments() != null) {
            merchantId = getArguments().getString("id");
            goodsDisplayStyle = getArguments().getString("goodsDisplayStyle");
        }
        // The adapter must exist before getList runs, because the response writes into it.
        initRvGoods();
        getList();
    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The counter is raised before fetching, and the response checks page, so this
                // request is treated as an appended page.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                getList();
            }
        });
    }

    private void initRvGoods() {
        // Starts with no data, so the empty view shows until records arrive.
        goodsAdp = new ShopChangeGoodsAdapter(null);
        goodsAdp.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        // One decoration instance is kept so that list mode removes the same instance grid mode
        // added.
        recyclerSpace = new RecyclerSpace(11);
        changeListType();

    }

    private void changeListType() {
        // TextUtils.equals accepts null. For example, "1" gives two columns with 12dp side padding
        // and the spacing decoration, while "0" or null gives one unpadded column with no
        // decoration.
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
        // Attached after setType, so rows are bound with the chosen item type from the start.
        rvGoods.setAdapter(goodsAdp);
    }

    private void getList() {
        ShopEngine.getShopGoodsNewest(page, merchantId)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<ShopGoodsBean>>() {
                    @Override
                    public void success(PageListResult<ShopGoodsBean> result, String msg) {
                        if (result != null) {
                            List<ShopGoodsBean> records = result.getRecords();
                            // Page 1 replaces everything and turns load-more back on, since an
                            // earlier short page may have switched it off. For example, a refresh
                            // returning 12 records shows them and then ends the list.
                            if (page == 1) {
                                goodsAdp.setNewData(records);

                                smartRefresh.setNoMoreData(false);
                                if (records == null || records.size() < 20) {
                                    smartRefresh.finishRefreshWithNoMoreData();
                                }
                            } else {
                                // Null records add nothing but still end the list. Page 3 with 20
                                // records keeps load-more open; page 4 with 5 records appends them
                                // and closes it.
                                if (records != null) {
                                    goodsAdp.addData(records);
                                }
                                if (records == null || records.size() < 20) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // Only a raised counter is stepped back, so the next load-more asks for
                        // the same page again; page 1 stays 1.
                        if (page > 1) page--;
                    }

                    @Override
                    public void onFinish() {
                        // Both spinners are stopped here rather than in success or onFailure.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }
}
