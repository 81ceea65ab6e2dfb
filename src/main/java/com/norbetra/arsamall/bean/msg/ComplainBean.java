/*
 * Holds one complaint record as plain fields with getters and setters. No method validates or
 * converts anything, so every value, including status and the time, stays a String exactly as it
 * was set.
 */
package com.norbetra.arsamall.bean.msg;

import java.util.List;

/**
 * A complaint made about a source (goods, shop or order).
 */
public class ComplainBean {

    private String id;
    private String sourceId;
    private String type;
    private String content;
    /**
     * The list reference is stored and returned as given, so changes made to the list returned by
     * getImages() show up in this bean. It is null until set.
     */
    private List<String> images;
    private String status;
    /**
     * Kept as text; parse it to long before any time arithmetic.
     */
    private String createTime; // epoch millis

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
