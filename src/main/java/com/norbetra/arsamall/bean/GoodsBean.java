package com.norbetra.arsamall.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A goods entry of the mall's goods lists (search, categories, recommendations, image search,
 * likes), shown by ChangeGoodsAdapter. Prices and counts are Strings as the server sends them;
 * priceText is either one price or "min,max".
 */
public class GoodsBean implements MultiItemEntity {

    /**
     * Goods id, kept as the String the server sends.
     */
    private String id;
    private String merchantId; // shop (merchant) id
    private String name;
    private String goodsCover; // cover image url
    /**
     * A value with no comma is one price. "10,25" is a range, split at the comma into min and max.
     */
    private String priceText; // "price" or "min,max"
    /**
     * Numeric String: parse before comparing, since as text "10" sorts before "9".
     */
    private String minPurchaseNum; // minimum order quantity
    private String unit;
    private String merchantCity; // warehouse city
    private String shopName;
    private String shopLogoUrl;
    private String iconFlag; // country flag icon url

    /**
     * Every instance reports type 0: ChangeGoodsAdapter picks the single/double layout for the whole
     * list through getDefItemViewType.
     */
    @Override
    public int getItemType() {
        return 0;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsCover() {
        return goodsCover;
    }

    public void setGoodsCover(String goodsCover) {
        this.goodsCover = goodsCover;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getMinPurchaseNum() {
        return minPurchaseNum;
    }

    public void setMinPurchaseNum(String minPurchaseNum) {
        this.minPurchaseNum = minPurchaseNum;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getMerchantCity() {
        return merchantCity;
    }

    public void setMerchantCity(String merchantCity) {
        this.merchantCity = merchantCity;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogoUrl() {
        return shopLogoUrl;
    }

    public void setShopLogoUrl(String shopLogoUrl) {
        this.shopLogoUrl = shopLogoUrl;
    }

    public String getIconFlag() {
        return iconFlag;
    }

    public void setIconFlag(String iconFlag) {
        this.iconFlag = iconFlag;
    }
}
