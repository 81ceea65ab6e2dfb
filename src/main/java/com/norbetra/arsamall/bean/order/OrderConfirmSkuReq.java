/*
 * Request item pairing a SKU id with a quantity, both as strings. The constructor sets both
 * values, and the setters allow later changes.
 */
package com.norbetra.arsamall.bean.order;

public class OrderConfirmSkuReq {
    private String goodsSkuId;
    private String qty;

    public OrderConfirmSkuReq(String goodsSkuId, String qty) {
        this.goodsSkuId = goodsSkuId;
        this.qty = qty;
    }

    public String getGoodsSkuId() {
        return goodsSkuId;
    }

    public void setGoodsSkuId(String goodsSkuId) {
        this.goodsSkuId = goodsSkuId;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

}
