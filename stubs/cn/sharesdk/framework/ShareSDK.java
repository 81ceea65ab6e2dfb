/* Stand-in for ShareSDK (cn.sharesdk, Mob's own repository only): platforms by name. */
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.linkedin.LinkedIn;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.whatsapp.WhatsApp;

/** Looks up the supported platforms by their NAME; one instance each. */
public final class ShareSDK {

    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    static {
        for (Platform p : new Platform[]{new Facebook(), new Instagram(), new LinkedIn(), new Twitter(), new Wechat(), new WhatsApp()}) {
            PLATFORMS.put(p.getName(), p);
        }
    }

    private ShareSDK() {
    }

    /** The platform with this name, or null when it is not supported. */
    public static Platform getPlatform(String name) {
        return PLATFORMS.get(name);
    }
}
