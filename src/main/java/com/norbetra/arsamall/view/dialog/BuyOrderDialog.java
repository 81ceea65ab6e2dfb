/*
 * Bottom-sheet dialog where the user picks one value for each spec of a goods item, sets a
 * quantity, and then either adds the matching SKU to the cart or goes on to order confirmation.
 * The constructor only stores the goods detail and the mode. builder() inflates and sizes the
 * sheet, shows one button for the mode, and calls initData, which wires every view and listener,
 * so builder() has to run before the dialog is shown. Spec picks collect in specSelectMap. Once
 * every spec has a pick, the label is built, the SKU is looked up in the detail's SKU list, and
 * calculatePrice updates the price. Quantity changes re-price only while a SKU is selected.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.donkingliang.labels.LabelsView;
import com.google.gson.reflect.TypeToken;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.bean.goods.GoodsCartBean;
import com.norbetra.arsamall.bean.goods.GoodsDetailBean;
import com.norbetra.arsamall.bean.goods.GoodsInfoBean;
import com.norbetra.arsamall.bean.goods.PriceLadderBean;
import com.norbetra.arsamall.bean.goods.SkuItemsBean;
import com.norbetra.arsamall.bean.goods.SpecItemsBean;
import com.norbetra.arsamall.bean.order.OrderConfirmBean;
import com.norbetra.arsamall.event.MessageEvent;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.GoodsEngine;
import com.norbetra.arsamall.http.engine.OrderEngine;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.common.PrePicActivity;
import com.norbetra.arsamall.ui.activity.login.LoginActivity;
import com.norbetra.arsamall.ui.activity.order.ConfirmOrderActivity;
import com.norbetra.arsamall.utils.GsonUtils;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.norbetra.arsamall.view.AddCountView;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.layout.QMUIButton;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import org.greenrobot.eventbus.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class BuyOrderDialog extends Dialog {

    private QMUIRadiusImageView ivGoodsPic;
    private TextView tvPrice;
    private RecyclerView rvSpec;
    private TextView tvSizeColor;
    private AddCountView addCountView;
    private QMUIButton btnAddCart;
    private QMUIButton btnBuy;


    /**
     * Taken from the goods detail in initData and read again by calculatePrice for the price text
     * in cart mode.
     */
    private GoodsInfoBean goodsInfo;
    private GoodsDetailBean goodsDetailBean;
    /**
     * 1 shows add-to-cart and 2 shows buy. In calculatePrice, 1 shows the goods price text and any
     * other value uses the ladder or SKU price; it is also passed on to the count view.
     */
    private int type;
    /**
     * Image shown in the sheet and opened full screen on tap: the goods cover at first, the
     * matched SKU's image after a full match, and empty when no SKU matches.
     */
    private String skuPic;
    private String unitMultiple;
    /**
     * Picked value for each spec row, keyed by the row's adapter layout position, which is its
     * index in the sorted spec list; a row without a pick has no key.
     */
    private ConcurrentHashMap<Integer, SpecItemsBean.ValueListBean> specSelectMap = new ConcurrentHashMap<>();

    /**
     * Last computed unit price; a ladder lookup with no matching tier leaves it unchanged.
     */
    private double price = 0;
    /**
     * Quantity used for the price-ladder lookup: starts at 1, or at the minimum purchase in buy
     * mode, then follows the count view.
     */
    private int skuCount = 1;

    private BaseQuickAdapter<SpecItemsBean, BaseViewHolder> adapter;
    /**
     * SKU whose spec values all match the picks; null until every spec has a pick and a SKU
     * matches, and both buttons do nothing useful while null.
     */
    private SkuItemsBean selectSkuItem;


    /**
     * Nothing is inflated here; views exist only after builder().
     */
    public BuyOrderDialog(@NonNull Context context, GoodsDetailBean goodsDetail, int type) {
        super(context, R.style.MMTheme_AnimSlideDialog);
        this.goodsDetailBean = goodsDetail;
        this.type = type;
    }

    public BuyOrderDialog builder() {
        View view = View.inflate(getContext(), R.layout.dialog_buy_order, null);
        setContentView(view);
        if (getWindow() != null) {
            // The sheet spans the full width and takes 80% of the screen height.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) (ScreenUtils.getScreenHeight() * 0.8));
            getWindow().setGravity(Gravity.BOTTOM);
        }

        tvPrice = view.findViewById(R.id.tvPrice);
        rvSpec = view.findViewById(R.id.rvSpec);
        tvSizeColor = view.findViewById(R.id.tvSizeColor);
        ivGoodsPic = view.findViewById(R.id.ivGoodsPic);
        addCountView = view.findViewById(R.id.addCountView);
        btnAddCart = view.findViewById(R.id.btnAddCart);
        btnBuy = view.findViewById(R.id.btnBuy);

        // Any other type leaves both buttons as the layout defines them.
        if (type == 1) {
            btnAddCart.setVisibility(View.VISIBLE);
            btnBuy.setVisibility(View.GONE);
        } else if (type == 2) {
            btnAddCart.setVisibility(View.GONE);
            btnBuy.setVisibility(View.VISIBLE);
        }

        initData();

        return this;
    }

    /**
     * With no detail or no goods info this returns early, so the sheet stays empty and no
     * listeners are set.
     */
    private void initData() {
        if (goodsDetailBean == null) {
            return;
        }
        goodsInfo = goodsDetailBean.getGoodsInfo();
        if (goodsInfo == null) {
            return;
        }

        unitMultiple = goodsInfo.getUnitMultiple();
        // The ladder is a JSON string on the goods info, and Gson needs the full generic list
        // type, which a TypeToken subclass keeps at runtime, to build PriceLadderBean elements.
        Type priceLadderType = new TypeToken<List<PriceLadderBean>>() {
        }.getType();
        List<PriceLadderBean> priceLadderBeans = GsonUtils.fromJson(goodsInfo.getPriceLadder(), priceLadderType);

        skuPic = goodsInfo.getGoodsCover();
        ImageLoadUtil.loadImage(getContext(), skuPic, ivGoodsPic);
        ivGoodsPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeated taps are ignored, and an empty image opens nothing; the one-item list
                // is an ArrayList, so the cast for the bundle holds.
                if (ViewClickUtils.isFastClick()) return;
                if (TextUtils.isEmpty(skuPic)) {
                    return;
                }
                List<String> images = new ArrayList<>(1);
                images.add(skuPic);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("images", (ArrayList<String>) images);
                ActivityUtils.startActivity(bundle, PrePicActivity.class);
            }
        });

        addCountView.colorRevert();
        addCountView.setUnitMultiple(unitMultiple);
        addCountView.setType(this.type);
        // In buy mode the quantity starts at the minimum purchase; a non-numeric value makes
        // parseInt throw.
        if (this.type == 2) {
            String minPurchaseNum = goodsInfo.getMinPurchaseNum();
            if (!TextUtils.isEmpty(minPurchaseNum)) {
                skuCount = Integer.parseInt(minPurchaseNum);
            }
            addCountView.setMinPurchaseNum(minPurchaseNum);
        }

        tvSizeColor.setText("");

        List<SkuItemsBean> skuItems = goodsDetailBean.getSkuItems();
        List<SpecItemsBean> specItems = goodsDetailBean.getSpecItems();
        // Rows are ordered by their numeric sort value, and specSelectMap keys and the label loop
        // below both rely on this order.
        Collections.sort(specItems, (o1, o2) -> {
            if (Integer.parseInt(o1.getSort()) > Integer.parseInt(o2.getSort()))
                return 1;
            else if (TextUtils.equals(o1.getSort(), o2.getSort()))
                return 0;
            else
                return -1;
        });
        // Each row shows a spec name and its values as single labels; a selection change there
        // drives label, SKU match, price and image.
        adapter = new BaseQuickAdapter<SpecItemsBean, BaseViewHolder>(R.layout.item_goods_spec, specItems) {
            @Override
            protected void convert(BaseViewHolder holder, SpecItemsBean specItemsBean) {
                holder.setText(R.id.tvName, specItemsBean.getSpecName());

                LabelsView styleLabels = holder.getView(R.id.styleLabels);
                List<SpecItemsBean.ValueListBean> valueList = specItemsBean.getValueList();
                styleLabels.setLabels(valueList, (label, position, data) -> data.getSpecValueName());
                styleLabels.setOnLabelSelectChangeListener((label, data, isSelect, position) -> {
                    Logger.d("isSelect" + isSelect + "   pos" + position);
                    if (isSelect) {
                        // Deselecting a label removes the row's key, so the size check below drops
                        // back to a partial pick.
                        specSelectMap.put(holder.getLayoutPosition(), valueList.get(position));
                    } else {
                        specSelectMap.remove(holder.getLayoutPosition());
                    }
                    String specAllName = "";
                    // Only when every spec row has a pick are the label and SKU resolved;
                    // otherwise the else branch resets everything.
                    if (specSelectMap.size() == specItems.size()) {
                        StringBuilder sb = new StringBuilder();
                        // Builds "Name:Value " pairs in row order, e.g. picks Red and M give
                        // "Color:Red Size:M ".
                        for (int i = 0; i < specItems.size(); i++) {
                            SpecItemsBean bean = specItems.get(i);
                            SpecItemsBean.ValueListBean valueListBean = specSelectMap.get(i);
                            if (valueListBean != null) {
                                sb.append(bean.getSpecName());
                                sb.append(":");
                                sb.append(valueListBean.getSpecValueName());
                                sb.append(" ");
                            }
                        }
                        specAllName = sb.toString();
                        tvSizeColor.setText(specAllName);

                        // For each SKU, counts its spec values whose id equals a picked value id,
                        // and selects it once the count equals the SKU's spec count; later SKUs
                        // are still checked, so the last full match wins. E.g. picks with ids 5
                        // and 9 match a SKU listing [5, 9] at count 2.
                        Collection<SpecItemsBean.ValueListBean> values = BuyOrderDialog.this.specSelectMap.values();
                        selectSkuItem = null;
                        for (SkuItemsBean skuItem : skuItems) {
                            List<SkuItemsBean.SpecListBean> specList = skuItem.getSpecList();
                            int matchLen = 0;
                            for (SkuItemsBean.SpecListBean skuSpec : specList) {
                                for (SpecItemsBean.ValueListBean selectSpec : values) {
                                    if (TextUtils.equals(selectSpec.getSpecValueId(), skuSpec.getSpVId())) {
                                        matchLen = matchLen + 1;
                                    }
                                    if (matchLen == specList.size()) {
                                        selectSkuItem = skuItem;
                                        break;
                                    }
                                }
                            }
                        }

                        if (selectSkuItem == null) {
                            // With no matching SKU the price and the SKU image are cleared.
                            price = 0;
                            tvPrice.setText("");
                            skuPic = "";
                            ImageLoadUtil.loadImageGoodsBanner(BuyOrderDialog.this.getContext(), skuPic, ivGoodsPic);
                            return;
                        }

                        // Must follow the SKU assignment, because the no-ladder path reads
                        // selectSkuItem's price.
                        calculatePrice(priceLadderBeans);

                        skuPic = selectSkuItem.getImage();
                    } else {
                        // Partial pick: SKU, price and label are cleared and the image reverts to
                        // the goods cover.
                        selectSkuItem = null;
                        price = 0;
                        tvPrice.setText("");
                        tvSizeColor.setText("");
                        skuPic = goodsInfo.getGoodsCover();
                    }
                    // Reached after a full match and after a partial pick; the no-match case
                    // already loaded the empty image and returned.
                    ImageLoadUtil.loadImageGoodsBanner(BuyOrderDialog.this.getContext(), skuPic, ivGoodsPic);
                });

                // Each row starts with its first value selected when it is bound.
                styleLabels.setSelects(0);
            }
        };
        rvSpec.setNestedScrollingEnabled(false);
        rvSpec.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSpec.setAdapter(adapter);


        // The count is stored even without a SKU, so a later match prices with the current
        // quantity.
        addCountView.setCountChangeListener((number) -> {
            skuCount = number;
            if (selectSkuItem == null) return;

            calculatePrice(priceLadderBeans);
        });

        // Login comes first, then a SKU is required and fast taps are dropped; the request is tied
        // to the button's lifetime, and on success the server message is shown and event 11 is
        // posted.
        btnAddCart.setOnClickListener(v -> {
            if (!UserManager.getInstance().isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return;
            }
            if (selectSkuItem == null) return;
            if (ViewClickUtils.isFastClick()) return;
            GoodsEngine.saveGoodsCart(selectSkuItem.getId(), addCountView.getCount())
                    .compose(RxLifecycleAndroid.bindView(btnAddCart))
                    .subscribe(new NetResponseObserver<GoodsCartBean>(new CommonLoadingDialog(getContext())) {

                        @Override
                        public void success(GoodsCartBean bean, String msg) {
                            ToastUtils.show(msg);
                            EventBus.getDefault().post(new MessageEvent<>(11));
                        }
                    });
        });

        // Needs login and a selected SKU, then asks the server to confirm a one-item order for the
        // SKU and the current count.
        btnBuy.setOnClickListener(view -> {
            if (ViewClickUtils.isFastClick()) return;
            if (!UserManager.getInstance().isLogin()) {
                ActivityUtils.startActivity(LoginActivity.class);
                return;
            }
            if (selectSkuItem == null) {
                ToastUtils.show(getContext().getString(R.string.please_select_product_specification));
                return;
            }
            // This same list is passed to the confirmation screen together with the server's
            // result.
            List<GoodsCartBean> list = new ArrayList<>();
            GoodsCartBean goodsCartBean = new GoodsCartBean();
            goodsCartBean.setGoodsSkuId(selectSkuItem.getId());
            goodsCartBean.setQty(addCountView.getCount() + "");
            list.add(goodsCartBean);
            OrderEngine.orderConfirm(list)
                    .compose(RxLifecycleAndroid.bindView(btnBuy))
                    .subscribe(new NetResponseObserver<OrderConfirmBean>(new CommonLoadingDialog(getContext())) {
                        @Override
                        public void success(OrderConfirmBean bean, String msg) {
                            if (bean == null) {
                                return;
                            }
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("data", bean);
                            bundle.putParcelableArrayList("skuList", (ArrayList<? extends Parcelable>) list);
                            ActivityUtils.startActivity(bundle, ConfirmOrderActivity.class);
                            // The sheet closes only after a successful, non-null confirmation, so
                            // on failure the user can retry.
                            BuyOrderDialog.this.dismiss();
                        }
                    });
        });
    }

    /**
     * Cart mode shows the goods price text. Other modes use the price ladder when there is one,
     * and otherwise the selected SKU's own price.
     */
    private void calculatePrice(List<PriceLadderBean> priceLadderBeans) {
        if (type == 1) {
            if (goodsInfo != null) {
                String priceText = goodsInfo.getPriceText();
                if (!TextUtils.isEmpty(priceText)) {
                    // A comma marks a range: "10,20" is shown as the two formatted prices joined
                    // by " ~ ".
                    if (priceText.contains(",")) {
                        String[] split = priceText.split(",");
                        tvPrice.setText(YangUtils.formatPrice(split[0])
                                + " ~ " + YangUtils.formatPrice(split[1]));
                    } else {
                        tvPrice.setText(YangUtils.formatPrice(priceText));
                    }
                }
            }
            return;
        }
        // Picks the first tier whose min..max, both inclusive, contains skuCount, e.g. tiers 1-9
        // at 10.0 and 10-99 at 8.5 give 8.5 for 12.
        if (priceLadderBeans != null && !priceLadderBeans.isEmpty()) {
            try {
                for (PriceLadderBean priceLadderBean : priceLadderBeans) {
                    int min = Integer.parseInt(priceLadderBean.getMin());
                    int max = Integer.parseInt(priceLadderBean.getMax());
                    if (skuCount >= min && skuCount <= max) {
                        price = Double.parseDouble(priceLadderBean.getPrice());
                        break;
                    }
                }
                // If no tier contains the count, the previous price, 0 at first, is shown.
                tvPrice.setText(YangUtils.formatPrice(String.valueOf(price)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Without a ladder the SKU's own price is used; a null price leaves the stored price
            // unchanged but is still passed to the formatter.
            String skuPrice = selectSkuItem.getPrice();
            if (skuPrice != null)
                price = Double.parseDouble(skuPrice);
            tvPrice.setText(YangUtils.formatPrice(skuPrice));
        }
    }
}
