/* Stand-in for the JPush Android SDK (cn.jpush.android, JiGuang's own repository only): init and alias. There
   is no push server: the alias is remembered on the device and its result is broadcast to the app's
   JPushMessageReceiver, as the real SDK does. */
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

/**
 * Push entry point. Events reach the app's {@code JPushMessageReceiver} as the broadcast
 * {@link #ACTION_RECEIVE_MESSAGE} (declare the receiver with that action), the kind of event in
 * {@link #EXTRA_EVENT}.
 */
public final class JPushInterface {

    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    /** One of {@link #EVENT_NOTIFICATION_ARRIVED}, {@link #EVENT_NOTIFICATION_OPENED}, {@link #EVENT_ALIAS}. */
    public static final String EXTRA_EVENT = "cn.jpush.android.EVENT";
    public static final String EVENT_NOTIFICATION_ARRIVED = "notification_arrived";
    public static final String EVENT_NOTIFICATION_OPENED = "notification_opened";
    public static final String EVENT_ALIAS = "alias";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_SEQUENCE = "cn.jpush.android.SEQUENCE";
    public static final String EXTRA_ALIAS = "cn.jpush.android.ALIAS";
    private static final String PREFS = "jpush_stand_in";

    private JPushInterface() {
    }

    /** Starts push; the stand-in has no push server to register with, so nothing is started. */
    public static void init(Context context) {
    }

    /** Remembers {@code alias} and broadcasts the result (sequence, alias, error code 0). */
    public static void setAlias(Context context, int sequence, String alias) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("alias", alias).apply();
        // The real SDK reports the result after its server answers; here it is broadcast straight
        // away.
        aliasResult(context, sequence, alias);
    }

    /** Forgets the alias and broadcasts the result (alias null). */
    public static void deleteAlias(Context context, int sequence) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("alias").apply();
        aliasResult(context, sequence, null);
    }

    private static void aliasResult(Context context, int sequence, String alias) {
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(EXTRA_EVENT, EVENT_ALIAS)
                .putExtra(EXTRA_SEQUENCE, sequence)
                .putExtra(EXTRA_ALIAS, alias));
    }
}
