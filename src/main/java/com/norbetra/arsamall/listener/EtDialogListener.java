/*
 * Callback that returns the text entered in an edit dialog.
 */
package com.norbetra.arsamall.listener;

public interface EtDialogListener
{

    /** 获取编辑框的文字 */
    void getContent(String contentStr);

}
