/* Stand-in for ShareSDK (cn.sharesdk, Mob's own repository only): the signed-in account of a platform. */
package cn.sharesdk.framework;

/**
 * Account data a platform keeps after a sign-in. The stand-in signs nobody in (no social sign-in service
 * is rebuilt), so every value is null.
 */
public class PlatformDb {

    public String getUserName() {
        return null;
    }

    public String getUserId() {
        return null;
    }

    public String getUserIcon() {
        return null;
    }

    public String get(String key) {
        return null;
    }
}
