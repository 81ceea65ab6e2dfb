/*
 * Request data whose public fields are all set by one constructor: merchant, shipment type,
 * freight, invoice details, remark, delivery town and place, service, quote number and the SKU
 * items. There are no getters, so any code that reads or serializes this object uses the fields
 * directly.
 */
package com.norbetra.arsamall.bean.order;

import java.util.List;

/**
 * 确付订单传入参数
 */
public class ShipListReq {
    public String merchantId;
    public String shipmentType;
    public String freightAmount;
    public String invoiceType;
    public String invoiceTitle;
    public String remark;
    public String town;
    public String place;
    public String service;
    public String quoteno;

    public List<SkuItem> skuItemList;

    /**
     * Eleven positional arguments, ten of them Strings; passing two of them in swapped order still
     * compiles, so call sites must follow this order exactly.
     */
    public ShipListReq(String merchantId, String shipmentType, String freightAmount, String invoiceType, String invoiceTitle, String remark, String town, String place, String service, String quoteno, List<SkuItem> skuItemList) {
        this.merchantId = merchantId;
        this.shipmentType = shipmentType;
        this.freightAmount = freightAmount;
        this.invoiceType = invoiceType;
        this.invoiceTitle = invoiceTitle;
        this.remark = remark;
        this.town = town;
        this.place = place;
        this.service = service;
        this.quoteno = quoteno;
        this.skuItemList = skuItemList;
    }

    /**
     * The nested class is static, so items can be created without a ShipListReq instance and then
     * passed as the list.
     */
    public static class SkuItem {
        public String goodsSkuId; // 商品sku的id
        public String qty; // 购买数量

        public SkuItem(String goodsSkuId, String qty) {
            this.goodsSkuId = goodsSkuId;
            this.qty = qty;
        }
    }
}
