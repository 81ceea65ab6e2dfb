/* Stand-in for ShareSDK (cn.sharesdk, Mob's own repository only): the WhatsApp platform. */
package cn.sharesdk.whatsapp;

import cn.sharesdk.framework.Platform;

/** WhatsApp; its Android client is com.whatsapp. */
public class WhatsApp extends Platform {

    public static final String NAME = "WhatsApp";

    public WhatsApp() {
        super(NAME, "com.whatsapp");
    }
}
