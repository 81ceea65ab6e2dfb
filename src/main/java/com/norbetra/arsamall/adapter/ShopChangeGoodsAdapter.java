/*
 * Shows a shop's goods as single-column or double-column items, with the choice made by one
 * adapter-wide type rather than per item. Each row shows the cover image, the country flag, the
 * name, the minimum order quantity with its unit, the warehouse city, and a price or price range.
 * Tapping a row opens GoodsDetailActivity for that goods id.
 */
package com.norbetra.arsamall.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.bean.shop.ShopGoodsBean;
import com.norbetra.arsamall.ui.activity.home.GoodsDetailActivity;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.qmuiteam.qmui.layout.IQMUILayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.List;

public class ShopChangeGoodsAdapter extends BaseMultiItemQuickAdapter<ShopGoodsBean, BaseViewHolder> {
    /**
     * 0 selects the single layout and 1 the double. setType does not refresh the list, so existing
     * rows keep their old layout until the adapter is notified.
     */
    private int type = 0;
    private boolean newsArrive = false;

    public ShopChangeGoodsAdapter(List<ShopGoodsBean> data) {
        super(data);
        addItemType(0, R.layout.item_categories_goods_single);
        addItemType(1, R.layout.item_categories_goods_double);
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    protected int getDefItemViewType(int position) {
        // The same type is returned for every position, so all rows share one layout whatever the
        // item holds.
        return type;
    }

    @Override
    protected void convert(BaseViewHolder holder, ShopGoodsBean bean) {
        QMUIRadiusImageView2 ivGoodsPic = holder.getView(R.id.ivGoodsPic);
        // The single layout rounds all corners by 6dp. The double layout rounds by 5dp and leaves
        // the bottom corners square.
        if (type == 0) {
            ivGoodsPic.setRadius(SizeUtils.dp2px(6));
        } else {
            ivGoodsPic.setRadius(SizeUtils.dp2px(5), IQMUILayout.HIDE_RADIUS_SIDE_BOTTOM);
        }
        // The shop section of the shared layouts is hidden on every row.
        holder.getView(R.id.llShop).setVisibility(View.GONE);
        if (newsArrive) {
            String createDate = YangUtils.getString2String(bean.getCreateTime(), "MM月dd日");
            int layoutPosition = holder.getLayoutPosition();
            if (layoutPosition == 0) {
                holder.setGone(R.id.tvSortTime, true);
            } else {
                String lastCreateDate = YangUtils.getString2String(getData().get(layoutPosition - 1).getCreateTime(), "MM月dd日");
                if (TextUtils.equals(lastCreateDate, createDate)) {
                    holder.setGone(R.id.tvSortTime, false);
                }
            }
        }
        ImageLoadUtil.loadImageGoodsBanner(mContext, bean.getGoodsCover(), ivGoodsPic);
        ImageView ivCountryFlag = holder.getView(R.id.ivCountryFlag);
        ImageLoadUtil.loadImage(mContext, bean.getIconFlag(), ivCountryFlag);
        // The quantity line joins minimum purchase, unit and the MOQ label with spaces, so a
        // minimum of 10 and unit "pcs" reads "10 pcs " followed by the label.
        holder.setText(R.id.tvGoodsName, bean.getName())
                .setText(R.id.tvCount, bean.getMinPurchaseNum() + " " + bean.getUnit() + " " + mContext.getString(R.string.goods_moq))
                .setText(R.id.tvCurrency, String.format(mContext.getString(R.string.goods_ware_house), bean.getMerchantCity()));
        String priceText = bean.getPriceText();
        if (!TextUtils.isEmpty(priceText)) {
            // A comma-separated price such as "10,20" is shown as a range: each end is formatted
            // by YangUtils.formatPrice and the two are joined with " ~ ". Only the first two parts
            // are used.
            if (priceText.contains(",")) {
                String[] split = priceText.split(",");
                holder.setText(R.id.tvPrice, YangUtils.formatPrice(split[0]) + " ~ " + YangUtils.formatPrice(split[1]));
            } else {
                holder.setText(R.id.tvPrice, YangUtils.formatPrice(priceText));
            }
        } else {
            // An empty price clears the text a recycled row kept from its previous item.
            holder.setText(R.id.tvPrice, "");
        }

        holder.itemView.setOnClickListener(v -> {
            if (ViewClickUtils.isFastClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            // Only the goods id is passed, under the key "id".
            bundle.putString("id", bean.getId());
            ActivityUtils.startActivity(bundle, GoodsDetailActivity.class);
        });
    }

}
