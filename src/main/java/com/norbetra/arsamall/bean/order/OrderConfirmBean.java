/*
 * Data for confirming an order: the user, the per-shop entries, the shipping address, totals kept
 * as strings and the coupons that may be applied. It is Parcelable so a whole instance can move
 * between Android components. writeToParcel and the Parcel constructor handle the same eleven
 * fields in the same order, because a Parcel is read back by position, not by name.
 */
package com.norbetra.arsamall.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.bean.user.CouponBean;
import com.norbetra.arsamall.bean.user.UserAddressBean;

import java.util.List;

public class OrderConfirmBean implements Parcelable {

    private UserBean userInfo;
    private List<OrderConfirmShopBean> shopList;
    private UserAddressBean shippingAddress;
    /**
     * All totals and amounts are stored as text, so any arithmetic needs the caller to parse them
     * first.
     */
    private String totalQty ; // string 商品总数量
    private String totalAmount; // string 商品总金额
    private String totalIntegral; // string 商品总积分
    private String useIntegral; // string 使用积分
    private String integralAmount; // string 积分抵减金额
    private String maxCouponAmount; // string 最大可用优惠券金额
    private String minAmountForIntegral ; // string 使用积分最低消费金额
    private List<CouponBean> availableCouponList;

    public UserBean getUserInfo () {
        return userInfo;
    }

    public void setUserInfo (UserBean userInfo) {
        this.userInfo = userInfo;
    }

    public List<OrderConfirmShopBean> getShopList () {
        return shopList;
    }

    public void setShopList (List<OrderConfirmShopBean> shopList) {
        this.shopList = shopList;
    }

    public UserAddressBean getShippingAddress () {
        return shippingAddress;
    }

    public void setShippingAddress (UserAddressBean shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public String getTotalQty () {
        return totalQty;
    }

    public void setTotalQty (String totalQty) {
        this.totalQty = totalQty;
    }

    public String getTotalAmount () {
        return totalAmount;
    }

    public void setTotalAmount (String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalIntegral () {
        return totalIntegral;
    }

    public void setTotalIntegral (String totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public String getUseIntegral () {
        return useIntegral;
    }

    public void setUseIntegral (String useIntegral) {
        this.useIntegral = useIntegral;
    }

    public String getIntegralAmount () {
        return integralAmount;
    }

    public void setIntegralAmount (String integralAmount) {
        this.integralAmount = integralAmount;
    }

    public String getMaxCouponAmount () {
        return maxCouponAmount;
    }

    public void setMaxCouponAmount (String maxCouponAmount) {
        this.maxCouponAmount = maxCouponAmount;
    }

    public String getMinAmountForIntegral () {
        return minAmountForIntegral;
    }

    public void setMinAmountForIntegral (String minAmountForIntegral) {
        this.minAmountForIntegral = minAmountForIntegral;
    }

    public List<CouponBean> getAvailableCouponList () {
        return availableCouponList;
    }

    public void setAvailableCouponList (List<CouponBean> availableCouponList) {
        this.availableCouponList = availableCouponList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the object's class name before its data, which lets the reader
        // rebuild the right type; a null field is written as a null marker.
        dest.writeParcelable(this.userInfo, flags);
        // writeTypedList writes the size and then each element without class names, so the reader
        // must supply the element CREATOR. A null list is written as a size of -1.
        dest.writeTypedList(this.shopList);
        dest.writeParcelable(this.shippingAddress, flags);
        dest.writeString(this.totalQty);
        dest.writeString(this.totalAmount);
        dest.writeString(this.totalIntegral);
        dest.writeString(this.useIntegral);
        dest.writeString(this.integralAmount);
        dest.writeString(this.maxCouponAmount);
        dest.writeString(this.minAmountForIntegral);
        dest.writeTypedList(this.availableCouponList);
    }

    public OrderConfirmBean() {
    }

    protected OrderConfirmBean(Parcel in) {
        // The class loader lets readParcelable find UserBean's CREATOR from the class name written
        // earlier.
        this.userInfo = in.readParcelable(UserBean.class.getClassLoader());
        // A list written as null comes back null rather than empty, so callers must still check
        // shopList for null after unparcelling.
        this.shopList = in.createTypedArrayList(OrderConfirmShopBean.CREATOR);
        this.shippingAddress = in.readParcelable(UserAddressBean.class.getClassLoader());
        this.totalQty = in.readString();
        this.totalAmount = in.readString();
        this.totalIntegral = in.readString();
        this.useIntegral = in.readString();
        this.integralAmount = in.readString();
        this.maxCouponAmount = in.readString();
        this.minAmountForIntegral = in.readString();
        // The last value read must be the last one written; a new field has to be added at the
        // same position on both sides.
        this.availableCouponList = in.createTypedArrayList(CouponBean.CREATOR);
    }

    public static final Parcelable.Creator<OrderConfirmBean> CREATOR = new Parcelable.Creator<OrderConfirmBean>() {
        @Override
        public OrderConfirmBean createFromParcel(Parcel source) {
            return new OrderConfirmBean(source);
        }

        @Override
        public OrderConfirmBean[] newArray(int size) {
            return new OrderConfirmBean[size];
        }
    };
}
