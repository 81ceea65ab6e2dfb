/*
 * Carries one agent's identity as four independent String fields with plain accessors; id and imId
 * are separate values, and nothing here derives one from the other.
 */
package com.norbetra.arsamall.bean.msg;

/**
 * The customer-service agent that imMatch assigns: id, RongIM id, nickname and avatar.
 */
public class ServiceBean {

    /**
     * Every field stays null until its setter is called; no defaults are supplied.
     */
    private String id;
    private String imId;
    private String nickName;
    private String avatarUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImId() {
        return imId;
    }

    public void setImId(String imId) {
        this.imId = imId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }
}
