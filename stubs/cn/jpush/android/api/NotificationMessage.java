/* Stand-in for the JPush Android SDK (cn.jpush.android, JiGuang's own repository only): a push notification. */
package cn.jpush.android.api;

/** A notification that arrived or was opened. */
public class NotificationMessage {
    public String msgId;
    public String notificationTitle;
    public String notificationContent;
    /** JSON of the extras sent with the push. */
    public String notificationExtras;
}
