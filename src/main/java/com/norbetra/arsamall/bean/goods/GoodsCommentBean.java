/*
 * Plain holder for one review as received: reviewer name and avatar, text and time, the seller
 * reply, the spec values of the bought item and the review image addresses.
 */
package com.norbetra.arsamall.bean.goods;

import java.util.List;

/**
 * A buyer review of a goods item, with the seller reply and the bought spec values.
 */
public class GoodsCommentBean {

    private String userAvatar;
    private String userRealName;
    private String commentContent;
    private String commentTime; // epoch millis
    /**
     * Seller reply text. It is null until set, so views check it before showing a reply.
     */
    private String replyContent;
    /**
     * Spec values of the item the reviewer bought, each a SpecValueBean. Null until set.
     */
    private List<SpecValueBean> specValueList;
    /**
     * Review image addresses. Both lists are kept as given, not copied, so changes to the caller's
     * list show here.
     */
    private List<String> imageList;

    public String getUserAvatar() {
        return userAvatar;
    }

    public void setUserAvatar(String userAvatar) {
        this.userAvatar = userAvatar;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public void setUserRealName(String userRealName) {
        this.userRealName = userRealName;
    }

    public String getCommentContent() {
        return commentContent;
    }

    public void setCommentContent(String commentContent) {
        this.commentContent = commentContent;
    }

    public String getCommentTime() {
        return commentTime;
    }

    public void setCommentTime(String commentTime) {
        this.commentTime = commentTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public List<SpecValueBean> getSpecValueList() {
        return specValueList;
    }

    public void setSpecValueList(List<SpecValueBean> specValueList) {
        this.specValueList = specValueList;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }
}
