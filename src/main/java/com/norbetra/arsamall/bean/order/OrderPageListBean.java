/*
 * Holds one order row of a list as Strings plus a list of SKU lines; each setter stores its
 * argument as given and each getter returns it, with every field null until set.
 */
package com.norbetra.arsamall.bean.order;

import java.util.List;

/**
 * An order in the user's order list, with its SKU lines.
 */
public class OrderPageListBean {

    /**
     * orderId, orderNo and orderFlag are the same three values that OrderSubmitBean's
     * three-argument constructor takes, so an order from this list can be turned into one by
     * copying them.
     */
    private String orderId;
    private String orderNo;
    private String orderFlag;
    private String status;
    private String statusText;
    private String payAmount;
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

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through it changes
     * this order's lines.
     */
    public List<SkuListBean> getSkuList() {
        return skuList;
    }

    public void setSkuList(List<SkuListBean> skuList) {
        this.skuList = skuList;
    }
}
