package com.norbetra.arsamall.bean.common;

/**
 * A home-page banner picture.
 */
public class BannerBean {

    private String cover; // image url

    /**
     * A banner holds only its image url.
     */
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
