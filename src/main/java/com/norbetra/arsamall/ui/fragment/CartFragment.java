/*
 * Shows the shopping cart as a list of shops, each with its own nested list of goods, plus a
 * bottom bar with select-all, the selected count and price, and either a pay or a delete button.
 * getCart loads the cart when the fragment becomes visible, on pull-to-refresh and on some bus
 * events. An empty or failed first load switches to an empty view, which pages a grid of
 * recommended goods instead. Selection is stored on each GoodsCartBean, and changeBottomPrice
 * recomputes the totals from it after every toggle, quantity change or reload. Quantity changes,
 * deletions and order confirmation go to the server, and only their success callbacks change the
 * list.
 */
package com.norbetra.arsamall.ui.fragment;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.MainActivity;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.adapter.ChangeGoodsAdapter;
import com.norbetra.arsamall.base.BaseFragment;
import com.norbetra.arsamall.bean.GoodsBean;
import com.norbetra.arsamall.bean.goods.GoodsCartBean;
import com.norbetra.arsamall.bean.goods.GoodsCartBean2;
import com.norbetra.arsamall.bean.goods.SpecValueBean;
import com.norbetra.arsamall.bean.order.OrderConfirmBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.PageListResult;
import com.norbetra.arsamall.http.engine.GoodsEngine;
import com.norbetra.arsamall.http.engine.OrderEngine;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.home.GoodsDetailActivity;
import com.norbetra.arsamall.ui.activity.order.ConfirmOrderActivity;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.AddCountView;
import com.norbetra.arsamall.view.RecyclerSpace;
import com.norbetra.arsamall.view.TitleLayout;
import com.norbetra.arsamall.view.dialog.CommonDialog;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 购物车
 */
public class CartFragment extends BaseFragment {

