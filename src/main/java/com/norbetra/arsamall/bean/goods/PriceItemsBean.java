package com.norbetra.arsamall.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One price tier of a goods item or cart line (GoodsInfoBean.priceItems, GoodsCartBean.priceItemList):
 * the inclusive quantity range min..max and its unit price, all numeric Strings.
 */
public class PriceItemsBean implements Parcelable {

    private String min;
    /**
     * Inclusive upper bound. With min "1", max "9" and price "2.50", each of 1 to 9 pieces costs
     * 2.50.
     */
    private String max;
    private String price;

    /**
     * No-arg constructor for building from JSON.
     */
    public PriceItemsBean() {
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match PriceItemsBean(Parcel). Swapping min and max here would swap the range on
        // reading.
        dest.writeString(this.min);
        dest.writeString(this.max);
        dest.writeString(this.price);
    }

    protected PriceItemsBean(Parcel in) {
        this.min = in.readString();
        this.max = in.readString();
        this.price = in.readString();
    }

    public static final Creator<PriceItemsBean> CREATOR = new Creator<PriceItemsBean>() {
        @Override
        public PriceItemsBean createFromParcel(Parcel source) {
            return new PriceItemsBean(source);
        }

        @Override
        public PriceItemsBean[] newArray(int size) {
            return new PriceItemsBean[size];
        }
    };
}
