package com.norbetra.arsamall.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide loading for the app's images. The model may be a URL or path string, a resource id, a
 * File, a Uri or bytes; a null model shows the placeholder.
 */
public class ImageLoadUtil {
    /** Light grey shown while goods/banner pictures load or when they fail. */
    private static final int PLACEHOLDER_COLOR = Color.parseColor("#F2F2F2");

    private ImageLoadUtil() {
    }

    /**
     * Loads an avatar, logo, flag or other picture into the view, with disk caching.
     */
    public static void loadImage(Context context, Object model, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // ALL keeps both the downloaded source and the resized result on disk.
        Glide.with(context)
                .load(model)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageView);
    }

    /**
     * Loads a goods or banner picture, with a grey placeholder while loading and on failure.
     */
    public static void loadImageGoodsBanner(Context context, Object model, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        // The same grey is used while loading and on failure, so a broken link looks like an empty
        // slot.
        Glide.with(context)
                .load(model)
                .apply(new RequestOptions()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                        .error(new ColorDrawable(PLACEHOLDER_COLOR)))
                .into(imageView);
    }

    /**
     * Glide refuses a destroyed activity, so loads for a closed screen are dropped.
     */
    private static boolean canLoad(Context context, ImageView imageView) {
        // With no context or view, nothing is loaded, not even the placeholder.
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // A finishing activity is skipped too, since its views are about to go.
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Non-activity contexts, such as the application, always load. Glide then ties the request
        // to the application's lifetime.
        return true;
    }
}
