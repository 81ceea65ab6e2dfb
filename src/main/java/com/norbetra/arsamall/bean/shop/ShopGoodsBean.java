/*
 * Carries one product listing: merchant and category keys, delivery data, purchase limits, prices,
 * counters, feature flags and shop display data. It implements MultiItemEntity so a multi-type
 * list adapter can ask for its view type. It also implements Parcelable so it can travel between
 * Android components. writeToParcel flattens the fields into 35 strings and 8 one-byte flags, the
 * protected Parcel constructor reads them back in the same order, and CREATOR links that
 * constructor to the platform. Apart from the eight booleans, every value, numeric ones included,
 * is held as a String without parsing.
 */
package com.norbetra.arsamall.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class ShopGoodsBean implements MultiItemEntity, Parcelable {

    /**
     * Written first and read first in the parcel stream, so its slot must stay at the front on
     * both sides.
     */
    private String id;
    private String merchantId;      // merchant id
    private String merchantCity;    // city
    private String merchantCountry; // region
    private String goodsCategoryId; // category
    private String goodsClassId;    // class
    private String goodsBrandId;    // brand
    private String deliveryAddressId;   // delivery place
    /**
     * Kept as raw text; the class never parses it, only stores and parcels it like any other
     * String.
     */
    private String deliveryTimeJson;    // delivery time
    private String goodsSn;
    private String goodsCover;      // cover address
    private String goodsWeight;     // weight
    /**
     * minPurchaseNum, maxPurchaseNum and unitMultiple are independent Strings. Nothing here checks
     * that the minimum is at most the maximum, or that either is a multiple of the unit.
     */
    private String minPurchaseNum;  // purchase qty
    private String maxPurchaseNum;
    private String unitMultiple;    // unit multiple
    /**
     * priceModel, priceLadder and priceText are stored as given; the class does not choose between
     * price and the ladder or build any display text.
     */
    private String priceModel;
    /**
     * priceOriginal and price are separate Strings; no discount or difference is computed from
     * them here.
     */
    private String priceOriginal;   // origin price
    private String price;           // price
    private String priceLadder;
    private String priceText;
    /**
     * The counters are Strings, so sorting or adding them needs parsing first; an unset counter is
     * null, not zero.
     */
    private String totalBrowse;
    private String totalCollection;
    private String totalSales;      // total sales
    /**
     * totalStock and warnStock are never compared in this class, so any low-stock check must parse
     * both values itself.
     */
    private String totalStock;      // stock
    private String warnStock;
    /**
     * These eight primitive flags default to false when unset, unlike the String fields, which
     * default to null. Each is parcelled as a single byte.
     */
    private boolean isShelves;      // shelf
    private boolean isNew;          // new
    private boolean isHot;          // hot
    private boolean isRecommend;
    private boolean isSupportIntegral;
    private boolean isSupportSample;
    private boolean isSupportOnline;
    private boolean isPostage;
    /**
     * Held as a String alongside the boolean isShelves; the two are set independently and the
     * class never syncs one from the other.
     */
    private String shelvesStatus;
    private String totalComment;

    private String name;            // name
    private String title;           // title
    private String keywords;
    private String unit;            // unit

    private String shopName;        // shop name
    private String shopLogoUrl;     // logo
    private String createTime;
    /**
     * A plain String, parcelled last; the class gives it no fixed set of values.
     */
    private String iconFlag;        // subsidiary icon


    /**
     * Always returns 0, so a multi-type adapter sees every product as the same view type.
     * Returning any other value would also need a layout registered for that type in the adapter.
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

    public String getMerchantCity() {
        return merchantCity;
    }

    public void setMerchantCity(String merchantCity) {
        this.merchantCity = merchantCity;
    }

    public String getMerchantCountry() {
        return merchantCountry;
    }

    public void setMerchantCountry(String merchantCountry) {
        this.merchantCountry = merchantCountry;
    }

    public String getGoodsCategoryId() {
        return goodsCategoryId;
    }

    public void setGoodsCategoryId(String goodsCategoryId) {
        this.goodsCategoryId = goodsCategoryId;
    }

    public String getGoodsClassId() {
        return goodsClassId;
    }

    public void setGoodsClassId(String goodsClassId) {
        this.goodsClassId = goodsClassId;
    }

    public String getGoodsBrandId() {
        return goodsBrandId;
    }

    public void setGoodsBrandId(String goodsBrandId) {
        this.goodsBrandId = goodsBrandId;
    }

    public String getDeliveryAddressId() {
        return deliveryAddressId;
    }

    public void setDeliveryAddressId(String deliveryAddressId) {
        this.deliveryAddressId = deliveryAddressId;
    }

    public String getDeliveryTimeJson() {
        return deliveryTimeJson;
    }

    public void setDeliveryTimeJson(String deliveryTimeJson) {
        this.deliveryTimeJson = deliveryTimeJson;
    }

    public String getGoodsSn() {
        return goodsSn;
    }

    public void setGoodsSn(String goodsSn) {
        this.goodsSn = goodsSn;
    }

    public String getGoodsCover() {
        return goodsCover;
    }

    public void setGoodsCover(String goodsCover) {
        this.goodsCover = goodsCover;
    }

    public String getGoodsWeight() {
        return goodsWeight;
    }

    public void setGoodsWeight(String goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public String getMinPurchaseNum() {
        return minPurchaseNum;
    }

    public void setMinPurchaseNum(String minPurchaseNum) {
        this.minPurchaseNum = minPurchaseNum;
    }

    public String getMaxPurchaseNum() {
        return maxPurchaseNum;
    }

    public void setMaxPurchaseNum(String maxPurchaseNum) {
        this.maxPurchaseNum = maxPurchaseNum;
    }

    public String getUnitMultiple() {
        return unitMultiple;
    }

    public void setUnitMultiple(String unitMultiple) {
        this.unitMultiple = unitMultiple;
    }

    public String getPriceModel() {
        return priceModel;
    }

    public void setPriceModel(String priceModel) {
        this.priceModel = priceModel;
    }

    public String getPriceOriginal() {
        return priceOriginal;
    }

    public void setPriceOriginal(String priceOriginal) {
        this.priceOriginal = priceOriginal;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getPriceLadder() {
        return priceLadder;
    }

    public void setPriceLadder(String priceLadder) {
        this.priceLadder = priceLadder;
    }

    public String getPriceText() {
        return priceText;
    }

    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    public String getTotalBrowse() {
        return totalBrowse;
    }

    public void setTotalBrowse(String totalBrowse) {
        this.totalBrowse = totalBrowse;
    }

    public String getTotalCollection() {
        return totalCollection;
    }

    public void setTotalCollection(String totalCollection) {
        this.totalCollection = totalCollection;
    }

    public String getTotalSales() {
        return totalSales;
    }

    public void setTotalSales(String totalSales) {
        this.totalSales = totalSales;
    }

    public String getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(String totalStock) {
        this.totalStock = totalStock;
    }

    public String getWarnStock() {
        return warnStock;
    }

    public void setWarnStock(String warnStock) {
        this.warnStock = warnStock;
    }

    /**
     * The accessor names keep the field's is prefix, giving isIsShelves and setIsShelves, so
     * bean-style introspection derives the property name isShelves to match the field. The other
     * seven flags follow the same pattern.
     */
    public boolean isIsShelves() {
        return isShelves;
    }

    public void setIsShelves(boolean shelves) {
        isShelves = shelves;
    }

    public boolean isIsNew() {
        return isNew;
    }

    public void setIsNew(boolean aNew) {
        isNew = aNew;
    }

    public boolean isIsHot() {
        return isHot;
    }

    public void setIsHot(boolean hot) {
        isHot = hot;
    }

    public boolean isIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public boolean isIsSupportIntegral() {
        return isSupportIntegral;
    }

    public void setIsSupportIntegral(boolean supportIntegral) {
        isSupportIntegral = supportIntegral;
    }

    public boolean isIsSupportSample() {
        return isSupportSample;
    }

    public void setIsSupportSample(boolean supportSample) {
        isSupportSample = supportSample;
    }

    public boolean isIsSupportOnline() {
        return isSupportOnline;
    }

    public void setIsSupportOnline(boolean supportOnline) {
        isSupportOnline = supportOnline;
    }

    public boolean isIsPostage() {
        return isPostage;
    }

    public void setIsPostage(boolean postage) {
        isPostage = postage;
    }

    public String getShelvesStatus() {
        return shelvesStatus;
    }

    public void setShelvesStatus(String shelvesStatus) {
        this.shelvesStatus = shelvesStatus;
    }

    public String getTotalComment() {
        return totalComment;
    }

    public void setTotalComment(String totalComment) {
        this.totalComment = totalComment;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getIconFlag() {
        return iconFlag;
    }

    public void setIconFlag(String iconFlag) {
        this.iconFlag = iconFlag;
    }


    /**
     * The factory the platform uses to unmarshal this type. createFromParcel hands the stream to
     * the protected constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<ShopGoodsBean> CREATOR = new Creator<ShopGoodsBean>() {
        @Override
        public ShopGoodsBean createFromParcel(Parcel source) {
            return new ShopGoodsBean(source);
        }

        @Override
        public ShopGoodsBean[] newArray(int size) {
            return new ShopGoodsBean[size];
        }
    };

    /**
     * Leaves the Strings null and the flags false; used when building an instance through the
     * setters instead of from a Parcel.
     */
    public ShopGoodsBean() {
    }

    /**
     * Returns 0 because only Strings and bytes are written, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order is a contract with the Parcel constructor. A new field must be inserted at
     * the same index on both sides, or every value after it is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.merchantId);
        dest.writeString(this.merchantCity);
        dest.writeString(this.merchantCountry);
        dest.writeString(this.goodsCategoryId);
        dest.writeString(this.goodsClassId);
        dest.writeString(this.goodsBrandId);
        dest.writeString(this.deliveryAddressId);
        dest.writeString(this.deliveryTimeJson);
        dest.writeString(this.goodsSn);
        dest.writeString(this.goodsCover);
        dest.writeString(this.goodsWeight);
        dest.writeString(this.minPurchaseNum);
        dest.writeString(this.maxPurchaseNum);
        dest.writeString(this.unitMultiple);
        dest.writeString(this.priceModel);
        dest.writeString(this.priceOriginal);
        dest.writeString(this.price);
        dest.writeString(this.priceLadder);
        dest.writeString(this.priceText);
        dest.writeString(this.totalBrowse);
        dest.writeString(this.totalCollection);
        dest.writeString(this.totalSales);
        dest.writeString(this.totalStock);
        dest.writeString(this.warnStock);
        // The eight flags are written together after warnStock and before shelvesStatus, each as
        // one byte. For example, isShelves true and isNew false write 1 then 0, and the reader
        // consumes the same eight bytes at that same point.
        dest.writeByte(this.isShelves ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isNew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHot ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isRecommend ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSupportIntegral ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSupportSample ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSupportOnline ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isPostage ? (byte) 1 : (byte) 0);
        // Strings resume only after all eight flag bytes. Moving any of these writes above the
        // bytes without changing the reader would misalign every value that follows.
        dest.writeString(this.shelvesStatus);
        dest.writeString(this.totalComment);
        dest.writeString(this.name);
        dest.writeString(this.title);
        dest.writeString(this.keywords);
        dest.writeString(this.unit);
        dest.writeString(this.shopName);
        dest.writeString(this.shopLogoUrl);
        dest.writeString(this.createTime);
        dest.writeString(this.iconFlag);
    }

    /**
     * Rebuilds an instance for CREATOR by reading each slot in the order it was written; any null
     * written for a String field comes back as null.
     */
    protected ShopGoodsBean(Parcel in) {
        this.id = in.readString();
        this.merchantId = in.readString();
        this.merchantCity = in.readString();
        this.merchantCountry = in.readString();
        this.goodsCategoryId = in.readString();
        this.goodsClassId = in.readString();
        this.goodsBrandId = in.readString();
        this.deliveryAddressId = in.readString();
        this.deliveryTimeJson = in.readString();
        this.goodsSn = in.readString();
        this.goodsCover = in.readString();
        this.goodsWeight = in.readString();
        this.minPurchaseNum = in.readString();
        this.maxPurchaseNum = in.readString();
        this.unitMultiple = in.readString();
        this.priceModel = in.readString();
        this.priceOriginal = in.readString();
        this.price = in.readString();
        this.priceLadder = in.readString();
        this.priceText = in.readString();
        this.totalBrowse = in.readString();
        this.totalCollection = in.readString();
        this.totalSales = in.readString();
        this.totalStock = in.readString();
        this.warnStock = in.readString();
        // Any nonzero byte counts as true, so a written 1 reads as true and a written 0 reads as
        // false.
        this.isShelves = in.readByte() != 0;
        this.isNew = in.readByte() != 0;
        this.isHot = in.readByte() != 0;
        this.isRecommend = in.readByte() != 0;
        this.isSupportIntegral = in.readByte() != 0;
        this.isSupportSample = in.readByte() != 0;
        this.isSupportOnline = in.readByte() != 0;
        this.isPostage = in.readByte() != 0;
        // Mirrors the write side, going back to Strings only after all eight flag bytes, from
        // shelvesStatus through iconFlag.
        this.shelvesStatus = in.readString();
        this.totalComment = in.readString();
        this.name = in.readString();
        this.title = in.readString();
        this.keywords = in.readString();
        this.unit = in.readString();
        this.shopName = in.readString();
        this.shopLogoUrl = in.readString();
        this.createTime = in.readString();
        this.iconFlag = in.readString();
    }
}
