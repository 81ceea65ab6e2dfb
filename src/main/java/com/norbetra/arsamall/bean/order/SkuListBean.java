/*
 * One SKU entry with goods and SKU ids, name, unit, quantity, prices, images, stock, comment
 * state, order detail id, merchant id and spec values. Every field is a String except the spec
 * list. As a Parcelable it writes fourteen strings followed by the spec list, and the Parcel
 * constructor reads them back in the same sequence. OrderSkuListBean shares eleven of these fields
 * but lacks skuImage, skuStock and merchantId, so the two parcel layouts are not interchangeable.
 */
package com.norbetra.arsamall.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbetra.arsamall.bean.goods.SpecValueBean;

import java.util.List;

public class SkuListBean implements Parcelable {
    private String goodsInfoId; // string 商品Id
    private String goodsSkuId; // string 商品skuId
    private String name; // string 商品名称
    private String unit; // string 单位
    private String qty; // string 数量
    private String skuPrice; // string 商品单价
    private String totalPrice; // string 总价
    private String goodsImage; // string 商品主图
    private String isComment; // string 是否已点评
    private String commentTime; // string 点评时间
    /**
     * skuImage is separate from goodsImage, and the class keeps both without choosing one over the
     * other.
     */
    private String skuImage; // string sku图片
    /**
     * Stock is text like the other numbers; nothing here compares it with qty.
     */
    private String skuStock; // string sku库存
    private String orderDetailId; // string 订单详情id
    /**
     * merchantId is carried per SKU, which lets callers group entries by merchant without a
     * separate lookup.
     */
    private String merchantId; // string 商家id
    private List<SpecValueBean> specValueList; // array<SpecValueBean>

    public String getGoodsInfoId() {
        return goodsInfoId;
    }

    public void setGoodsInfoId(String goodsInfoId) {
        this.goodsInfoId = goodsInfoId;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public String getSkuPrice() {
        return skuPrice;
    }

    public void setSkuPrice(String skuPrice) {
        this.skuPrice = skuPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getIsComment() {
        return isComment;
    }

    public void setIsComment(String isComment) {
        this.isComment = isComment;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getSkuImage() {
        return skuImage;
    }

    public void setSkuImage(String skuImage) {
        this.skuImage = skuImage;
    }

    public String getSkuStock() {
        return skuStock;
    }

    public void setSkuStock(String skuStock) {
        this.skuStock = skuStock;
    }

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public List<SpecValueBean> getSpecValueList() {
        return specValueList;
    }

    public void setSpecValueList(List<SpecValueBean> specValueList) {
        this.specValueList = specValueList;
    }

    /**
     * The no-argument constructor leaves every field null, including specValueList.
     */
    public SkuListBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goodsInfoId);
        dest.writeString(this.goodsSkuId);
        dest.writeString(this.name);
        dest.writeString(this.unit);
        dest.writeString(this.qty);
        dest.writeString(this.skuPrice);
        dest.writeString(this.totalPrice);
        dest.writeString(this.goodsImage);
        dest.writeString(this.isComment);
        dest.writeString(this.commentTime);
        // The three fields missing from OrderSkuListBean are written between commentTime and the
        // spec list, which is where the two layouts diverge.
        dest.writeString(this.skuImage);
        dest.writeString(this.skuStock);
        dest.writeString(this.orderDetailId);
        dest.writeString(this.merchantId);
        // The spec list comes last as a typed list: its size, then each element, with no class
        // names. A null list is written as a size of -1.
        dest.writeTypedList(this.specValueList);
    }

    /**
     * The constructor is protected; outside code rebuilds instances through CREATOR, which calls
     * this constructor.
     */
    protected SkuListBean(Parcel in) {
        this.goodsInfoId = in.readString();
        this.goodsSkuId = in.readString();
        this.name = in.readString();
        this.unit = in.readString();
        this.qty = in.readString();
        this.skuPrice = in.readString();
        this.totalPrice = in.readString();
        this.goodsImage = in.readString();
        this.isComment = in.readString();
        this.commentTime = in.readString();
        this.skuImage = in.readString();
        this.skuStock = in.readString();
        this.orderDetailId = in.readString();
        this.merchantId = in.readString();
        // The list is rebuilt with SpecValueBean.CREATOR and comes back null if it was written as
        // null.
        this.specValueList = in.createTypedArrayList(SpecValueBean.CREATOR);
    }

    /**
     * Android looks up this field by name when unparcelling, so it must stay public, static and
     * named CREATOR.
     */
    public static final Parcelable.Creator<SkuListBean> CREATOR = new Parcelable.Creator<SkuListBean>() {
        @Override
        public SkuListBean createFromParcel(Parcel source) {
            return new SkuListBean(source);
        }

        @Override
        public SkuListBean[] newArray(int size) {
            return new SkuListBean[size];
        }
    };
}
