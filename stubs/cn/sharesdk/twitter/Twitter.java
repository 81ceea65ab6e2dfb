/* Stand-in for ShareSDK (cn.sharesdk, Mob's own repository only): the Twitter platform. */
package cn.sharesdk.twitter;

import cn.sharesdk.framework.Platform;

/** Twitter; its Android client is com.twitter.android. */
public class Twitter extends Platform {

    public static final String NAME = "Twitter";

    public Twitter() {
        super(NAME, "com.twitter.android");
    }
}
