/*
 * Holds one invited user's row as six Strings, each null until its setter runs; no field is
 * computed here. Setters store values as given and getters return them unchanged.
 */
package com.norbetra.arsamall.bean.user;

/**
 * A user that the current user invited, and the points that earned.
 */
public class UserInviteBean {

    private String id;
    private String userName;
    private String avatarUrl;
    private String createTime; // epoch millis
    /**
     * status and integral are text; compare status with equals and parse integral before adding
     * points together, since parsing null throws.
     */
    private String status;
    private String integral;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
