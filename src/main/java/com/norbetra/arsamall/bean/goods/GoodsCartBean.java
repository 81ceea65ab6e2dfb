/*
 * Carries one shopping-cart line: item, SKU, price and ordering limits, chosen spec values,
 * quantity, status and a local selected flag. It can be handed between Android components through
 * Parcel. writeToParcel and the Parcel constructor must read and write fields in exactly the same
 * order, because Parcel stores values by position and not by name. The two lists are rebuilt
 * through the creators or class loader of their element types. All numeric-looking values stay as
 * strings, and no method here converts or validates them.
 */
package com.norbetra.arsamall.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 商品购物车DTO
 */

public class GoodsCartBean implements Parcelable {

    // 购物车ID
    private String id;
    // 商品SKU ID
    private String goodsSkuId;
    // 商品信息ID
    private String goodsInfoId;
    // 商品名称
    private String goodsName;
    // 商品图片
    private String goodsImage;
    // 商品价格
    private String goodsPrice;

    // SKU价格
    private String skuPrice;

    // 计价模式
    private String priceModel;
    // 单位倍数
    private String unitMultiple;

    // 最小订货量
    private String minPurchaseNum;
    // 最大订货量
    private String maxPurchaseNum;

    // 计价阶梯
    private String priceLadder;

    // 计价阶梯列表
    private List<PriceItemsBean> priceItemList;
    /**
     * 已选规格
     */
    private List<SpecValueBean> selectSpecValueList;

    // 数量
    private String qty;

    // 商品状态
    private String status;

    /**
     * 是否选择
     */
    private boolean select = false;

    /**
     * Leaves every string and list null and select false, so callers must fill the fields through
     * the setters before anything reads them.
     */
    public GoodsCartBean() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public String getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(String goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public String getPriceModel() {
        return priceModel;
    }

    public void setPriceModel(String priceModel) {
        this.priceModel = priceModel;
    }

    public String getUnitMultiple() {
        return unitMultiple;
    }

    public void setUnitMultiple(String unitMultiple) {
        this.unitMultiple = unitMultiple;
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

    public String getPriceLadder() {
        return priceLadder;
    }

    public void setPriceLadder(String priceLadder) {
        this.priceLadder = priceLadder;
    }

    public List<PriceItemsBean> getPriceItemList() {
        return priceItemList;
    }

    public void setPriceItemList(List<PriceItemsBean> priceItemList) {
        this.priceItemList = priceItemList;
    }

    public List<SpecValueBean> getSelectSpecValueList() {
        return selectSpecValueList;
    }

    public void setSelectSpecValueList(List<SpecValueBean> selectSpecValueList) {
        this.selectSpecValueList = selectSpecValueList;
    }

    /**
     * Quantity is returned as stored text; any arithmetic on it needs a parse by the caller, and
     * that parse may fail on null or non-numeric input.
     */
    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * The selected flag is the only primitive field, so it is never null. It defaults to false and
     * is carried through a Parcel as a single byte.
     */
    public boolean isSelect() {
        return this.select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Returning 0 declares that the parceled contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order here (fourteen strings, then priceItemList, then selectSpecValueList, then
     * select) differs from the field declaration order. The Parcel constructor must read in this
     * write order, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.goodsSkuId);
        dest.writeString(this.goodsInfoId);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsImage);
        dest.writeString(this.goodsPrice);
        dest.writeString(this.skuPrice);
        dest.writeString(this.priceModel);
        dest.writeString(this.unitMultiple);
        dest.writeString(this.minPurchaseNum);
        dest.writeString(this.maxPurchaseNum);
        dest.writeString(this.priceLadder);
        dest.writeString(this.qty);
        dest.writeString(this.status);
        // writeList writes each element with its class name, so reading it back needs a class
        // loader that can find PriceItemsBean.
        dest.writeList(this.priceItemList);
        // writeTypedList writes only the element data with no class names, and writes a null list
        // as a -1 length. The matching read must use SpecValueBean.CREATOR.
        dest.writeTypedList(this.selectSpecValueList);
        // Parcel has no boolean writer in this call, so the flag goes out as 1 for true and 0 for
        // false.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads values in the same sequence writeToParcel wrote them; adding a field means inserting
     * its read and its write at the same relative position.
     */
    protected GoodsCartBean(Parcel in) {
        this.id = in.readString();
        this.goodsSkuId = in.readString();
        this.goodsInfoId = in.readString();
        this.goodsName = in.readString();
        this.goodsImage = in.readString();
        this.goodsPrice = in.readString();
        this.skuPrice = in.readString();
        this.priceModel = in.readString();
        this.unitMultiple = in.readString();
        this.minPurchaseNum = in.readString();
        this.maxPurchaseNum = in.readString();
        this.priceLadder = in.readString();
        this.qty = in.readString();
        this.status = in.readString();
        // readList fills a list it is given, so one is created first. If a null list was written,
        // its length is -1, nothing is added, and the result is an empty list rather than null.
        this.priceItemList = new ArrayList<>();
        in.readList(priceItemList, PriceItemsBean.class.getClassLoader());
        // createTypedArrayList returns null when the written length was -1. A null
        // selectSpecValueList therefore comes back as null, unlike priceItemList above.
        this.selectSpecValueList = in.createTypedArrayList(SpecValueBean.CREATOR);
        // Any non-zero byte counts as true, matching the 1 or 0 written out.
        this.select = in.readByte() != 0;
    }

    /**
     * Android finds this static CREATOR by name to rebuild instances from a Parcel; it delegates
     * to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<GoodsCartBean> CREATOR = new Parcelable
            .Creator<GoodsCartBean>() {
        @Override
        public GoodsCartBean createFromParcel(Parcel source) {
            return new GoodsCartBean(source);
        }

        @Override
        public GoodsCartBean[] newArray(int size) {
            return new GoodsCartBean[size];
        }
    };
}