    @BindView(R.id.titleLayout)
    TitleLayout titleLayout;
    @BindView(R.id.tvSelectAll)
    TextView tvSelectAll;
    @BindView(R.id.rvCart)
    RecyclerView rvCart;
    @BindView(R.id.tvTotalGoods)
    TextView tvTotalGoods;
    @BindView(R.id.tvTotalPrice)
    TextView tvTotalPrice;
    /**
     * The visibility of this price block doubles as the edit-mode flag: visible means normal mode
     * with pay, gone means edit mode with delete.
     */
    @BindView(R.id.llTotalPrice)
    LinearLayout llTotalPrice;
    @BindView(R.id.btnDelete)
    QMUIRoundButton btnDelete;
    @BindView(R.id.viewEmpty)
    NestedScrollView viewEmpty;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.llHasGoods)
    LinearLayoutCompat llHasGoods;
    @BindView(R.id.btnPay)
    AppCompatButton btnPay;

    /**
     * Grid adapter for the recommended goods that appear only while the cart is empty.
     */
    private ChangeGoodsAdapter adapter;
    private List<GoodsBean> goodsBeans = new ArrayList<>();
    /**
     * Cart page counter; a value of 1 makes getCart replace the list and reset select-all, while a
     * higher value appends. Refresh, deletion and bus events set it back to 1.
     */
    private int page = 1;
    /**
     * Page number sent to goodsRecommendList; 1 replaces the grid and any higher value appends to
     * it.
     */
    private int recommendPage = 1;
    /**
     * Read from the arguments with a default of 0; 1 changes the title bar and makes the go-home
     * button finish the other activities first.
     */
    private int type;
    /**
     * Mirrors the select-all icon; every place that changes the icon also sets this flag so the
     * two stay in step.
     */
    private boolean selectAll = false;

    /**
     * Stores type under "type", the key that init reads back.
     */
    public static CartFragment newInstance(int type){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        CartFragment fragment = new CartFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Outer adapter with one row per shop; its data is what totals, deletion and ordering loop
     * over.
     */
    private BaseQuickAdapter<GoodsCartBean2, BaseViewHolder> cartAdp;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (getArguments() != null){
            type = getArguments().getInt("type",0);
            // In mode 1 the title gets a black back arrow, a null back listener and no top margin.
            if (type == 1){
                titleLayout.setBackImage(ContextCompat.getDrawable(getContext(),R.mipmap.icon_back_black));
                titleLayout.setBackListener(null);
                LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) titleLayout.getLayoutParams();
                params.topMargin = 0;
                titleLayout.setLayoutParams(params);
            }
        }
        initRv();
        initCartRv();
        // The edit toggle does nothing on an empty cart; otherwise it flips between the two modes,
        // using the price block's visibility as the current state.
        titleLayout.setRightTv(getString(R.string.title_edit), tv -> {
            if (cartAdp.getData().isEmpty()) return;
            if (llTotalPrice.getVisibility() == View.VISIBLE) {
                changeTvRightSave();
            } else {
                changeTvRightEdit();
            }
        });
        // Shows a count of "0" until the first load calls changeBottomPrice.
        tvTotalGoods.setText(String.format(getString(R.string.cart_total_num_items),"0"));
    }

    /**
     * Enters edit mode: the right text reads Save, the price and pay controls hide and delete
     * shows.
     */
    private void changeTvRightSave() {
        titleLayout.getRightTextView().setText(getString(R.string.save));
        llTotalPrice.setVisibility(View.GONE);
        btnPay.setVisibility(View.GONE);
        btnDelete.setVisibility(View.VISIBLE);
    }

    /**
     * Returns to normal mode; getCart also calls this so an emptied cart never stays in edit mode.
     */
    private void changeTvRightEdit() {
        titleLayout.getRightTextView().setText(getString(R.string.title_edit));
        llTotalPrice.setVisibility(View.VISIBLE);
        btnPay.setVisibility(View.VISIBLE);
        btnDelete.setVisibility(View.GONE);
    }

    @Override
    public void visibleInitData() {
        // getCart returns early, only stopping the refresh indicator, when no user is logged in.
        getCart();
    }

    @Override
    public void setListener() {
        // Load-more starts disabled, so only pull-to-refresh triggers loads from the layout.
        smartRefresh.setEnableLoadMore(false);
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Routes by whichever view is showing: the empty view pages recommendations,
                // otherwise the cart page advances.
                if (viewEmpty.getVisibility() == View.VISIBLE) {
                    recommendPage++;
                    getRecommendList();
                } else {
                    page++;
                    getCart();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh always restarts from the cart; if it comes back empty, getCart
                // switches to recommendations itself.
                page = 1;
                getCart();
            }
        });
    }

    @OnClick({R.id.btnGOHome, R.id.btnDelete, R.id.btnPay, R.id.tvSelectAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnGOHome:
                // In mode 1, every activity except MainActivity is finished before MessageEvent(1)
                // is posted.
                if (type == 1){
                    ActivityUtils.finishOtherActivities(MainActivity.class);
                }
                EventBus.getDefault().post(new MessageEvent(1));
                break;
            case R.id.btnDelete:
                List<GoodsCartBean2> data = cartAdp.getData();
                // Counts selected goods across all shops only for the hint and the dialog text;
                // deleteCartGoods collects the ids again when confirmed.
                int selectCount = 0;
                for (GoodsCartBean2 goodsCartBean2 : data) {
                    for (GoodsCartBean bean : goodsCartBean2.getGoodsList()) {
                        if (bean.isSelect()) {
                            selectCount++;
                        }
                    }
                }
                if (selectCount == 0) {
                    ToastUtils.show(getString(R.string.delete_cart_goods_nodata_hint));
                    return;
                }
                // The left button has no listener, so only the right button leads to
                // deleteCartGoods.
                new CommonDialog(getContext()).builder()
                        .setMsg(String.format(getString(R.string.delete_cart_goods_hint), selectCount))
                        .setLeftBtn("", null)
                        .setRightBtn(getResources().getString(R.string.yes), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                deleteCartGoods();
                            }
                        }).show();
                break;
            case R.id.btnPay:
                commitOrder();
                break;
            case R.id.tvSelectAll:
                changeSelectAll();
                break;
        }
    }

    private void changeSelectAll() {
        List<GoodsCartBean2> data = cartAdp.getData();
        // Does nothing on an empty cart. Otherwise it flips the flag and writes the new value to
        // every goods item. With 2 of 3 items selected, selectAll is false, so one tap selects all
        // 3.
        if (data.isEmpty()) return;
        selectAll = !selectAll;
        if (selectAll) {
            tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_sel, 0, 0, 0);
        } else {
            tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_nosel, 0, 0, 0);
        }
        for (GoodsCartBean2 goodsCartBean2 : data) {
            for (GoodsCartBean bean : goodsCartBean2.getGoodsList()) {
                bean.setSelect(selectAll);
            }
        }
        // Redraws every shop row and its nested list, then recomputes the totals.
        cartAdp.notifyDataSetChanged();
        changeBottomPrice();
    }

    //改变底部价格和数量显示
    private void changeBottomPrice() {
        // totalGoods counts selected lines, not quantities, while total adds qty times skuPrice.
        // Two selected lines, qty "2" at "3.50" and qty "1" at "10", give 2 items and 17.0.
        // Quantity and price are strings parsed on each call, so a non-numeric value throws
        // NumberFormatException.
        List<GoodsCartBean2> data = cartAdp.getData();
        double total = 0;
        int totalGoods = 0;
        for (GoodsCartBean2 goodsCartBean2 : data) {
            for (GoodsCartBean bean : goodsCartBean2.getGoodsList()) {
                if (bean.isSelect()) {
                    int qty = Integer.parseInt(bean.getQty());
                    totalGoods++;
                    total += qty * Double.parseDouble(bean.getSkuPrice());
                }
            }
        }
        // The double is concatenated to a string because formatPrice takes a string here as well.
        tvTotalPrice.setText(YangUtils.formatPrice(total + ""));
        tvTotalGoods.setText(String.format(getString(R.string.cart_total_num_items), totalGoods + ""));
    }

    private void initRv() {
        // Nested scrolling is turned off so the grid does not run its own scrolling inside the
        // empty view.
        rvGoods.setNestedScrollingEnabled(false);
        rvGoods.setLayoutManager(new GridLayoutManager(getContext(), 2));
        rvGoods.addItemDecoration(new RecyclerSpace(11));
        adapter = new ChangeGoodsAdapter(goodsBeans);
        adapter.setType(1);
        rvGoods.setAdapter(adapter);
    }

    private void initCartRv() {
        rvCart.setLayoutManager(new LinearLayoutManager(getContext()));
        // For each shop it binds the logo, name and totals, then builds a fresh inner adapter over
        // that shop's goods list. The inner rows therefore change the same GoodsCartBean objects
        // that the fragment's loops read.
        cartAdp = new BaseQuickAdapter<GoodsCartBean2, BaseViewHolder>(R.layout.item_frg_cart_goods) {
            @Override
            protected void convert(BaseViewHolder holder, GoodsCartBean2 bean) {
                QMUIRadiusImageView ivShopPic = holder.getView(R.id.ivShopPic);
                ImageLoadUtil.loadImageGoodsBanner(CartFragment.this.getContext(), bean.getShopLogo(), ivShopPic);
                holder.setText(R.id.tvShopName, bean.getShopName());
                // Tapping the shop logo opens the shop by its merchant id.
                ivShopPic.setOnClickListener(v -> YangUtils.goShopAct(bean.getMerchantId()));
                holder.setText(R.id.tvTotalNum, String.format(getString(R.string.item_cart_total_num_pieces), bean.getTotalQty()));
                holder.setText(R.id.tvTotalPrice, YangUtils.formatPrice(bean.getTotalAmount()));
                RecyclerView rvGoodsItem = holder.getView(R.id.rvGoodsItem);
                rvGoodsItem.setLayoutManager(new LinearLayoutManager(CartFragment.this.getContext()));
                rvGoodsItem.setAdapter(new BaseQuickAdapter<GoodsCartBean, BaseViewHolder>
                        (R.layout.item_item_frg_cart_goods, bean.getGoodsList()) {
                    @Override
                    protected void convert(BaseViewHolder holder, GoodsCartBean item) {
                        //选择按钮
                        ImageButton ivSelect = holder.getView(R.id.ivSelect);
                        // The icon reflects the item's own select flag each time the row is bound.
                        if (item.isSelect()) {
                            ivSelect.setImageResource(R.mipmap.icon_ok_sel);
                        } else {
                            ivSelect.setImageResource(R.mipmap.icon_ok_nosel);
                        }
                        ivSelect.setOnClickListener(v -> {
                            //选择状态
                            item.setSelect(!item.isSelect());
                            // Deselecting any item always clears select-all. Selecting one
                            // recomputes it over the whole cart.
                            if (!item.isSelect()) {
                                tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_nosel, 0, 0, 0);
                                selectAll = false;
                            } else {
                                // Select-all is on only when every item of every shop in
                                // the cart is selected, and off otherwise.
                                selectAll = true;
                                // With shops A{x,y} and B{z} and only z unselected, the AND chain
                                // gives false until z is also selected.
                                for (GoodsCartBean2 shop : cartAdp.getData()) {
                                    for (GoodsCartBean goods : shop.getGoodsList()) {
                                        selectAll &= goods.isSelect();
                                    }
                                }
                                tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(selectAll ? R.mipmap.icon_ok_sel : R.mipmap.icon_ok_nosel, 0, 0, 0);
                            }
                            // Only this shop's inner list is redrawn; selection does not change
                            // the shop's stored totals, but the bottom bar does change.
                            notifyDataSetChanged();
                            changeBottomPrice();
                        });
                        //商品图片
                        QMUIRadiusImageView ivGoods = holder.getView(R.id.ivGoods);
                        ImageLoadUtil.loadImageGoodsBanner(CartFragment.this.getContext(), item.getGoodsImage(), ivGoods);
                        ivGoods.setOnClickListener(v -> {
                            // The fast-click guard keeps repeated taps from opening the detail
                            // screen more than once.
                            if (!ViewClickUtils.isFastClick()) {
                                Bundle bundle = new Bundle();
                                bundle.putString("id",item.getGoodsInfoId());
                                ActivityUtils.startActivity(bundle,GoodsDetailActivity.class);
                            }
                        });
                        //商品标题
                        holder.setText(R.id.tvTitle, item.getGoodsName());
                        //商品价格
                        holder.setText(R.id.tvPrice, item.getGoodsPrice());
                        // Joins the selected specs as "name:value" pairs with a comma between them
                        // and none at the end, such as "Color:Red,Size:M". An empty list leaves
                        // the text blank.
                        List<SpecValueBean> selectSpecValueList = item.getSelectSpecValueList();
                        StringBuilder sb = new StringBuilder();
                        for (int i = 0; i < selectSpecValueList.size(); i++) {
                            SpecValueBean spec = selectSpecValueList.get(i);
                            sb.append(spec.getSpecName());
                            sb.append(":");
                            sb.append(spec.getSpecValueName());
                            if (i < selectSpecValueList.size() - 1) {
                                sb.append(",");
                            }
                        }
                        holder.setText(R.id.tvGoodsColorSize, sb.toString());
                        //SKU价格
                        holder.setText(R.id.tvSkuPrice, "Price:" + YangUtils.formatPrice(item.getSkuPrice()));
                        AddCountView addCountView = holder.getView(R.id.addCountView);
                        // The stored quantity is a string, parsed here for the counter.
                        addCountView.setCount(Integer.parseInt(item.getQty()));
                        addCountView.setUnitMultiple(item.getUnitMultiple());
                        // The counter's new value goes to the server first; the bean keeps its old
                        // quantity until the save succeeds.
                        addCountView.setCountChangeListener(newCount -> changeGoodsQty(bean, item, newCount));
                    }
                });
            }
        };
        rvCart.setAdapter(cartAdp);
    }

    /**
     * After a successful save, it stores the new count and the price the server returned. It then
     * rebuilds the shop's totals over all of the shop's goods, selected or not. totalQty sums
     * quantities, unlike the bottom bar's line count, so qty 3 and 1 at prices 2 and 5 give
     * totalQty 4 and totalAmount 11.0.
     */
    private void changeGoodsQty(GoodsCartBean2 goodsCartBean2, GoodsCartBean bean, int count) {
        GoodsEngine.saveGoodsCart(bean.getGoodsSkuId(), count)
                .compose(this.bindToLifecycle())
                .subscribe(new NetResponseObserver<GoodsCartBean>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(GoodsCartBean result, String msg) {
                        bean.setQty(String.valueOf(count));
                        bean.setSkuPrice(result.getSkuPrice());
                        int totalNum = 0;
                        double totalPrice = 0;
                        for (GoodsCartBean goods : goodsCartBean2.getGoodsList()) {
                            int qty = Integer.parseInt(goods.getQty());
                            totalNum += qty;
                            totalPrice += qty * Double.parseDouble(goods.getSkuPrice());
                        }
                        goodsCartBean2.setTotalQty(String.valueOf(totalNum));
                        goodsCartBean2.setTotalAmount(String.valueOf(totalPrice));
                        // The outer refresh rebinds the shop row so its new totals show, and that
                        // also rebuilds the inner adapter.
                        cartAdp.notifyDataSetChanged();
                        changeBottomPrice();
                    }
                });
    }

    //提交订单
    private void commitOrder() {
        List<GoodsCartBean2> data = cartAdp.getData();
        // An empty cart does nothing; a cart with no selection shows the same hint as delete.
        if (data.isEmpty()) return;
        List<GoodsCartBean> selectList = new ArrayList<>();
        for (GoodsCartBean2 goodsCartBean2 : data) {
            for (GoodsCartBean bean : goodsCartBean2.getGoodsList()) {
                if (bean.isSelect()) {
                    selectList.add(bean);
                }
            }
        }
        if (selectList.isEmpty()) {
            ToastUtils.show(getString(R.string.delete_cart_goods_nodata_hint));
            return;
        }
        // The selected goods are sent for confirmation. The same list is then passed to
        // ConfirmOrderActivity as "skuList", next to the server result under "data".
        OrderEngine.orderConfirm(selectList).compose(this.bindToLifecycle())
                .subscribe(new NetResponseObserver<OrderConfirmBean>
                        (new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(OrderConfirmBean orderConfirmBean, String msg) {
                        // A null confirmation result means no navigation happens.
                        if (orderConfirmBean == null) return;
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data", orderConfirmBean);
                        bundle.putParcelableArrayList("skuList", (ArrayList<? extends Parcelable>) selectList);
                        ActivityUtils.startActivity(bundle, ConfirmOrderActivity.class);
                    }
                });
    }

    //购物车删除商品
    private void deleteCartGoods() {
        // Deletes by each selected bean's id, not its sku id; with nothing selected no request is
        // made.
        List<GoodsCartBean2> data = cartAdp.getData();
        if (data.isEmpty()) return;
        List<String> deleteIds = new ArrayList<>();
        for (GoodsCartBean2 goodsCartBean2 : data) {
            for (GoodsCartBean bean : goodsCartBean2.getGoodsList()) {
                if (bean.isSelect()) {
                    deleteIds.add(bean.getId());
                }
            }
        }
        if (deleteIds.isEmpty()) return;
        GoodsEngine.cartDelete(deleteIds)
                .compose(this.bindToLifecycle())
                .subscribe(new NetResponseObserver<Object>(new CommonLoadingDialog(getContext())) {
                    @Override
                    public void success(Object result, String msg) {
                        // On success it does not remove rows locally: it clears select-all and
                        // reloads the cart from page 1.
                        selectAll = false;
                        tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_nosel, 0, 0, 0);
                        page = 1;
                        getCart();
                    }
                });
    }

    private void getCart() {
        // Without a login only the refresh indicator stops; the current list and views are left as
        // they are.
        if (!UserManager.getInstance().isLogin()) {
            smartRefresh.finishRefresh();
            return;
        }
        GoodsEngine.getGoodsCart()
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<List<GoodsCartBean2>>() {
                    @Override
                    public void success(List<GoodsCartBean2> result, String msg) {
                        if (result != null) {
                            //如果data为空，显示推荐
                            if (page == 1 && result.isEmpty()){
                                changeTvRightEdit();
                                titleLayout.getRightTextView().setVisibility(View.GONE);
                                cartAdp.setNewData(result);
                                tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_nosel, 0, 0, 0);
                                selectAll = false;
                                viewEmpty.setVisibility(View.VISIBLE);
                                llHasGoods.setVisibility(View.GONE);
                                recommendPage = 1;
                                getRecommendList();
                            } else {
                                // Any non-empty result, or an empty later page, shows the cart
                                // views and stops both indicators.
                                titleLayout.getRightTextView().setVisibility(View.VISIBLE);
                                viewEmpty.setVisibility(View.GONE);
                                llHasGoods.setVisibility(View.VISIBLE);
                                smartRefresh.finishRefresh();
                                smartRefresh.finishLoadMore();
                                if (page == 1) {
                                    // A first page replaces the data, so select-all is reset to
                                    // match the new beans. Fewer than 20 rows marks that there is
                                    // no more data.
                                    tvSelectAll.setCompoundDrawablesRelativeWithIntrinsicBounds(R.mipmap.icon_ok_nosel, 0, 0, 0);
                                    selectAll = false;
                                    cartAdp.setNewData(result);
                                    smartRefresh.setNoMoreData(false);
                                    if (result == null || result.size() < 20) {
                                        smartRefresh.finishRefreshWithNoMoreData();
                                    }
                                } else {
                                    if (result != null) {
                                        // Later pages append, and a short page ends load-more.
                                        cartAdp.addData(result);
                                    }
                                    if (result == null || result.size() < 20) {
                                        smartRefresh.finishLoadMoreWithNoMoreData();
                                    }
                                }
                            }
                        }
                        // Totals are recomputed after every successful response, including a null
                        // result.
                        changeBottomPrice();
                    }

                    @Override
                    public void onFailure(String codeStr, String errorMsg) {
                        super.onFailure(codeStr, errorMsg);
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                        if (page == 1) {
                            viewEmpty.setVisibility(View.VISIBLE);
                            llHasGoods.setVisibility(View.GONE);
                            recommendPage = 1;
                            getRecommendList();
                        }
                    }
                });
    }

    //获取推荐商品
    private void getRecommendList() {
        // Replaces the grid on page 1 and appends on later pages; fewer than 20 records marks the
        // end.
        GoodsEngine.goodsRecommendList(recommendPage)
                .compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<PageListResult<GoodsBean>>() {
                    @Override
                    public void success(PageListResult<GoodsBean> result, String msg) {
                        if (result != null) {
                            List<GoodsBean> records = result.getRecords();
                            if (recommendPage == 1) {
                                adapter.setNewData(records);
                                smartRefresh.setNoMoreData(false);
                                if (records == null || records.size() < 20) {
                                    smartRefresh.finishRefreshWithNoMoreData();
                                }
                            } else {
                                if (records != null) {
                                    adapter.addData(records);
                                }
                                if (records == null || records.size() < 20) {
                                    smartRefresh.finishLoadMoreWithNoMoreData();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Both indicators are stopped here, whichever one started the request.
                        smartRefresh.finishRefresh();
                        smartRefresh.finishLoadMore();
                    }
                });
    }

    @Override
    public void eventMain(MessageEvent event) {
        // Reload the cart for events that change its content
        if (event.requestCode == 11
                || event.requestCode == 15
                || event.requestCode == 4) {
            page = 1;
            getCart();
        }
    }

}
