package com.norbetra.arsamall.http;

/**
 * One request parameter: a key and its value. ReqBodyWrapper skips params whose value is null.
 */
public class PostParam {

    public String key;
    public Object value;

    /**
     * No checks are made; key and value may be null, and both fields are public and mutable.
     */
    public PostParam(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
