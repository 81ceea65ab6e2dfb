/*
 * Holds one shop search hit as six Strings plus a list of its goods; it has the same base shop
 * fields as ShopInfoBean but no imId, isFollow or goodsDisplayStyle.
 */
package com.norbetra.arsamall.bean.shop;

import java.util.List;

/**
 * A shop found by the shop search, with some of its goods when asked for (includeGoods).
 */
public class ShopListBean {

    private String id;
    private String shopName;
    private String logoUrl;
    private String notice;
    private String level;
    private String totalFans;
    /**
     * goodsList is null until set, so callers reading it should allow for null as well as an empty
     * list.
     */
    private List<ShopGoodsBean> goodsList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getTotalFans() {
        return totalFans;
    }

    public void setTotalFans(String totalFans) {
        this.totalFans = totalFans;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this bean.
     */
    public List<ShopGoodsBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<ShopGoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
