package com.norbetra.arsamall.utils;

import android.os.SystemClock;

/**
 * Guard against repeated taps: a tap within {@link #MIN_CLICK_INTERVAL} ms of the last accepted
 * one counts as a fast click and should be ignored by the caller.
 */
public class ViewClickUtils {
    public static final long MIN_CLICK_INTERVAL = 500;
    private static long lastClickTime;
    private static boolean clicked;

    private ViewClickUtils() {
    }

    /**
     * @return true if this tap follows the last accepted one too closely; otherwise the tap is
     * accepted, remembered, and false is returned.
     */
    public static synchronized boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // The first tap is always accepted, even when elapsedRealtime is still below 500 just
        // after boot and lastClickTime is 0.
        if (clicked && now - lastClickTime >= 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        clicked = true;
        // Only accepted taps move the window. With taps every 300 ms, the taps at 0 and 600 are
        // accepted and the tap at 300 is not.
        lastClickTime = now;
        return false;
    }
}
