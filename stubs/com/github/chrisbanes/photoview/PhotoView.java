/* Stand-in for PhotoView 2.x (com.github.chrisbanes.photoview, JitPack only): an image view for full-screen
   photos; the app only shows images in it (no zoom API is used). */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** Image view for the photo viewer pages; keeps the whole photo visible (fit centre). */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public PhotoView(Context context, AttributeSet attr, int defStyle) {
        // Unlike PhotoView, this stub handles no pinch or double-tap zoom.
        super(context, attr, defStyle);
        if (attr == null || attr.getAttributeValue("http://schemas.android.com/apk/res/android", "scaleType") == null) {
            setScaleType(ScaleType.FIT_CENTER);
        }
    }
}
