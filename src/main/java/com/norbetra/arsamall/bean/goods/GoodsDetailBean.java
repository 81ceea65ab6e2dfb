/*
 * Composes a goods detail from four separately typed parts. Each getter returns the stored object
 * or list itself, and each stays null until its setter is called.
 */
package com.norbetra.arsamall.bean.goods;

import com.norbetra.arsamall.bean.shop.ShopInfoBean;

import java.util.List;

/**
 * Goods detail: the goods info, its shop, its SKUs and its spec groups.
 */
public class GoodsDetailBean {

    private GoodsInfoBean goodsInfo;
    private ShopInfoBean shopInfo;
    /**
     * Pairs with specItems: each SKU lists the spec value ids it is made of, and those ids appear
     * in the value lists of specItems.
     */
    private List<SkuItemsBean> skuItems;
    private List<SpecItemsBean> specItems;

    public GoodsInfoBean getGoodsInfo() {
        return goodsInfo;
    }

    public void setGoodsInfo(GoodsInfoBean goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    public ShopInfoBean getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfoBean shopInfo) {
        this.shopInfo = shopInfo;
    }

    public List<SkuItemsBean> getSkuItems() {
        return skuItems;
    }

    public void setSkuItems(List<SkuItemsBean> skuItems) {
        this.skuItems = skuItems;
    }

    public List<SpecItemsBean> getSpecItems() {
        return specItems;
    }

    public void setSpecItems(List<SpecItemsBean> specItems) {
        this.specItems = specItems;
    }
}
