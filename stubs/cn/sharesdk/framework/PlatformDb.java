/* Stand-in for ShareSDK (cn.sharesdk, Mob's own repository only): the signed-in account of a platform. */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

/**
 * Account data a platform keeps after a sign-in (ShareSDK's put/putUserId fill it). No social
 * sign-in service is rebuilt, so it stays empty unless something puts an account in; the user's
 * name and icon are kept under "nickname" and "icon", the id under "userID".
 */
public class PlatformDb {

    private final Map<String, String> values = new HashMap<>();

    public void put(String key, String value) {
        if (value == null) values.remove(key);
        else values.put(key, value);
    }

    public void putUserId(String userId) {
        put("userID", userId);
    }

    public String getUserName() {
        return values.get("nickname");
    }

    public String getUserId() {
        return values.get("userID");
    }

    public String getUserIcon() {
        return values.get("icon");
    }

    public String get(String key) {
        return values.get(key);
    }

    /** A copy of every value, as the platform's answer to a profile request. */
    HashMap<String, Object> copy() {
        return new HashMap<>(values);
    }
}
