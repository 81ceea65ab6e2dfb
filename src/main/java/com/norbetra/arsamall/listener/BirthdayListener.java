package com.norbetra.arsamall.listener;

/** 生日选择 */
public interface BirthdayListener
{

    /** 返回选择的生日 */
    void getDate(String date);

}
