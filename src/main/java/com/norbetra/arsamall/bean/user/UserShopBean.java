/*
 * Holds one followed shop as four Strings, each null until set.
 */
package com.norbetra.arsamall.bean.user;

/**
 * A shop the user follows.
 */
public class UserShopBean {

    /**
     * The shop is keyed by merchantId and its fields carry a shop prefix, unlike ShopInfoBean's
     * id, logoUrl and notice, so code moving data between the two must map names by hand.
     */
    private String merchantId;
    private String shopName;
    private String shopLogoUrl;
    private String shopNotice;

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

    public String getShopNotice() {
        return shopNotice;
    }

    public void setShopNotice(String shopNotice) {
        this.shopNotice = shopNotice;
    }
}
