/* Stand-in for ShareSDK (cn.sharesdk, Mob's own repository only): the Instagram platform. */
package cn.sharesdk.instagram;

import cn.sharesdk.framework.Platform;

/** Instagram; its Android client is com.instagram.android. */
public class Instagram extends Platform {

    public static final String NAME = "Instagram";

    public Instagram() {
        super(NAME, "com.instagram.android");
    }
}
