/*
 * Holds one coupon as eight Strings plus a local boolean, and can be written to and rebuilt from
 * an Android Parcel. writeToParcel and the Parcel constructor form a matched pair, and CREATOR is
 * how the platform reaches that constructor when it unparcels. Because the select flag is
 * parcelled too, a coupon marked selected arrives selected on the other side.
 */
package com.norbetra.arsamall.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A coupon of the user. amount is the money it takes off, status "0" usable; select is only the
 * chooser's local state. Parcelable (inside OrderConfirmBean and to SelectCouponActivity).
 */
public class CouponBean implements Parcelable {

    private String id;
    private String name;
    private String couponTypeName;
    /**
     * amount is a String; parse it, for example with new BigDecimal, before subtracting it from a
     * total.
     */
    private String amount;
    private String startTime; // epoch millis
    private String endTime; // epoch millis
    private String remainDays;
    private String status;
    /**
     * Starts false for every new coupon, including one built by the no-argument constructor.
     */
    private boolean select = false;

    public CouponBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCouponTypeName() {
        return couponTypeName;
    }

    public void setCouponTypeName(String couponTypeName) {
        this.couponTypeName = couponTypeName;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getRemainDays() {
        return remainDays;
    }

    public void setRemainDays(String remainDays) {
        this.remainDays = remainDays;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Returns 0 because no file descriptors are written, only Strings and a byte.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.couponTypeName);
        dest.writeString(this.amount);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.remainDays);
        dest.writeString(this.status);
        // select travels as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * A field added to only one of writeToParcel and this constructor shifts every later read, so
     * status would pick up the wrong String.
     */
    protected CouponBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.couponTypeName = in.readString();
        this.amount = in.readString();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.remainDays = in.readString();
        this.status = in.readString();
        this.select = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR when unparcelling, so it must
     * keep that name.
     */
    public static final Creator<CouponBean> CREATOR = new Creator<CouponBean>() {
        @Override
        public CouponBean createFromParcel(Parcel source) {
            return new CouponBean(source);
        }

        @Override
        public CouponBean[] newArray(int size) {
            // Returns an array of the given size filled with nulls.
            return new CouponBean[size];
        }
    };
}
