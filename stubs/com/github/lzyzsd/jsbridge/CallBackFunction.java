/* Stand-in for JsBridge 1.0.x (com.github.lzyzsd.jsbridge, JitPack/JCenter only): the answer channel of a call. */
package com.github.lzyzsd.jsbridge;

/** Sends data back to the JavaScript callback of the call being handled. */
public interface CallBackFunction {
    void onCallBack(String data);
}
