/* Stand-in for Banner 1.x (com.youth.banner, not served; the served 2.x has another API):
   the usual ImageView-based page loader. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/** Page loader whose pages are plain ImageViews; subclasses only display the image. */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
