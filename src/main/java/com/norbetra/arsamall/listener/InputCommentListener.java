package com.norbetra.arsamall.listener;

/** 输入文本 */
public interface InputCommentListener
{

    /** 点击了发送按钮 */
    void sendComment(String comment);

}
