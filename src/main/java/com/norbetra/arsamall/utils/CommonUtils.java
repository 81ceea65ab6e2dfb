package com.norbetra.arsamall.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Small view helpers shared by screens.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * Sets the view's layout height in pixels, keeping its other layout parameters.
     */
    public static void setHeight(View view, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet added to a parent has no layout params, so it gets full width plus the
        // height.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        // Setting the params again is what makes the view re-measure with the new height.
        view.setLayoutParams(params);
    }
}
