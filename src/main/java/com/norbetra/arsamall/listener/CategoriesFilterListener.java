/*
 * Callback that delivers five category filter values, all strings, in one call.
 */
package com.norbetra.arsamall.listener;

public interface CategoriesFilterListener
{

    /** 获取分类页面的筛选条件 */
    void getFilter(String sort, String country, String display, String designType, String characterType);

}
