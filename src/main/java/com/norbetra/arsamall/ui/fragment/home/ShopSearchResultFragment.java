package com.norbetra.arsamall.ui.fragment.home;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseFragment;
import com.norbetra.arsamall.bean.shop.ShopListBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.ShopEngine;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.YangUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * Shops tab of SearchResultActivity: shops whose name or goods match the keyword (argument
 * "search", later updateKeyWord), paged by 20; a tap opens the shop.
 */
public class ShopSearchResultFragment extends BaseFragment {

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;

    private BaseQuickAdapter<ShopListBean, BaseViewHolder> shopAdp;
    private String keywords;
    /**
     * Page being requested, starting at 1. Load-more raises it before the request, and a failed
     * request puts it back.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_search_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // A keyword set by updateKeyWord before the view existed wins over the argument.
        if (keywords == null && getArguments() != null) {
            // The keyword comes from the "search" argument. A null keyword is passed to the
            // request as it is.
            keywords = getArguments().getString("search");
        }
        shopAdp = new BaseQuickAdapter<ShopListBean, BaseViewHolder>(R.layout.item_user_shop_favorites) {
            @Override
            protected void convert(BaseViewHolder holder, ShopListBean item) {
                ImageLoadUtil.loadImageGoodsBanner(mContext, item.getLogoUrl(), holder.getView(R.id.ivShopPic));
                // The item layout also has the favourites cancel button (rtCancel); passing false
                // hides it in search results.
                holder.setText(R.id.tvShopName, item.getShopName())
                        .setText(R.id.ivShopDes, item.getNotice())
                        .setGone(R.id.rtCancel, false);
                // The listener is set again on every bind, so a recycled holder opens the shop of
                // the item it now shows.
                holder.itemView.setOnClickListener(v -> YangUtils.goShopAct(item.getId()));
            }
        };
        // Null text shows the default no-data message.
        shopAdp.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.setAdapter(shopAdp);
        getList();
    }

    /** Searches again from page 1 with a new keyword. */
    public void updateKeyWord(String key) {
        keywords = key;
        page = 1;
        // Before init the view is not there yet; init then loads with this keyword.
        if (shopAdp != null && smartRefresh != null) {
            getList();
        }
    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. onFailure steps it back, so the next
                // load-more asks for the same page again.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, and success then replaces the whole list instead of
                // appending.
                page = 1;
                getList();
            }
        });
    }

    private void getList() {
        // Sort "0" keeps the server's order; includeGoods "1" also finds shops by their goods' names.
        ShopEngine.searchShopList(page, "0", keywords, "1")
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<ShopListBean>>() {
                    @Override
                    public void success(PageListResult<ShopListBean> result, String msg) {
                        // The view may be gone by the time the response arrives (its bound fields
                        // are then null), so the result is dropped.
                        if (result == null || smartRefresh == null) {
                            return;
                        }
                        List<ShopListBean> records = result.getRecords();
                        if (page == 1) {
                            shopAdp.setNewData(records);
                            // Clears an earlier no-more-data state, so load-more works again after
                            // a new search or refresh.
                            smartRefresh.setNoMoreData(false);
                            // Pages hold 20 shops, so a shorter page is the last one. For example,
                            // 13 results on page 1 end the list with load-more off.
                            if (records == null || records.size() < 20) {
                                smartRefresh.finishRefreshWithNoMoreData();
                            }
                        } else {
                            if (records != null) {
                                shopAdp.addData(records);
                            }
                            // The same page-size rule applies when appending. An empty or null
                            // page also ends loading.
                            if (records == null || records.size() < 20) {
                                smartRefresh.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        super.onFailure(code, msg);
                        // Page 1 never goes below 1, so a failed first load is retried as page 1.
                        if (page > 1) page--;
                    }

                    @Override
                    public void onFinish() {
                        // Runs after success and failure alike, and stops whichever indicator
                        // started this request.
                        if (smartRefresh != null) {
                            smartRefresh.finishRefresh();
                            smartRefresh.finishLoadMore();
                        }
                    }
                });
    }
}
