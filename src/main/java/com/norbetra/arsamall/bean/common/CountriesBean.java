package com.norbetra.arsamall.bean.common;

/**
 * A country with its phone area code (number, without "+"), its code and its English name.
 */
public class CountriesBean {

    private String code; // country code, e.g. "ZA"
    /**
     * PhoneAreaAdapter shows this after the area code and drops it when null.
     */
    private String nameEn;
    private String number; // phone area code, e.g. "27"

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNameEn() {
        return nameEn;
    }

    public void setNameEn(String nameEn) {
        this.nameEn = nameEn;
    }

    /**
     * Without "+": callers prepend it, so "27" shows as "+27".
     */
    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
