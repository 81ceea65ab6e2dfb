package com.norbetra.arsamall.bean.common;

import java.util.List;

/**
 * A filter property of a category: its name, its input type ("1" = choose among valueList, else free
 * input) and the values offered.
 */
public class ValuePropListBean {

    private String name;
    /**
     * Compared as a String: "1" means choose among valueList, and any other value means free
     * input.
     */
    private String inputType;
    /**
     * The values offered when inputType is "1".
     */
    private List<String> valueList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInputType() {
        return inputType;
    }

    public void setInputType(String inputType) {
        this.inputType = inputType;
    }

    public List<String> getValueList() {
        return valueList;
    }

    public void setValueList(List<String> valueList) {
        this.valueList = valueList;
    }
}
