package com.norbetra.arsamall.view.imagepicker;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide-backed loader that the image picker uses to draw a picked picture or a video's first
 * frame from its file path.
 */
public class MMImageLoader {

    /** Loads the file at the path into the view, centre-cropped. */
    public void loadImage(ImageView imageView, String imagePath) {
        // The request is tied to the view's context. centerCrop fills the view and cuts off
        // whatever overflows.
        Glide.with(imageView.getContext())
                .load(imagePath)
                .apply(new RequestOptions().centerCrop())
                .into(imageView);
    }
}
