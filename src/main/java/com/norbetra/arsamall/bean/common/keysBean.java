/*
 * Wraps the list of hot search keywords behind one getter and setter.
 */
package com.norbetra.arsamall.bean.common;

import java.util.List;

/**
 * Hot search keywords.
 */
public class keysBean {

    private List<String> keys;

    public List<String> getKeys() {
        return keys;
    }

    public void setKeys(List<String> keys) {
        this.keys = keys;
    }
}
