package com.norbetra.arsamall.bean.goods;

import java.util.List;

/**
 * A SKU of a goods item: id, picture, price and the spec values (spVId) that identify it.
 */
public class SkuItemsBean {

    private String id;
    private String image;
    /**
     * Numeric String; parse before comparing or summing.
     */
    private String price;
    /**
     * A SKU matches a choice when its spVId values equal the chosen specValueIds.
     */
    private List<SpecListBean> specList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<SpecListBean> getSpecList() {
        return specList;
    }

    public void setSpecList(List<SpecListBean> specList) {
        this.specList = specList;
    }

    /**
     * One spec value of the SKU.
     */
    public static class SpecListBean {

        private String spVId; // spec value id, matches SpecItemsBean.ValueListBean.specValueId

        public String getSpVId() {
            return spVId;
        }

        public void setSpVId(String spVId) {
            this.spVId = spVId;
        }
    }
}
