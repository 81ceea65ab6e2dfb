package com.norbetra.arsamall.event;

/**
 * EventBus event shared by the screens: requestCode says what happened (e.g. 3 user info changed,
 * 9 address chosen, 12 coupon chosen, 13 user statistics, 25 courier quote) and data carries the
 * payload, null for bare signals. Receivers switch on requestCode and cast data.
 */
public class MessageEvent<T> {

    public int requestCode;
    /**
     * data is null when built with the one-argument constructor. T is unchecked at the receiver,
     * so a cast to the wrong type throws ClassCastException.
     */
    public T data;

    public MessageEvent(int requestCode) {
        this.requestCode = requestCode;
    }

    public MessageEvent(int requestCode, T data) {
        this.requestCode = requestCode;
        this.data = data;
    }
}
