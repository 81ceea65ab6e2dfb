/*
 * Shows no screen of its own. onCreate launches the system chooser, and onActivityResult turns its
 * answer into this activity's result and finishes. Both steps read the ImagePicker singleton, so a
 * change to it while the chooser is open affects the filtering. collectUris gathers the chosen
 * Uris from either result form, and selectPaths filters them in order until the max count is
 * reached.
 */
package com.norbetra.arsamall.view.imagepicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.norbetra.arsamall.utils.ImagePathUtils;
import com.norbetra.arsamall.view.imagepicker.utils.MediaFileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Window-less step of {@link ImagePicker}: opens the system picker (ACTION_GET_CONTENT, several
 * items allowed) for the configured media kinds, turns the chosen Uris into file paths, applies
 * the picker's rules (GIF filter, single type, max count) and returns the paths as
 * {@link ImagePicker#EXTRA_SELECT_IMAGES}.
 */
public class ImagePickerActivity extends Activity {
    private static final int REQUEST_SYSTEM_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity skips the launch; the result of the earlier request still arrives
        // in onActivityResult.
        if (savedInstanceState != null) {
            return; // the system picker is already open
        }
        ImagePicker config = ImagePicker.getInstance();
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // When both kinds are wanted, the type stays a wildcard so EXTRA_MIME_TYPES can narrow it
        // to pictures and videos. When neither flag is set, the else branch asks for pictures.
        if (config.isShowImage() && config.isShowVideo()) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/*", "video/*"});
        } else {
            intent.setType(config.isShowVideo() ? "video/*" : "image/*");
        }
        // This is only a request to the picker; selectPaths enforces the count whatever comes
        // back.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, config.getMaxCount() > 1);
        try {
            startActivityForResult(Intent.createChooser(intent, config.getTitle()), REQUEST_SYSTEM_PICK);
        } catch (RuntimeException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_SYSTEM_PICK) {
            return;
        }
        // A cancel, missing data, or a list with no usable path all end as RESULT_CANCELED, so the
        // caller gets the extra only with at least one path.
        ArrayList<String> paths = resultCode == RESULT_OK && data != null
                ? selectPaths(collectUris(data)) : new ArrayList<>();
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(ImagePicker.EXTRA_SELECT_IMAGES, paths));
        }
        finish();
    }

    private static List<Uri> collectUris(Intent data) {
        List<Uri> uris = new ArrayList<>();
        // A multiple selection arrives in ClipData, while a single pick may only set getData().
        // ClipData wins when both are present.
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                Uri uri = clip.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    private ArrayList<String> selectPaths(List<Uri> uris) {
        ImagePicker config = ImagePicker.getInstance();
        ArrayList<String> paths = new ArrayList<>();
        Boolean firstIsVideo = null;
        for (Uri uri : uris) {
            // Checked before each Uri. With max count 3 and five usable items, the loop stops
            // after the third and the rest are never resolved.
            if (paths.size() >= config.getMaxCount()) {
                break;
            }
            // An item counts as a video or a GIF if either the resolver's MIME type or the path's
            // extension says so.
            String type = getContentResolver().getType(uri);
            String path = ImagePathUtils.getPath(this, uri);
            // Uris that give no file path are skipped and do not count toward the max.
            if (TextUtils.isEmpty(path)) {
                continue;
            }
            boolean video = (type != null && type.startsWith("video/")) || MediaFileUtil.isVideoFileType(path);
            boolean gif = "image/gif".equals(type) || path.toLowerCase(Locale.ROOT).endsWith(".gif");
            if ((video && !config.isShowVideo()) || (!video && !config.isShowImage())
                    || (gif && config.isFilterGif())) {
                continue;
            }
            // Only an accepted item sets the kind. Example with single type on: picture, video,
            // picture gives the two pictures.
            if (firstIsVideo == null) {
                firstIsVideo = video;
            } else if (config.isSingleType() && firstIsVideo != video) {
                continue;
            }
            paths.add(path);
        }
        return paths;
    }
}
