/*
 * Shows the products found for an image search: the local photo from the intent fills the header
 * image, and the uuid keys every page request. Pages are numbered from 1 and hold up to 20 items.
 * A refresh reloads page 1 and replaces the list, a load-more appends the next page, and a page
 * shorter than 20 marks the end. The three sort labels only switch which one is highlighted.
 */
package com.norbetra.arsamall.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.ChangeGoodsAdapter;
import com.norbetra.arsamall.base.BaseActivity;
import com.norbetra.arsamall.bean.GoodsBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.GoodsEngine;
import com.norbetra.arsamall.utils.EmptyViewUtil;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.view.RecyclerSpace;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

public class CameraSearchResultActivity extends BaseActivity {
    @BindView(R.id.ivClose)
    ImageButton ivClose;
    @BindView(R.id.tvRelevance)
    TextView tvRelevance;
    @BindView(R.id.tvBestselling)
    TextView tvBestselling;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.ivPic)
    QMUIRadiusImageView ivPic;
    private ChangeGoodsAdapter goodsAdp;
    private List<GoodsBean> goodsBeans = new ArrayList<>();
    private String uuid;
    /**
     * Last page asked for, starting at 1; onLoadMore raises it before the request and onFailure
     * lowers it again.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_camera_search_result;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initRvGoods();
        String path = getIntent().getStringExtra("path");
        uuid = getIntent().getStringExtra("uuid");
        ImageLoadUtil.loadImageGoodsBanner(getContext(), path, ivPic);
        getList();
    }

    @Override
    public void setListener() {
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Page goes up before the request; a failed load steps it back, so the next try
                // asks for the same page.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always starts over from the first page.
                page = 1;
                getList();
            }
        });
    }

    @OnClick({R.id.ivClose, R.id.ivPic, R.id.tvRelevance, R.id.tvBestselling, R.id.tvPrice})
    public void onViewClicked(View v) {
        // Each sort label first resets all three colors through revertTv and then colors itself,
        // so exactly one is highlighted at a time; the list is not reloaded here.
        switch (v.getId()) {
            case R.id.ivClose:
                finish();
                break;
            case R.id.tvRelevance:
                revertTv();
                tvRelevance.setTextColor(ContextCompat.getColor(getContext(), R.color.color_EC702D));
                break;
            case R.id.tvBestselling:
                revertTv();
                tvBestselling.setTextColor(ContextCompat.getColor(getContext(), R.color.color_EC702D));
                break;
            case R.id.tvPrice:
                revertTv();
                tvPrice.setTextColor(ContextCompat.getColor(getContext(), R.color.color_EC702D));
                break;
        }
    }

    private void revertTv() {
        int normal = ContextCompat.getColor(getContext(), R.color.color_333333);
        tvRelevance.setTextColor(normal);
        tvBestselling.setTextColor(normal);
        tvPrice.setTextColor(normal);
    }


    /**
     * 初始化rv
     */
    private void initRvGoods() {
        // Two-column grid, with 12dp of side padding converted to pixels.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvList.addItemDecoration(new RecyclerSpace(11));
        rvList.setPadding(SizeUtils.dp2px(12), 0, SizeUtils.dp2px(12), 0);
        goodsAdp = new ChangeGoodsAdapter(goodsBeans);
        goodsAdp.setType(1);
        // The empty view appears whenever the adapter holds no items, e.g. when the first page
        // comes back empty.
        goodsAdp.setEmptyView(EmptyViewUtil.getEmptyView(getContext(), null));
        rvList.setAdapter(goodsAdp);
    }

    /**
     * 获取列表
     */
    private void getList() {
        GoodsEngine.goodsImageSearchGet(page, uuid)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<GoodsBean>>() {
                    @Override
                    public void success(PageListResult<GoodsBean> result, String msg) {
                        // Both spinners are stopped because getList serves refresh and load-more
                        // alike.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        if (result != null) {
                            List<GoodsBean> goodsBeanList = result.getRecords();
                            if (page == 1) {
                                // Page 1 replaces whatever the list held, including results from
                                // an earlier refresh.
                                goodsAdp.setNewData(goodsBeanList);
                                // Clears an end-of-list flag left by an earlier short page, so
                                // load-more works again after a refresh.
                                smartRefresh.setNoMoreData(false);
                                // E.g. 20 records leave load-more open, while 13 records or a null
                                // list mark the end straight away.
                                if (goodsBeanList == null || goodsBeanList.size() < 20) {
                                    smartRefresh.finishRefreshWithNoMoreData();
                                }
                            } else {
                                // A null later page adds nothing but still ends loading below.
                                if (goodsBeanList != null) {
                                    goodsAdp.addData(goodsBeanList);
                                }
                                if (goodsBeanList == null || goodsBeanList.size() < 20) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    }


                    // On failure the spinners stop and a failed later page is stepped back; the
                    // list stays as it was.
                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        if (page > 1) page--;
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }
}
