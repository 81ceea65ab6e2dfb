package com.norbetra.arsamall.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A submitted order that is to be paid: its id, number and flag. Built from the submit answer or from
 * an order in a list, and passed to PaymentActivity as a Parcelable.
 */
public class OrderSubmitBean implements Parcelable {

    /**
     * The three values the payment screen needs to pay this order. Each may be null; Parcel writes
     * and reads a null String as null.
     */
    private String orderId;
    private String orderNo;
    private String orderFlag;

    /**
     * Public no-arg constructor, so an instance can be built empty and filled by setters.
     */
    public OrderSubmitBean() {
    }

    public OrderSubmitBean(String orderId, String orderNo, String orderFlag) {
        this.orderId = orderId;
        this.orderNo = orderNo;
        this.orderFlag = orderFlag;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getOrderFlag() {
        return orderFlag;
    }

    public void setOrderFlag(String orderFlag) {
        this.orderFlag = orderFlag;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }

    /** Writes the fields in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.orderNo);
        dest.writeString(this.orderFlag);
    }

    /**
     * Reads orderId, orderNo and orderFlag in the order writeToParcel writes them. A new field
     * must be added to both methods at the same position, or every later value shifts into the
     * wrong field.
     */
    protected OrderSubmitBean(Parcel in) {
        this.orderId = in.readString();
        this.orderNo = in.readString();
        this.orderFlag = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild the bean on the receiving side.
     */
    public static final Creator<OrderSubmitBean> CREATOR = new Creator<OrderSubmitBean>() {
        @Override
        public OrderSubmitBean createFromParcel(Parcel source) {
            return new OrderSubmitBean(source);
        }

        @Override
        public OrderSubmitBean[] newArray(int size) {
            return new OrderSubmitBean[size];
        }
    };
}
