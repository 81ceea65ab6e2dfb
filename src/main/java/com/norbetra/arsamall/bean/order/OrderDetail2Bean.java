/*
 * Describes a not-yet-split order as a tree: it holds one OrderParentBean, one buyer address and a
 * list of ShopListBean, and each shop entry holds its own delivery address and SKU lines. The
 * types are plain holders with no parcel or parsing logic, so every value, status and time
 * included, is a String the reader has to interpret. The address type inherits the single-order
 * address fields, so both order views share one address shape.
 */
package com.norbetra.arsamall.bean.order;

import java.util.List;

/**
 * Detail of a parent order (before it splits per shop: waiting for payment or review): the parent
 * order, its shipping address and one entry per shop.
 */
public class OrderDetail2Bean {

    /**
     * The top-level parts each stay null until set, and shopList is returned by reference.
     */
    private OrderParentBean orderParent;
    private ShippingAddressBean shippingAddress;
    /**
     * One entry per shop, each with its own amounts and sub-order ids. This class neither sums the
     * entries nor compares them with the parent's payAmount.
     */
    private List<ShopListBean> shopList;

    public OrderParentBean getOrderParent() {
        return orderParent;
    }

    public void setOrderParent(OrderParentBean orderParent) {
        this.orderParent = orderParent;
    }

    public ShippingAddressBean getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(ShippingAddressBean shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public List<ShopListBean> getShopList() {
        return shopList;
    }

    public void setShopList(List<ShopListBean> shopList) {
        this.shopList = shopList;
    }

    /**
     * The parent order; status "100" waits for payment until orderCloseTime (epoch millis).
     */
    public static class OrderParentBean {

        /**
         * orderId, orderNo and orderFlag are three separate values kept as given; this bean never
         * derives one from another.
         */
        private String orderId;
        private String orderNo;
        private String orderFlag;
        /**
         * status is held as text, and statusText is a separate display value that is not kept in
         * step with it here.
         */
        private String status;
        private String statusText;
        private String payAmount;
        private String createTime; // epoch millis
        /**
         * Parse it to long before comparing it with the current time in millis; the time left is
         * the difference. For example, a close time of 1,000,000 and a current time of 940,000
         * leave 60,000 ms, which is one minute.
         */
        private String orderCloseTime; // epoch millis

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

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getOrderCloseTime() {
            return orderCloseTime;
        }

        public void setOrderCloseTime(String orderCloseTime) {
            this.orderCloseTime = orderCloseTime;
        }
    }

    /**
     * An address of the order (buyer shipping address or shop delivery address): the same fields
     * as the single order's.
     */
    public static class ShippingAddressBean extends OrderDetailBean.ShippingAddressBean {
    }

    /**
     * One shop's sub-order; isCancel is "false" while it can still be cancelled.
     */
    public static class ShopListBean {

        /**
         * These ids name this shop's sub-order, not the parent order held in OrderParentBean.
         */
        private String orderId;
        private String orderNo;
        private String merchantId;
        private String shopName;
        private String shopLogoUrl;
        private String totalAmount;
        /**
         * The five amounts are independent Strings and none is computed from the others here; any
         * sum has to be done by the reader after parsing.
         */
        private String couponAmount;
        private String integralAmount;
        private String freightAmount;
        private String payAmount;
        private String shipmentType;
        /**
         * isCancel is a String, not a boolean, so test it with "false".equals(isCancel), which
         * also copes with null.
         */
        private String isCancel;
        /**
         * Typed as this file's ShippingAddressBean, which has the same fields as the buyer
         * address; it is null until set.
         */
        private ShippingAddressBean deliveryAddress;
        /**
         * This shop's SKU lines only, kept by reference.
         */
        private List<SkuListBean> skuList;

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

        public String getIsCancel() {
            return isCancel;
        }

        public void setIsCancel(String isCancel) {
            this.isCancel = isCancel;
        }

        public ShippingAddressBean getDeliveryAddress() {
            return deliveryAddress;
        }

        public void setDeliveryAddress(ShippingAddressBean deliveryAddress) {
            this.deliveryAddress = deliveryAddress;
        }

        public List<SkuListBean> getSkuList() {
            return skuList;
        }

        public void setSkuList(List<SkuListBean> skuList) {
            this.skuList = skuList;
        }
    }
}
