/*
 * Describes one online payment option: its display data, rates, payment link and fee amounts. It
 * implements Parcelable, so it can pass between Android components. writeToParcel and the Parcel
 * constructor move all eleven String fields in one fixed order. CREATOR is the entry point the
 * platform calls to rebuild instances from that stream.
 */
package com.norbetra.arsamall.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

public class PayOnlinePlatformBean implements Parcelable {

    private String id;
    private String icon;      //icon
    private String name;      //name
    private String type;

    /**
     * The rates are Strings, so any fee calculation must parse them first; the bean computes
     * nothing from them.
     */
    private String taxRate;   //vat
    private String serviceRate;//service rate
    private String payUrl;
    private String tips;

    /**
     * realPayAmount, taxFee and serviceFee are set from outside; nothing in this class works them
     * out from the rates.
     */
    private String realPayAmount;
    private String taxFee;
    private String serviceFee;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTaxRate() {
        return taxRate;
    }

    public void setTaxRate(String taxRate) {
        this.taxRate = taxRate;
    }

    public String getServiceRate() {
        return serviceRate;
    }

    public void setServiceRate(String serviceRate) {
        this.serviceRate = serviceRate;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getRealPayAmount() {
        return realPayAmount;
    }

    public void setRealPayAmount(String realPayAmount) {
        this.realPayAmount = realPayAmount;
    }

    public String getTaxFee() {
        return taxFee;
    }

    public void setTaxFee(String taxFee) {
        this.taxFee = taxFee;
    }

    public String getServiceFee() {
        return serviceFee;
    }

    public void setServiceFee(String serviceFee) {
        this.serviceFee = serviceFee;
    }

    /**
     * Returns 0 because only Strings are written, with no file descriptors that would need the
     * special flag.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in declaration order. The Parcel constructor must read them in exactly
     * this order. A field added here needs a matching read at the same position, or every later
     * field gets the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.icon);
        dest.writeString(this.name);
        dest.writeString(this.type);
        dest.writeString(this.taxRate);
        dest.writeString(this.serviceRate);
        dest.writeString(this.payUrl);
        dest.writeString(this.tips);
        dest.writeString(this.realPayAmount);
        dest.writeString(this.taxFee);
        dest.writeString(this.serviceFee);
    }

    /**
     * The no-argument constructor leaves every field null until the setters fill it.
     */
    public PayOnlinePlatformBean() {
    }

    /**
     * Reads the values back in the same order writeToParcel wrote them; a field written as null
     * comes back as null.
     */
    protected PayOnlinePlatformBean(Parcel in) {
        this.id = in.readString();
        this.icon = in.readString();
        this.name = in.readString();
        this.type = in.readString();
        this.taxRate = in.readString();
        this.serviceRate = in.readString();
        this.payUrl = in.readString();
        this.tips = in.readString();
        this.realPayAmount = in.readString();
        this.taxFee = in.readString();
        this.serviceFee = in.readString();
    }

    /**
     * The static factory that Parcelable requires. createFromParcel delegates to the protected
     * constructor, and newArray allocates an empty typed array of the requested size.
     */
    public static final Creator<PayOnlinePlatformBean> CREATOR = new Creator<PayOnlinePlatformBean>() {
        @Override
        public PayOnlinePlatformBean createFromParcel(Parcel source) {
            return new PayOnlinePlatformBean(source);
        }

        @Override
        public PayOnlinePlatformBean[] newArray(int size) {
            return new PayOnlinePlatformBean[size];
        }
    };
}
