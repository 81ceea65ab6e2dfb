package com.norbetra.arsamall.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;

import com.bumptech.glide.Glide;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and clears the app's cache folders (internal cache and, when storage is mounted, the
 * external cache), which also hold Glide's disk cache.
 */
public class CleanDataUtils {

    private CleanDataUtils() {
    }

    /**
     * @return the summed size of both cache folders, formatted like "1.25MB".
     */
    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        // The external cache counts only while storage is mounted. getFolderSize treats a null
        // directory as 0 bytes.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    /**
     * Deletes everything inside both cache folders and, on the main thread, Glide's memory cache.
     */
    public static void clearAllCache(Context context) {
        // Glide's memory cache may be cleared only on the main thread. From other threads only the
        // disk folders are emptied.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(context).clearMemory();
        }
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Empties a folder but keeps the folder itself, so the cache directories remain usable.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        // listFiles returns null on an I/O or permission error; such a folder is left alone.
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Depth first, because a directory can be deleted only once it is empty. Failed
            // deletes are ignored.
            deleteContents(child);
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Formats a byte count with two decimals in B, KB, MB, GB or TB.
     */
    public static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int unit = 0;
        // Example: 1310720 bytes becomes 1280 KB, then 1.25, giving "1.25MB". Values stop at TB
        // however large.
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        // Plain bytes get no decimals, e.g. 512 gives "512B".
        if (unit == 0) {
            return (long) size + units[0];
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
