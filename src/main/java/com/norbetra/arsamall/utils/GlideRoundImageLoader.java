package com.norbetra.arsamall.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner image loader: loads each page with Glide, centre-cropped with rounded corners of the
 * given radius in dp.
 */
public class GlideRoundImageLoader extends ImageLoader {
    private final int radius;

    public GlideRoundImageLoader(int radius) {
        this.radius = radius;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Glide refuses loads for a destroyed activity, so banner pages for a closed screen are
        // skipped.
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        // RoundedCorners rejects a radius of 0, so 0 dp still gives a 1 px radius. Cropping runs
        // first, so the corners are cut on the cropped picture.
        Glide.with(context)
                .load(path)
                .transform(new CenterCrop(), new RoundedCorners(Math.max(1, SizeUtils.dp2px(radius))))
                .into(imageView);
    }
}
