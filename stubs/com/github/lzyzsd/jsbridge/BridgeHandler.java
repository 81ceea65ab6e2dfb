/* Stand-in for JsBridge 1.0.x (com.github.lzyzsd.jsbridge, JitPack/JCenter only): a native handler that
   the page's JavaScript calls by name. */
package com.github.lzyzsd.jsbridge;

/** Handles one call from the page; {@code function} sends the answer back to the page's callback. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
