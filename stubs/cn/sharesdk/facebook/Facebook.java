/* Stand-in for ShareSDK (cn.sharesdk, Mob's own repository only): the Facebook platform. */
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

/** Facebook; its Android client is com.facebook.katana. */
public class Facebook extends Platform {

    public static final String NAME = "Facebook";

    public Facebook() {
        super(NAME, "com.facebook.katana");
    }
}
