package com.norbetra.arsamall.bean.login;

/**
 * A captcha: its uuid and the Base64-encoded picture.
 */
public class ImageCodeBean {

    /**
     * Names the picture shown; the typed code goes with this uuid.
     */
    private String uuid;
    private String image; // Base64 picture

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
