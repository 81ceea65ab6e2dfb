/*
 * Lists a SKU's specification pairs, one row each with the spec name and a colon beside the chosen
 * value, such as "Color:" next to "Red"; it is nested inside the SKU rows of the order
 * confirmation adapters.
 */
package com.norbetra.arsamall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.bean.goods.SpecValueBean;

import java.util.List;

public class SkuStyleAdapter extends BaseQuickAdapter<SpecValueBean, BaseViewHolder> {

    public SkuStyleAdapter(List<SpecValueBean> data) {
        super(R.layout.item_confirm_order_sku_style, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SpecValueBean bean) {
        holder.setText(R.id.tvStyleName, bean.getSpecName()+":");
        holder.setText(R.id.tvStyleValue, bean.getSpecValueName());
    }
}
