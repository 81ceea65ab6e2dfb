package com.norbetra.arsamall.bean.msg;

import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

/**
 * Chat card about a goods item or an order: picture, price and name (for an order, "Order No.: ..."
 * and the amount). It is passed to the conversation screen in a Bundle, so it is Parcelable.
 */
public class CustomImMessage extends MessageContent {

    private String goodsUrl;
    private String goodsPrice;
    private String goodsName;

    public CustomImMessage() {
    }

    /**
     * Reads url, price and name in the order writeToParcel writes them; changing one side alone
     * swaps fields on arrival.
     */
    protected CustomImMessage(Parcel in) {
        goodsUrl = in.readString();
        goodsPrice = in.readString();
        goodsName = in.readString();
    }

    public String getGoodsUrl() {
        return goodsUrl;
    }

    public void setGoodsUrl(String goodsUrl) {
        this.goodsUrl = goodsUrl;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    /**
     * Only the three card fields go into the Parcel. A new field must be added here and in the
     * Parcel constructor, in the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(goodsUrl);
        dest.writeString(goodsPrice);
        dest.writeString(goodsName);
    }

    /**
     * Android finds this static CREATOR by name when it rebuilds the card from a Bundle.
     */
    public static final Creator<CustomImMessage> CREATOR = new Creator<CustomImMessage>() {
        @Override
        public CustomImMessage createFromParcel(Parcel in) {
            return new CustomImMessage(in);
        }

        @Override
        public CustomImMessage[] newArray(int size) {
            return new CustomImMessage[size];
        }
    };
}
