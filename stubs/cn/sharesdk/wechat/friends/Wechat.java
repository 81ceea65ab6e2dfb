/* Stand-in for ShareSDK (cn.sharesdk, Mob's own repository only): the Wechat platform. */
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

/** Wechat; its Android client is com.tencent.mm. */
public class Wechat extends Platform {

    public static final String NAME = "Wechat";

    public Wechat() {
        super(NAME, "com.tencent.mm");
    }
}
