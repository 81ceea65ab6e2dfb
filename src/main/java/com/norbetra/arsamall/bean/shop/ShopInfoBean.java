/*
 * Holds one shop's header data as nine Strings, so flags and numbers such as isFollow, level and
 * totalFans arrive as text and must be compared or parsed by the caller; each field stays null
 * until set.
 */
package com.norbetra.arsamall.bean.shop;

/**
 * A shop's public info. level is a numeric String, isFollow "true" when the user follows the shop,
 * goodsDisplayStyle the list layout the shop chose.
 */
public class ShopInfoBean {

    /**
     * id and imId are kept apart; nothing here derives one from the other.
     */
    private String id;
    private String imId; // RongIM id of the shop
    private String shopName;
    private String logoUrl;
    private String notice;
    /**
     * Integer.parseInt on level throws NumberFormatException for null or non-numeric text, so a
     * missing level needs a check first.
     */
    private String level;
    private String totalFans;
    /**
     * There is no boolean form, so a follow toggle has to write the String back, e.g.
     * setIsFollow("false") after unfollowing.
     */
    private String isFollow;
    private String goodsDisplayStyle;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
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

    public String getIsFollow() {
        return isFollow;
    }

    public void setIsFollow(String isFollow) {
        this.isFollow = isFollow;
    }

    public String getGoodsDisplayStyle() {
        return goodsDisplayStyle;
    }

    public void setGoodsDisplayStyle(String goodsDisplayStyle) {
        this.goodsDisplayStyle = goodsDisplayStyle;
    }
}
