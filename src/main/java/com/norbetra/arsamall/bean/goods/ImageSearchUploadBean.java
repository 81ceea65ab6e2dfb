package com.norbetra.arsamall.bean.goods;

/**
 * Answer to an image-search upload: the uuid that names the uploaded picture for the search.
 */
public class ImageSearchUploadBean {

    /**
     * Pass this uuid unchanged to the image search.
     */
    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
