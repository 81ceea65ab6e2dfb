package com.norbetra.arsamall.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Compresses one picture with Luban into the app's cache folder and reports the result to the
 * listener (onStart, then onSuccess with the compressed file or onError).
 */
public class ImageCompressUtils {
    /** Pictures under this size in KB are handed back as they are. */
    private static final int IGNORE_SIZE_KB = 100;

    private ImageCompressUtils() {
    }

    /**
     * The listener must not be null. A missing file reaches onError without an onStart first.
     */
    public static void compressPic(Context context, String path, OnCompressListener listener) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            listener.onError(new IllegalArgumentException("no picture at " + path));
            return;
        }
        // A GIF would lose its animation, so it is passed through unchanged.
        if (path.toLowerCase(Locale.getDefault()).endsWith(".gif")) {
            // Keeps the listener order of Luban (onStart, then onSuccess), but synchronously on
            // the calling thread.
            listener.onStart();
            listener.onSuccess(new File(path));
            return;
        }
        // Files up to 100 KB come back uncompressed. Output goes to the cache folder, which
        // CleanDataUtils.clearAllCache empties.
        Luban.with(context)
                .load(new File(path))
                .ignoreBy(IGNORE_SIZE_KB)
                .setTargetDir(context.getCacheDir().getAbsolutePath())
                .setCompressListener(listener)
                .launch();
    }
}
