/* Stand-in for ShareSDK (cn.sharesdk, Mob's own repository only): outcome of a share or sign-in. */
package cn.sharesdk.framework;

import java.util.HashMap;

/** Outcome of a platform action (Platform.SHARE, Platform.ACTION_USER_INFOR), on the main thread. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
