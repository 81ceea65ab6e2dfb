/*
 * Binds a flat list of SkuListBean rows on the order confirmation screen, each with image, name,
 * quantity, unit price and a nested list of spec values drawn by SkuStyleAdapter.
 */
package com.norbetra.arsamall.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.bean.order.SkuListBean;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.YangUtils;

public class OrderSkuAdapter extends BaseQuickAdapter<SkuListBean, BaseViewHolder> {

    public OrderSkuAdapter() {
        super(R.layout.item_confirm_order_sku);
    }

    @Override
    protected void convert(BaseViewHolder holder, SkuListBean bean) {
        // The goods image is preferred; the SKU image is used only when the goods image is null or
        // empty.
        if (TextUtils.isEmpty(bean.getGoodsImage())) {
            ImageLoadUtil.loadImageGoodsBanner(mContext, bean.getSkuImage(), holder.getView(R.id.ivGoodsPic));
        } else {
            ImageLoadUtil.loadImageGoodsBanner(mContext, bean.getGoodsImage(), holder.getView(R.id.ivGoodsPic));
        }

        holder.setText(R.id.tvGoodsTitle, bean.getName());
        holder.setText(R.id.tvCount, "×" + bean.getQty());
        holder.setText(R.id.tvPriceUnit, YangUtils.formatPrice(bean.getSkuPrice()));
        RecyclerView rvStyle = holder.getView(R.id.rvStyle);
        // A new SkuStyleAdapter on each bind replaces the spec list that a recycled holder showed
        // before.
        SkuStyleAdapter skuStyleAdapter = new SkuStyleAdapter(bean.getSpecValueList());
        rvStyle.setLayoutManager(new LinearLayoutManager(mContext));
        rvStyle.setAdapter(skuStyleAdapter);

    }
}
