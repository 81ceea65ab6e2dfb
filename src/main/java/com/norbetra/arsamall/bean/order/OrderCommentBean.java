/*
 * Holds one review as plain fields: the reviewed goods' name and image, the price total and
 * quantity, its spec values, the text, and attached image URLs. The accessors store and return
 * values as given, with no checks and no copies.
 */
package com.norbetra.arsamall.bean.order;

import com.norbetra.arsamall.bean.goods.SpecValueBean;

import java.util.List;

/**
 * The review a buyer left for one order line.
 */
public class OrderCommentBean {

    private String name;
    private String goodsImage;
    private String content;
    /**
     * totalPrice and qty are Strings, so parse them before any arithmetic; either may be null if
     * it was never set.
     */
    private String totalPrice;
    private String qty;
    /**
     * Both lists are kept by reference, so edits to a list returned by a getter change this bean.
     */
    private List<SpecValueBean> specValueList;
    private List<String> imageList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoodsImage() {
        return goodsImage;
    }

    public void setGoodsImage(String goodsImage) {
        this.goodsImage = goodsImage;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getQty() {
        return qty;
    }

    public void setQty(String qty) {
        this.qty = qty;
    }

    public List<SpecValueBean> getSpecValueList() {
        return specValueList;
    }

    public void setSpecValueList(List<SpecValueBean> specValueList) {
        this.specValueList = specValueList;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
