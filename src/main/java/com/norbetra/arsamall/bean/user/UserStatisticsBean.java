/*
 * Holds three counters as text, each null until set and none computed here.
 */
package com.norbetra.arsamall.bean.user;

/**
 * Counters for the "me" and message pages (numeric Strings).
 */
public class UserStatisticsBean {

    /**
     * Parse a counter with Integer.parseInt before numeric use; it throws on null or non-digits,
     * e.g. "5" gives 5 but null fails.
     */
    private String favoriteCount;
    private String footprintCount;
    private String messageCount;

    public String getFavoriteCount() {
        return favoriteCount;
    }

    public void setFavoriteCount(String favoriteCount) {
        this.favoriteCount = favoriteCount;
    }

    public String getFootprintCount() {
        return footprintCount;
    }

    public void setFootprintCount(String footprintCount) {
        this.footprintCount = footprintCount;
    }

    public String getMessageCount() {
        return messageCount;
    }

    public void setMessageCount(String messageCount) {
        this.messageCount = messageCount;
    }
}
