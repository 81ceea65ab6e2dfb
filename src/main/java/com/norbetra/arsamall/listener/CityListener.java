/*
 * Callback that hands one chosen city name back as a string.
 */
package com.norbetra.arsamall.listener;

public interface CityListener
{

    /** 返回选择的城市 */
    void getCity(String city);

}
