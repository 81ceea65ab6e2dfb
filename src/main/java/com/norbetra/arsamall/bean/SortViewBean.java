package com.norbetra.arsamall.bean;

/**
 * One entry of SortView's drop-down: the order status code sent as the filter ("" for all) and its
 * label.
 */
public class SortViewBean {

    private String id;
    private String name;

    /**
     * Both values are fixed here; the bean has no setters.
     */
    public SortViewBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
