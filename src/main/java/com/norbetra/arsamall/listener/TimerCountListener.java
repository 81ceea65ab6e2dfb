/*
 * Countdown callback pair: count receives the remaining milliseconds on each tick, and complete
 * runs when the countdown ends.
 */
package com.norbetra.arsamall.listener;

public interface TimerCountListener
{

    /** 获取当前的时间 */
    void count(long millisUntilFinished);

    /** 倒计时结束 */
    void complete();

}
