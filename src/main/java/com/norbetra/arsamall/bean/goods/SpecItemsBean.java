/*
 * Describes one spec group of a goods item: its display name, a sort key and its selectable values
 * as nested ValueListBean entries, all held as Strings.
 */
package com.norbetra.arsamall.bean.goods;

import java.util.List;

/**
 * A spec group of a goods item (e.g. colour) with its values; sort is a numeric String.
 */
public class SpecItemsBean {

    private String specName;
    /**
     * Compared as text, "10" sorts before "2", so the value has to be parsed as a number before
     * groups are ordered.
     */
    private String sort;
    private List<ValueListBean> valueList;

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public List<ValueListBean> getValueList() {
        return valueList;
    }

    public void setValueList(List<ValueListBean> valueList) {
        this.valueList = valueList;
    }

    /**
     * One value of the spec group.
     */
    public static class ValueListBean {

        /**
         * The id that SkuItemsBean.SpecListBean.spVId refers to when a SKU uses this value.
         */
        private String specValueId;
        private String specValueName;

        public String getSpecValueId() {
            return specValueId;
        }

        public void setSpecValueId(String specValueId) {
            this.specValueId = specValueId;
        }

        public String getSpecValueName() {
            return specValueName;
        }

        public void setSpecValueName(String specValueName) {
            this.specValueName = specValueName;
        }
    }
}
