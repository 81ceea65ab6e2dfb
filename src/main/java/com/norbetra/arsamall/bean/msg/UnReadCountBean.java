package com.norbetra.arsamall.bean.msg;

/**
 * Number of unread system notices, as a numeric String.
 */
public class UnReadCountBean {

    /**
     * A String, so parse it before any arithmetic or zero test.
     */
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
