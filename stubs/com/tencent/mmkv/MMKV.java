/* Stand-in for MMKV (com.tencent.mmkv; the served AAR only ships native .so files that cannot load on a JVM):
   the same key-value calls, kept in SharedPreferences. */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

/** Key-value store of the app, kept in the SharedPreferences file "mmkv.default". */
public class MMKV {

    private static Context appContext;

    private MMKV() {
    }

    /** Must be called once (from Application.onCreate) before {@link #defaultMMKV()} is used; returns the root dir. */
    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // Only the path is returned; unlike MMKV, which keeps its files there, nothing is stored
        // in this directory.
        return new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
    }

    public static MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        return new MMKV();
    }

    private SharedPreferences prefs() {
        return appContext.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE);
    }

    /** The stored string, or null. */
    public String decodeString(String key) {
        return prefs().getString(key, null);
    }

    public boolean encode(String key, String value) {
        return prefs().edit().putString(key, value).commit();
    }

    public SharedPreferences.Editor clear() {
        SharedPreferences.Editor editor = prefs().edit().clear();
        editor.commit();
        return editor;
    }
}
