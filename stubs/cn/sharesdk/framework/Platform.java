/* Stand-in for ShareSDK (cn.sharesdk, Mob's own repository only): a social platform. */
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

/**
 * A social platform by name, with the package of its Android client (used to share straight to it).
 * Sign-in has no service behind it in the stand-in: {@link #showUser} reports the account kept in
 * the platform's db, or a cancel when none is signed in.
 */
public abstract class Platform {

    public static final int ACTION_USER_INFOR = 8;
    public static final int SHARE = 9;

    private final String name;
    private final String clientPackage;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(String name, String clientPackage) {
        this.name = name;
        this.clientPackage = clientPackage;
    }

    public String getName() {
        return name;
    }

    /** Package name of the platform's Android app. */
    public String getClientPackage() {
        return clientPackage;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Asks for the signed-in user's profile: the db's values, or a cancel when nobody is signed in. */
    public void showUser(String account) {
        PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (db.getUserId() == null) l.onCancel(this, ACTION_USER_INFOR);
                else l.onComplete(this, ACTION_USER_INFOR, db.copy());
            });
        }
    }
}
