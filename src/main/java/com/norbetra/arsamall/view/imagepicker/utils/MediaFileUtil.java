package com.norbetra.arsamall.view.imagepicker.utils;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Tells picked media apart by their file name extension.
 */
public class MediaFileUtil {
    /**
     * Entries are lower case to match getExtension. MimeTypeMap is asked only about extensions not
     * listed here.
     */
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "mp4", "m4v", "3gp", "3gpp", "3g2", "3gpp2", "mkv", "webm", "ts", "avi", "mov",
            "wmv", "asf", "flv", "mpg", "mpeg"));

    private MediaFileUtil() {
    }

    /**
     * @return true if the path names a video file, judged by its extension (and its MIME type
     * where the platform knows the extension).
     */
    public static boolean isVideoFileType(String path) {
        String ext = getExtension(path);
        // A path with no extension never counts as a video here.
        if (ext.isEmpty()) {
            return false;
        }
        if (VIDEO_EXTENSIONS.contains(ext)) {
            return true;
        }
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        return mime != null && mime.startsWith("video/");
    }

    private static String getExtension(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Only the last path segment is used, so a dot in a folder name is not read as an
        // extension. Example: "/a.b/clip" gives "", and "/x/Clip.MP4" gives "mp4".
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT);
    }
}
