/*
 * Groups the cart lines of one merchant with the shop's name, logo, update time and totals. It is
 * parceled in a fixed field order, with the nested goodsList written and read through
 * GoodsCartBean's own parcel logic. The totals are plain strings taken as set and are not
 * recomputed from goodsList.
 */
package com.norbetra.arsamall.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * @describe 商品购物车：包含商家信息的购物车DTO
 */

public class GoodsCartBean2 implements Parcelable {

    /**
     * 商家ID
     */
    private String merchantId;
    /**
     * 商家名称
     */
    private String shopName;
    /**
     * 商家图标
     */
    private String shopLogo;
    /**
     * 商家下购物车更新时间
     */
    private String updateTime;

    /**
     * 购物车商品总数量
     */
    private String totalQty;
    /**
     * 购物车商品金额总计
     */
    private String totalAmount;

    /**
     * 购物车商品列表
     */
    private List<GoodsCartBean> goodsList;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getShopLogo() {
        return shopLogo;
    }

    public void setShopLogo(String shopLogo) {
        this.shopLogo = shopLogo;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * The total quantity is stored text, independent of goodsList. Changing the list does not
     * update it.
     */
    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public List<GoodsCartBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsCartBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Starts with all fields null, including goodsList, so callers iterating the list must handle
     * null.
     */
    public GoodsCartBean2() {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes six strings and then the list. The Parcel constructor below relies on this exact
     * order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.merchantId);
        dest.writeString(this.shopName);
        dest.writeString(this.shopLogo);
        dest.writeString(this.updateTime);
        dest.writeString(this.totalQty);
        dest.writeString(this.totalAmount);
        // Each GoodsCartBean is written through its own writeToParcel with no class name, and a
        // null list becomes a -1 length.
        dest.writeTypedList(this.goodsList);
    }

    /**
     * Reads back in write order. The list is rebuilt with GoodsCartBean.CREATOR, so a null list
     * returns as null and an empty one as an empty ArrayList.
     */
    protected GoodsCartBean2(Parcel in) {
        this.merchantId = in.readString();
        this.shopName = in.readString();
        this.shopLogo = in.readString();
        this.updateTime = in.readString();
        this.totalQty = in.readString();
        this.totalAmount = in.readString();
        this.goodsList = in.createTypedArrayList(GoodsCartBean.CREATOR);
    }

    /**
     * Used by Android to rebuild GoodsCartBean2 from a Parcel, including when it is nested inside
     * another parceled object.
     */
    public static final Parcelable.Creator<GoodsCartBean2> CREATOR = new Parcelable
            .Creator<GoodsCartBean2>() {
        @Override
        public GoodsCartBean2 createFromParcel(Parcel source) {
            return new GoodsCartBean2(source);
        }

        @Override
        public GoodsCartBean2[] newArray(int size) {
            return new GoodsCartBean2[size];
        }
    };
}
