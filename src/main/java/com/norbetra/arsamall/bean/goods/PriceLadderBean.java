package com.norbetra.arsamall.bean.goods;

/**
 * One tier of a goods price ladder (parsed from GoodsInfoBean.priceLadder JSON): the inclusive
 * quantity range min..max and its unit price, all numeric Strings.
 */
public class PriceLadderBean {

    private String min;
    /**
     * Inclusive: with min "10" and max "49", a quantity of 49 still falls in this tier.
     */
    private String max;
    private String price;

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
