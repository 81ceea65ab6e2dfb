package com.norbetra.arsamall.view.imagepicker;

import android.app.Activity;
import android.content.Intent;

/**
 * Multi-select picker for pictures and videos. Configure it with the chained setters, then
 * {@link #start(Activity, int)}: the chosen file paths come back to the activity's
 * onActivityResult as the string list extra {@link #EXTRA_SELECT_IMAGES}. The choosing itself is
 * done by the system's document/gallery picker through {@link ImagePickerActivity}.
 */
public class ImagePicker {
    public static final String EXTRA_SELECT_IMAGES = "selectItems";

    /**
     * One shared configuration: settings stay from one start() to the next until changed, so each
     * caller sets every option it relies on.
     */
    private static volatile ImagePicker instance;

    private String title;
    private boolean showImage = true;
    private boolean showVideo = true;
    private boolean filterGif;
    private boolean singleType;
    private int maxCount = 1;
    private MMImageLoader imageLoader;

    private ImagePicker() {
    }

    /**
     * volatile makes the object created inside the lock visible to threads that read the field
     * without taking the lock.
     */
    public static ImagePicker getInstance() {
        if (instance == null) {
            synchronized (ImagePicker.class) {
                if (instance == null) {
                    instance = new ImagePicker();
                }
            }
        }
        return instance;
    }

    /** Title of the picker's chooser. */
    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    /** Leaves GIF pictures out of the result. */
    public ImagePicker filterGif(boolean filterGif) {
        this.filterGif = filterGif;
        return this;
    }

    /** When true, pictures and videos are not mixed: only items of the first item's kind stay. */
    public ImagePicker setSingleType(boolean singleType) {
        this.singleType = singleType;
        return this;
    }

    /** At most this many paths are returned (at least 1). */
    public ImagePicker setMaxCount(int maxCount) {
        // Example: 0 or -3 becomes 1.
        this.maxCount = Math.max(1, maxCount);
        return this;
    }

    public ImagePicker setImageLoader(MMImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        // Nothing is passed in the intent. ImagePickerActivity reads the settings from this
        // singleton.
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }

    String getTitle() {
        return title;
    }

    boolean isShowImage() {
        return showImage;
    }

    boolean isShowVideo() {
        return showVideo;
    }

    boolean isFilterGif() {
        return filterGif;
    }

    boolean isSingleType() {
        return singleType;
    }

    int getMaxCount() {
        return maxCount;
    }
}
