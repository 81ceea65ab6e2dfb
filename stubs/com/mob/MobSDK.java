/* Stand-in for MobSDK (com.mob, Mob's own repository only): the SDK's context and privacy-policy consent. */
package com.mob;

import android.content.Context;

/** Global entry of the Mob SDKs (ShareSDK). */
public final class MobSDK {

    private MobSDK() {
    }

    /** The application context (taken from the running application, as MobSDK.init is not called). */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no running application", e);
        }
    }

    /**
     * Reports the user's answer to the privacy policy. The stand-in sends nothing to Mob, so the answer
     * changes nothing; the callback (may be null) completes at once.
     */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
