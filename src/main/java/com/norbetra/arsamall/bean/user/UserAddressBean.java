/*
 * Holds one shipping address as fourteen Strings plus a local boolean and moves across an Android
 * Parcel. writeToParcel and the Parcel constructor handle the same fifteen values in the same
 * order, and CREATOR lets the platform rebuild an instance from the Parcel. The select flag is
 * parcelled along with the address data, so a chosen address stays chosen after the trip. No field
 * is derived from another: showAddress is stored as given, not built here from the separate parts.
 */
package com.norbetra.arsamall.bean.user;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A shipping address of the user. isDefault is "true" for the default address, showAddress the
 * whole address in one line; select is only the address list's local choice state.
 */
public class UserAddressBean implements Parcelable {

    private String id;
    /**
     * firstName and lastName are stored separately; no full-name field exists here, so a display
     * name has to be joined by the caller.
     */
    private String firstName;
    private String lastName;
    /**
     * phoneCountry and phoneNumber are separate Strings; nothing here joins them into one dialable
     * number.
     */
    private String phoneCountry;
    private String phoneNumber;
    private String country;
    private String code; // country code
    private String province;
    private String city;
    private String region;
    private String detailAddress;
    private String postalCode;
    /**
     * isDefault is text, so a check must use "true".equals(isDefault), which also copes with null
     * by returning false.
     */
    private String isDefault;
    private String showAddress;
    private boolean select = false;

    /**
     * Declaring the Parcel constructor removes Java's implicit no-argument constructor; code that
     * creates an empty address and fills it through setters needs this one.
     */
    public UserAddressBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhoneCountry() {
        return phoneCountry;
    }

    public void setPhoneCountry(String phoneCountry) {
        this.phoneCountry = phoneCountry;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }

    public String getShowAddress() {
        return showAddress;
    }

    public void setShowAddress(String showAddress) {
        this.showAddress = showAddress;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * Returns 0: the parcel holds only Strings and a byte, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /** Writes the fields in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.phoneCountry);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.country);
        dest.writeString(this.code);
        dest.writeString(this.province);
        dest.writeString(this.city);
        dest.writeString(this.region);
        dest.writeString(this.detailAddress);
        dest.writeString(this.postalCode);
        dest.writeString(this.isDefault);
        dest.writeString(this.showAddress);
        // Written as byte 1 or 0; on reading, any non-zero byte becomes true.
        dest.writeByte(this.select ? (byte) 1 : (byte) 0);
    }

    /**
     * Each readString matches one writeString above by position, e.g. the seventh read fills code;
     * swapping two lines here without swapping them in writeToParcel silently exchanges those
     * fields.
     */
    protected UserAddressBean(Parcel in) {
        this.id = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.phoneCountry = in.readString();
        this.phoneNumber = in.readString();
        this.country = in.readString();
        this.code = in.readString();
        this.province = in.readString();
        this.city = in.readString();
        this.region = in.readString();
        this.detailAddress = in.readString();
        this.postalCode = in.readString();
        this.isDefault = in.readString();
        this.showAddress = in.readString();
        this.select = in.readByte() != 0;
    }

    /**
     * Must stay public, static and named CREATOR for the platform to find it when unparcelling.
     */
    public static final Creator<UserAddressBean> CREATOR = new Creator<UserAddressBean>() {
        @Override
        public UserAddressBean createFromParcel(Parcel source) {
            return new UserAddressBean(source);
        }

        @Override
        public UserAddressBean[] newArray(int size) {
            // Allocates an array of the given size with every slot null.
            return new UserAddressBean[size];
        }
    };
}
