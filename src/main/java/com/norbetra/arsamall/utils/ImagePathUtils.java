package com.norbetra.arsamall.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a picture/video Uri from the gallery, the document picker or the camera into a file path.
 * Where the provider exposes no file (newer Android, cloud documents), the content is copied into
 * the app's cache and that copy's path is returned.
 */
public class ImagePathUtils {

    private ImagePathUtils() {
    }

    /**
     * @return the file path, or null when the Uri cannot be read.
     */
    public static String getPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        // A Uri without a scheme is taken as a plain file path.
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        // Other schemes, such as http, are not files and give null.
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            return null;
        }
        String path = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            path = getDocumentPath(context, uri);
        } else {
            path = getDataColumn(context, uri, null, null);
        }
        // A provider path is used only when the app can read it, which newer Android often denies.
        if (!TextUtils.isEmpty(path) && new File(path).canRead()) {
            return path;
        }
        // A freshly inserted MediaStore row (camera output) has its path before the file exists.
        if (!TextUtils.isEmpty(path) && "media".equals(uri.getAuthority())) {
            return path;
        }
        // Last resort: copy the content so callers still get a real file.
        return copyToCache(context, uri);
    }

    /**
     * Only these three document providers are mapped to paths. Any other gives null, and getPath
     * then copies the content.
     */
    private static String getDocumentPath(Context context, Uri uri) {
        String docId = DocumentsContract.getDocumentId(uri);
        String authority = uri.getAuthority();
        if ("com.android.externalstorage.documents".equals(authority)) {
            // Ids look like "primary:DCIM/a.jpg", which gives external storage plus "/DCIM/a.jpg".
            // Ids of other volumes give null.
            String[] split = docId.split(":");
            if (split.length > 1 && "primary".equalsIgnoreCase(split[0])) {
                return Environment.getExternalStorageDirectory() + "/" + split[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(authority)) {
            // A "raw:" id carries the absolute path after the four-character prefix.
            if (docId.startsWith("raw:")) {
                return docId.substring(4);
            }
            try {
                // Numeric ids are looked up in the public downloads table. Any other id makes
                // parseLong throw, giving null.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId));
                return getDataColumn(context, contentUri, null, null);
            } catch (NumberFormatException e) {
                return null;
            }
        } else if ("com.android.providers.media.documents".equals(authority)) {
            // An id such as "image:42" queries the Images table for _ID 42.
            String[] split = docId.split(":");
            if (split.length < 2) {
                return null;
            }
            Uri contentUri;
            if ("image".equals(split[0])) {
                contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else if ("video".equals(split[0])) {
                contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            } else if ("audio".equals(split[0])) {
                contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
            } else {
                return null;
            }
            return getDataColumn(context, contentUri, MediaStore.MediaColumns._ID + "=?", new String[]{split[1]});
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] args) {
        // The _data column holds the file path. Providers may lack it or leave it null.
        String column = MediaStore.MediaColumns.DATA;
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, args, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(column);
                if (index >= 0) {
                    return cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
            // providers without a _data column
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        ContentResolver resolver = context.getContentResolver();
        String name = null;
        try (Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index >= 0) {
                    name = cursor.getString(index);
                }
            }
        } catch (Exception ignored) {
            // no display name: one is made below
        }
        // Without a display name, the name is the current millis plus the MIME type's extension,
        // or "jpg" when the type is unknown.
        if (TextUtils.isEmpty(name)) {
            String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
            name = System.currentTimeMillis() + "." + (ext == null ? "jpg" : ext);
        }
        File dir = new File(context.getCacheDir(), "picked");
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        // getName drops any directory part of the provider's name, so the copy stays inside
        // picked/.
        File out = new File(dir, new File(name).getName());
        // A file with the same name from an earlier pick is overwritten.
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
            return out.getAbsolutePath();
        } catch (Exception e) {
            // A partly written copy is removed so no truncated picture is returned later.
            out.delete();
            return null;
        }
    }
}
