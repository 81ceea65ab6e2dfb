package com.norbetra.arsamall.bean.shop;

/**
 * A picture of a shop's home banner.
 */
public class ShopBannerBean {

    /**
     * Picture address of one banner slide; the bean's only field.
     */
    private String cover;

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
