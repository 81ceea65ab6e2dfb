/*
 * Callback with no arguments that signals a key event without carrying any data.
 */
package com.norbetra.arsamall.listener;

public interface GetKeyListener
{

    /** 键盘搜索键被点击 */
    void result();

}
