/*
 * One line item of an order: goods and SKU ids, name, unit, quantity, prices, image, comment
 * state, order detail id and spec values. Every field is a String except the spec list. The class
 * is Parcelable: writeToParcel writes the eleven strings and then the spec list, and the Parcel
 * constructor reads them back in the identical order. SkuListBean has the same fields plus
 * skuImage, skuStock and merchantId, so its parcel layout differs and neither class can read the
 * other's parcel.
 */
package com.norbetra.arsamall.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbetra.arsamall.bean.goods.SpecValueBean;

import java.util.List;

public class OrderSkuListBean implements Parcelable {
    private String goodsInfoId; // string 商品Id
    private String goodsSkuId; // string 商品skuId
    private String name; // string 商品名称
    private String unit; // string 单位
    /**
     * Quantity and prices are text, and nothing here checks that totalPrice equals qty times
     * skuPrice; each value is kept exactly as set.
     */
    private String qty; // string 数量
    private String skuPrice; // string 商品单价
    private String totalPrice; // string 总价
    private String goodsImage; // string 商品主图
    /**
     * isComment and commentTime are independent strings, and the class does not tie one to the
     * other.
     */
    private String isComment; // string 是否已点评
    private String commentTime; // string 点评时间
    private String orderDetailId; // string 订单详情表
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

    public String getOrderDetailId() {
        return orderDetailId;
    }

    public void setOrderDetailId(String orderDetailId) {
        this.orderDetailId = orderDetailId;
    }

    public List<SpecValueBean> getSpecValueList() {
        return specValueList;
    }

    public void setSpecValueList(List<SpecValueBean> specValueList) {
        this.specValueList = specValueList;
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
        dest.writeString(this.orderDetailId);
        // The spec list goes last as a typed list: its size, then each element's own writeToParcel
        // output, with no class names.
        dest.writeTypedList(this.specValueList);
    }

    public OrderSkuListBean() {
    }

    /**
     * The constructor is protected; code outside the package or subclasses rebuilds instances
     * through CREATOR.
     */
    protected OrderSkuListBean(Parcel in) {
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
        this.orderDetailId = in.readString();
        // SpecValueBean.CREATOR must read exactly what SpecValueBean wrote. A null list written
        // earlier returns here as null.
        this.specValueList = in.createTypedArrayList(SpecValueBean.CREATOR);
    }

    /**
     * Android looks up this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<OrderSkuListBean> CREATOR = new Parcelable.Creator<OrderSkuListBean>() {
        @Override
        public OrderSkuListBean createFromParcel(Parcel source) {
            return new OrderSkuListBean(source);
        }

        @Override
        public OrderSkuListBean[] newArray(int size) {
            return new OrderSkuListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
