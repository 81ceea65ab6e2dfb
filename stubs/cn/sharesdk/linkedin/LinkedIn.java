/* Stand-in for ShareSDK (cn.sharesdk, Mob's own repository only): the LinkedIn platform. */
package cn.sharesdk.linkedin;

import cn.sharesdk.framework.Platform;

/** LinkedIn; its Android client is com.linkedin.android. */
public class LinkedIn extends Platform {

    public static final String NAME = "LinkedIn";

    public LinkedIn() {
        super(NAME, "com.linkedin.android");
    }
}
