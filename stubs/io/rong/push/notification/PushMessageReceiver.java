/* Stand-in for RongCloud Push 2.x (io.rong.push, not served): the broadcast receiver for chat push
   notifications, dispatching to overridable methods. */
package io.rong.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.push.PushType;

/**
 * Receives {@link #ACTION_ARRIVED} and {@link #ACTION_CLICKED} broadcasts whose extras describe the
 * notification ({@code pushType}, {@code conversationType}, {@code targetId}, {@code pushTitle},
 * {@code pushContent}). When a subclass returns false, the default happens: an arrived notification is
 * shown, a clicked one opens its conversation.
 */
public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String ACTION_ARRIVED = "io.rong.push.intent.MESSAGE_ARRIVED";
    public static final String ACTION_CLICKED = "io.rong.push.intent.MESSAGE_CLICKED";
    private static final String CHANNEL = "rc_notification_id";

    public abstract boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage message);

    public abstract boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage message);

    @Override
    public void onReceive(Context context, Intent intent) {
        String typeName = intent.getStringExtra("conversationType");
        String pushType = intent.getStringExtra("pushType");
        PushNotificationMessage message = new PushNotificationMessage(
                typeName != null ? Conversation.ConversationType.valueOf(typeName) : Conversation.ConversationType.PRIVATE,
                intent.getStringExtra("targetId"), intent.getStringExtra("pushTitle"), intent.getStringExtra("pushContent"));
        PushType type = pushType != null ? PushType.valueOf(pushType) : PushType.RONG;
        if (ACTION_ARRIVED.equals(intent.getAction())) {
            if (!onNotificationMessageArrived(context, type, message)) {
                show(context, intent, message);
            }
        } else if (ACTION_CLICKED.equals(intent.getAction())) {
            if (!onNotificationMessageClicked(context, type, message) && message.getTargetId() != null) {
                RongIM.getInstance().startConversation(context, message.getConversationType(),
                        message.getTargetId(), message.getPushTitle(), null);
            }
        }
    }

    /** Posts the notification; tapping it broadcasts {@link #ACTION_CLICKED} back to this receiver. */
    private void show(Context context, Intent arrived, PushNotificationMessage message) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        Intent click = new Intent(arrived).setAction(ACTION_CLICKED).setClass(context, getClass());
        PendingIntent pending = PendingIntent.getBroadcast(context, 0, click,
                PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, "Chat", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, CHANNEL);
        } else {
            builder = new Notification.Builder(context);
        }
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(message.getPushTitle())
                .setContentText(message.getPushContent())
                .setContentIntent(pending)
                .setAutoCancel(true);
        manager.notify(String.valueOf(message.getTargetId()).hashCode(), builder.build());
    }
}
