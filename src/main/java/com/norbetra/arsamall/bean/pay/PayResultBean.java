/*
 * Carries a parent order's payment outcome as four Strings, each null until its setter runs.
 */
package com.norbetra.arsamall.bean.pay;

/**
 * The payment state of a parent order.
 */
public class PayResultBean {

    private String orderParentId;
    /**
     * payStatus and payAmount are Strings, so compare payStatus with equals and parse payAmount
     * before any arithmetic, since == on Strings tests identity, not content.
     */
    private String payStatus;
    private String payAmount;
    private String payTime; // epoch millis

    public String getOrderParentId() {
        return orderParentId;
    }

    public void setOrderParentId(String orderParentId) {
        this.orderParentId = orderParentId;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }
}
