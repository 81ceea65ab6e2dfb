/*
 * Holds a user profile as plain String fields and moves it between components through Android's
 * Parcel. writeToParcel writes all fifteen fields, and the protected Parcel constructor reads them
 * back. CREATOR lets the framework rebuild single instances and arrays. Nothing is validated or
 * converted: each value is stored and returned exactly as set.
 */
package com.norbetra.arsamall.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The logged-in (or looked-up) user's profile. It is cached as JSON by UserManager and travels inside
 * OrderConfirmBean as a Parcelable. sex is "1"/"2", birth is epoch milliseconds, integral the points
 * balance, all as Strings; merchantId is empty for users without a shop.
 */
public class UserBean implements Parcelable {

    /**
     * Server-side user id. It is distinct from imId and from merchantId.
     */
    private String id;
    private String imId; // RongIM user id
    private String userName;
    private String firstName;
    private String lastName;
    private String userRealName; // display name
    private String avatarUrl;
    private String sex; // "1" male, "2" female
    private String birth; // epoch millis
    private String integral; // points balance
    private String phoneCountry; // area code without "+"
    private String phoneNumber;
    private String email;
    private String inviteCode;
    private String merchantId;

    /**
     * Declared explicitly because the Parcel constructor would otherwise leave no public
     * no-argument one. All fields start null.
     */
    public UserBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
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

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirth() {
        return birth;
    }

    /**
     * Kept as given, with no parsing, so a non-numeric value only shows up when something reads it
     * as milliseconds.
     */
    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special contents to report.
        return 0;
    }

    /** Writes the fields in declaration order; the Parcel constructor reads them back in the same order. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so unset fields come back as null after the round trip rather
        // than failing.
        dest.writeString(this.id);
        dest.writeString(this.imId);
        dest.writeString(this.userName);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.userRealName);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.sex);
        dest.writeString(this.birth);
        dest.writeString(this.integral);
        dest.writeString(this.phoneCountry);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.email);
        dest.writeString(this.inviteCode);
        dest.writeString(this.merchantId);
    }

    /**
     * Reads must mirror the writes one for one. Adding a field to only one side, or in a different
     * position, shifts every later value into the wrong field.
     */
    protected UserBean(Parcel in) {
        this.id = in.readString();
        this.imId = in.readString();
        this.userName = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.userRealName = in.readString();
        this.avatarUrl = in.readString();
        this.sex = in.readString();
        this.birth = in.readString();
        this.integral = in.readString();
        this.phoneCountry = in.readString();
        this.phoneNumber = in.readString();
        this.email = in.readString();
        this.inviteCode = in.readString();
        this.merchantId = in.readString();
    }

    /**
     * The framework looks up this public static final field by the name CREATOR when it unparcels
     * a UserBean. Renaming it breaks reading.
     */
    public static final Creator<UserBean> CREATOR = new Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            // Delegates to the Parcel constructor so the read order lives in one place.
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            // Used when a Parcel reads an array of UserBean; the slots are null until filled.
            return new UserBean[size];
        }
    };
}
