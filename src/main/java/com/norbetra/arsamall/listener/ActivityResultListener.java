/*
 * Callback that hands an activity's result code and result intent to the caller.
 */
package com.norbetra.arsamall.listener;

import android.content.Intent;

public interface ActivityResultListener
{

    /** ActivityForResult的返回结果 */
    void result(int resultCode, Intent data);

}
