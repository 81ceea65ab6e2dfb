package com.norbetra.arsamall.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Receives push callbacks. The notification extras are read here and not yet used further.
 */
public class MMJpushReceiver extends JPushMessageReceiver
{

    /**
     * Called when the user taps a notification. notificationExtras holds the extras string that
     * came with the push.
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage)
    {
        String extralKey = notificationMessage.notificationExtras;
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage)
    {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage)
    {
        String extralKey = notificationMessage.notificationExtras;
    }

}
