/*
 * Holds one system notice as String fields plus a boolean for list selection. The accessors only
 * store and return values, so the reader has to check type before making use of objectId or
 * objectFlag.
 */
package com.norbetra.arsamall.bean.msg;

/**
 * A system notice. type tells what it refers to (objectId/objectFlag name an order for order notices);
 * select is only the list's local choice state.
 */
public class SystemMsgBean {

    private String id;
    /**
     * type is held as text; nothing here limits it to known values, so compare it with equals.
     */
    private String type;
    private String title;
    private String tips;
    private String createTime; // epoch millis
    private String objectId;
    private String objectFlag;
    /**
     * Initialised false, so each new instance starts unselected. It is changed only through
     * setSelect and is unrelated to every server field.
     */
    private boolean select = false;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getObjectFlag() {
        return objectFlag;
    }

    public void setObjectFlag(String objectFlag) {
        this.objectFlag = objectFlag;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
