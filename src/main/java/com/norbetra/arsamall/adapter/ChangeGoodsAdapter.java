/*
 * Binds goods rows into one of two layouts chosen for the whole list rather than per item. The
 * type set through setType is returned as the view type for every position, so 0 uses the
 * single-column layout and 1 the double-column layout registered in the constructor. convert fills
 * the picture, shop, quantity, warehouse and price views. It wires taps on the shop area to the
 * merchant's shop and taps on the row to the goods detail screen. Both layouts need the same view
 * ids, because convert looks them up without checking the type.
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
import com.norbetra.arsamall.bean.GoodsBean;
import com.norbetra.arsamall.ui.activity.home.GoodsDetailActivity;
import com.norbetra.arsamall.utils.ImageLoadUtil;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.utils.YangUtils;
import com.qmuiteam.qmui.layout.IQMUILayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

import java.util.List;

/**
 * @Description:根据多布局动态切换适配器
 */
public class ChangeGoodsAdapter extends BaseMultiItemQuickAdapter<GoodsBean, BaseViewHolder> {
    /**
     * Default 0 selects the single-column layout.
     */
    private int type = 0;

    public ChangeGoodsAdapter(List<GoodsBean> data) {
        super(data);
//        添加Item Type
        addItemType(0, R.layout.item_categories_goods_single);
        addItemType(1, R.layout.item_categories_goods_double);
    }


    /**
     * Only stores the value; rows already on screen keep their layout until the adapter rebinds
     * them.
     */
    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Replaces the per-item type, so the stored mode alone decides the layout of every row.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return type;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, GoodsBean item) {
        QMUIRadiusImageView2 iv = baseViewHolder.getView(R.id.ivGoodsPic);
        // Single rows round all corners by 6dp; double rows round 5dp and hide the bottom side's
        // radius, so only the top corners are rounded.
        if (type == 0) {
            iv.setRadius(SizeUtils.dp2px(6));
        } else {
            iv.setRadius(SizeUtils.dp2px(5), IQMUILayout.HIDE_RADIUS_SIDE_BOTTOM);
        }
        QMUIRadiusImageView shopPic = baseViewHolder.getView(R.id.ivShopPic);
        ImageLoadUtil.loadImage(mContext, item.getShopLogoUrl(), shopPic);
        ImageLoadUtil.loadImage(mContext, item.getIconFlag(), baseViewHolder.getView(R.id.ivCountryFlag));
        baseViewHolder.setText(R.id.tvShopName, item.getShopName());
        // Listeners are set again on each bind, so a recycled row opens the shop of the item now
        // bound, not the previous one.
        baseViewHolder.getView(R.id.llShop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                YangUtils.goShopAct(item.getMerchantId());
            }
        });
        ImageLoadUtil.loadImageGoodsBanner(mContext, item.getGoodsCover(), iv);
        // Example: a minimum purchase of 10 with unit "pcs" shows "10 pcs " followed by the
        // localized minimum-order label.
        baseViewHolder.setText(R.id.tvGoodsName, item.getName())
                .setText(R.id.tvCount, item.getMinPurchaseNum() + " " + item.getUnit() + " " + mContext.getString(R.string.goods_moq))
                .setText(R.id.tvCurrency, String.format(mContext.getString(R.string.goods_ware_house), item.getMerchantCity()));
        // An empty price clears tvPrice, so a recycled row does not keep the previous item's
        // price.
        String price = item.getPriceText();
        if (!TextUtils.isEmpty(price)) {
            // A comma-separated price is shown as a range, e.g. "1.5,3" gives "formatted(1.5) ~
            // formatted(3)"; only the first two parts are used, and text ending in a comma has no
            // second part, so prices[1] throws.
            if (price.contains(",")) {
                String[] prices = price.split(",");
                baseViewHolder.setText(R.id.tvPrice, YangUtils.formatPrice(prices[0]) + " ~ " + YangUtils.formatPrice(prices[1]));
            } else {
                baseViewHolder.setText(R.id.tvPrice, YangUtils.formatPrice(price));
            }
        } else {
            baseViewHolder.setText(R.id.tvPrice, "");
        }
        // The fast-click check drops repeated taps, so one tap starts one detail screen, keyed by
        // the goods id.
        baseViewHolder.itemView.setOnClickListener(v -> {
            if (ViewClickUtils.isFastClick()) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putString("id", item.getId());
            ActivityUtils.startActivity(bundle, GoodsDetailActivity.class);
        });

    }
}
