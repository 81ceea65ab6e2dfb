/*
 * Holds five order counts as text, each null until set; none is derived from another or from an
 * order list here.
 */
package com.norbetra.arsamall.bean.user;

/**
 * How many of the user's orders wait in each state (numeric Strings).
 */
public class UserOrderStatusSummaryBean {

    /**
     * Parse a count with Integer.parseInt before comparing it with zero; that call throws
     * NumberFormatException on null or non-digits, so a missing count needs a check first; e.g.
     * "0" parses to 0 and "12" to 12.
     */
    private String waitPayCount;
    private String waitReviewCount;
    private String waitDeliveryCount;
    private String waitReceiveCount;
    private String waitCommentCount;

    public String getWaitPayCount() {
        return waitPayCount;
    }

    public void setWaitPayCount(String waitPayCount) {
        this.waitPayCount = waitPayCount;
    }

    public String getWaitReviewCount() {
        return waitReviewCount;
    }

    public void setWaitReviewCount(String waitReviewCount) {
        this.waitReviewCount = waitReviewCount;
    }

    public String getWaitDeliveryCount() {
        return waitDeliveryCount;
    }

    public void setWaitDeliveryCount(String waitDeliveryCount) {
        this.waitDeliveryCount = waitDeliveryCount;
    }

    public String getWaitReceiveCount() {
        return waitReceiveCount;
    }

    public void setWaitReceiveCount(String waitReceiveCount) {
        this.waitReceiveCount = waitReceiveCount;
    }

    public String getWaitCommentCount() {
        return waitCommentCount;
    }

    public void setWaitCommentCount(String waitCommentCount) {
        this.waitCommentCount = waitCommentCount;
    }
}
