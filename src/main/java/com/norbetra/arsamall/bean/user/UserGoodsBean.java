/*
 * Holds one saved or visited goods item as nine Strings plus a boolean, each String null until
 * set. It does not implement Parcelable, so select exists only in this in-memory object.
 */
package com.norbetra.arsamall.bean.user;

/**
 * A goods item in the user's favourites or footprints; id is the favourite/footprint record's id,
 * goodsId the goods'. select is only the list's local choice state.
 */
public class UserGoodsBean {

    private String id;
    private String goodsId;
    private String goodsName;
    private String goodsCover;
    /**
     * price and priceText are both stored as given; neither is derived from the other here.
     */
    private String price;
    private String priceText;
    /**
     * minPurchaseNum is text; Integer.parseInt throws on null or non-digits, so check it before
     * any numeric use.
     */
    private String minPurchaseNum;
    private String unit;
    private String merchantCity;
    /**
     * Starts false on every new instance and changes only through setSelect.
     */
    private boolean select = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsCover() {
        return goodsCover;
    }

    public void setGoodsCover(String goodsCover) {
        this.goodsCover = goodsCover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
