/*
 * Holds one points history entry as four Strings, each null until set.
 */
package com.norbetra.arsamall.bean.user;

/**
 * A points record: type "1" spends points, others earn them.
 */
public class UserPointBean {

    /**
     * type is text, so a spend check must use "1".equals(type); a null type then counts as earning
     * rather than throwing.
     */
    private String type;
    private String integral;
    private String note;
    private String createTime; // epoch millis

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
