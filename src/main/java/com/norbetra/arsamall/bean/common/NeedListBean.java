/*
 * Plain holder for one published need as received: who posted it, the goods name and detail, when
 * it was posted and its image addresses. It is read and written only through its getters and
 * setters.
 */
package com.norbetra.arsamall.bean.common;

import java.util.List;

/**
 * A purchase need that a user published, as listed in the public need list.
 */
public class NeedListBean {

    private String userId;
    private String userName;
    private String userAvatar;
    private String goodsName;
    private String goodsDetail;
    private String createTime; // epoch millis
    /**
     * Image addresses. The list is null until set, so callers check before iterating.
     */
    private List<String> imageList;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(String goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        // Stores the caller's list reference without copying it, so later changes to that list
        // show through here.
        this.imageList = imageList;
    }
}
