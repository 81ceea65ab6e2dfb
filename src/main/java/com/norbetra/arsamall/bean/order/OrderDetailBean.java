/*
 * Describes one shop order as a tree of plain holders: an OrderInfoBean, a list of SKU lines, and
 * two addresses of the same ShippingAddressBean type, one for the buyer and one for the shop. No
 * member parses, parcels or validates anything, so numbers, money, statuses and times are Strings
 * the reader interprets. ShippingAddressBean is also the base of the parent-order address in
 * OrderDetail2Bean, so a field added to it appears in both views.
 */
package com.norbetra.arsamall.bean.order;

import java.util.List;

/**
 * Detail of a shop order: the order, its SKU lines, the buyer's shipping address and the shop's
 * delivery address.
 */
public class OrderDetailBean {

    /**
     * orderInfo holds the status and amounts; it stays null until set, so readers should check it
     * before use.
     */
    private OrderInfoBean orderInfo;
    /**
     * SKU lines are held by reference and are null until set.
     */
    private List<SkuListBean> skuList;
    /**
     * shippingAddress and deliveryAddress share one type, so only the field holding each one tells
     * the buyer address from the shop address. Swapping the setters swaps their roles with no
     * error.
     */
    private ShippingAddressBean shippingAddress;
    private ShippingAddressBean deliveryAddress;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }

    public ShippingAddressBean getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(ShippingAddressBean shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public ShippingAddressBean getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(ShippingAddressBean deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    /**
     * The shop order; status "200".."999" (see OrderDetailFragment), receiveDeadline in epoch millis
     * while delivering.
     */
    public static class OrderInfoBean {

        /**
         * orderId, orderNo and orderFlag are separate values kept as given; none is built from
         * another here.
         */
        private String orderId;
        private String orderNo;
        private String orderFlag;
        private String merchantId;
        private String shopName;
        private String shopLogoUrl;
        /**
         * status is a String code, so compare it with equals rather than parsing it; statusText is
         * a separate display value and is not updated when status changes.
         */
        private String status;
        private String statusText;
        /**
         * The five money fields are kept as Strings; nothing here computes payAmount from the
         * others, so each one is shown or parsed as given.
         */
        private String totalAmount;
        private String couponAmount;
        private String integralAmount;
        private String freightAmount;
        private String payAmount;
        private String shipmentType;
        /**
         * Parse it to long before formatting it or comparing it with other times.
         */
        private String createTime; // epoch millis
        /**
         * Parse it to long and subtract the current time in millis to get the time left. For
         * example, a deadline of 5,000,000 and a current time of 1,400,000 leave 3,600,000 ms,
         * which is one hour.
         */
        private String receiveDeadline; // epoch millis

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

        public String getShopLogoUrl() {
            return shopLogoUrl;
        }

        public void setShopLogoUrl(String shopLogoUrl) {
            this.shopLogoUrl = shopLogoUrl;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getStatusText() {
            return statusText;
        }

        public void setStatusText(String statusText) {
            this.statusText = statusText;
        }

        public String getTotalAmount() {
            return totalAmount;
        }

        public void setTotalAmount(String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public String getCouponAmount() {
            return couponAmount;
        }

        public void setCouponAmount(String couponAmount) {
            this.couponAmount = couponAmount;
        }

        public String getIntegralAmount() {
            return integralAmount;
        }

        public void setIntegralAmount(String integralAmount) {
            this.integralAmount = integralAmount;
        }

        public String getFreightAmount() {
            return freightAmount;
        }

        public void setFreightAmount(String freightAmount) {
            this.freightAmount = freightAmount;
        }

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getShipmentType() {
            return shipmentType;
        }

        public void setShipmentType(String shipmentType) {
            this.shipmentType = shipmentType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getReceiveDeadline() {
            return receiveDeadline;
        }

        public void setReceiveDeadline(String receiveDeadline) {
            this.receiveDeadline = receiveDeadline;
        }
    }

    /**
     * An address of the order.
     */
    public static class ShippingAddressBean {

        /**
         * Ten String fields; the structured parts and the one-line address are stored
         * independently, so editing city does not change address.
         */
        private String contactName;
        /**
         * phoneCountry is stored apart from phoneNumber, and nothing here joins them.
         */
        private String phoneCountry;
        private String phoneNumber;
        private String country;
        private String province;
        private String city;
        private String region;
        private String detailAddress;
        /**
         * postalCode has no format check and is kept exactly as set.
         */
        private String postalCode;
        /**
         * Set independently of the parts above, so it can be null even when they are filled.
         */
        private String address; // the whole address in one line

        /**
         * These accessors only store and return values. Because
         * OrderDetail2Bean.ShippingAddressBean extends this class, any change to them also applies
         * there.
         */
        public String getContactName() {
            return contactName;
        }

        public void setContactName(String contactName) {
            this.contactName = contactName;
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
