/*
 * Callback that returns a picked province, city and area as three strings.
 */
package com.norbetra.arsamall.listener;

public interface ProvinceCityAreaListener
{

    /** 返回选择的省市区 */
    void getProvinceCityArea(String province, String city, String area);

}
