/*
 * Holds the order summary shown before payment: the chosen shipment and its freight, the item and
 * money totals, the close time, and an optional block of bank account details. Every value is kept
 * as a String exactly as it was set, including amounts and counts. Any arithmetic or formatting
 * must parse the value first, because the class does no conversion or checks.
 */
package com.norbetra.arsamall.bean.pay;

public class PayConfirmBean {
    private String orderParentId;       //orderId
    private String shipmentType;        //delivery way id
    private String freightAmount;       //delivery fee
    /**
     * Kept as a String rather than a boolean, so callers must compare its text instead of testing
     * it as a truth value.
     */
    private String supportOnlineFlag;   //supported payment method

    private String totalQty;            //total qty
    private String totalAmount;         //total amount
    /**
     * Stored separately from totalAmount, couponAmount and integralAmount; nothing here derives
     * one from the others, so they can disagree if set inconsistently.
     */
    private String payAmount;           //real amount
    private String couponAmount;        //coupon amount
    private String integralAmount;      //integral amount

    /**
     * A plain String; the class neither parses it nor fixes its unit or format.
     */
    private String orderCloseTime;      //timeout waiting time

    /**
     * Stays null until setConfigBankAccountVo is called, so check it before reading its fields.
     */
    private BankConfig configBankAccountVo;

    public String getSupportOnlineFlag() {
        return supportOnlineFlag;
    }

    public void setSupportOnlineFlag(String supportOnlineFlag) {
        this.supportOnlineFlag = supportOnlineFlag;
    }

    public String getOrderParentId() {
        return orderParentId;
    }

    public void setOrderParentId(String orderParentId) {
        this.orderParentId = orderParentId;
    }

    public String getTotalQty() {
        return totalQty;
    }

    public void setTotalQty(String totalQty) {
        this.totalQty = totalQty;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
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

    public String getOrderCloseTime() {
        return orderCloseTime;
    }

    public void setOrderCloseTime(String orderCloseTime) {
        this.orderCloseTime = orderCloseTime;
    }

    public String getShipmentType() {
        return shipmentType;
    }

    public void setShipmentType(String shipmentType) {
        this.shipmentType = shipmentType;
    }

    public String getFreightAmount() {
        return freightAmount;
    }

    public void setFreightAmount(String freightAmount) {
        this.freightAmount = freightAmount;
    }

    public BankConfig getConfigBankAccountVo() {
        return configBankAccountVo;
    }

    public void setConfigBankAccountVo(BankConfig configBankAccountVo) {
        this.configBankAccountVo = configBankAccountVo;
    }

    /**
     * Bank details carried by the outer bean through public String fields with no accessors or
     * validation; withdrawalServiceRate is also text, not a number.
     */
    public static class BankConfig {
        public String accountName;
        public String accountNo;
        public String bankName;
        public String branchCode;
        public String reference;
        public String withdrawalServiceRate;
    }
}
