/*
 * Holds merchant state as two Strings, isMerchant and applyStatus, set and read through plain
 * accessors with no parsing or checks.
 */
package com.norbetra.arsamall.bean.shop;

public class ShopStatusBean {

    private String isMerchant;
    private String applyStatus;

    public String getIsMerchant() {
        return isMerchant;
    }

    public void setIsMerchant(String isMerchant) {
        this.isMerchant = isMerchant;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }
}
