/* Stand-in for Banner 1.x (com.youth.banner, not served; the served 2.x has another API):
   how a banner page view is made and filled. */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/** Creates the view of one banner page and shows an image (any path or url object) in it. */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
