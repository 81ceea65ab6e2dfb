package com.norbetra.arsamall.view.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Second page of the guide: finding goods. GuideActivity sets what its "next" button does.
 */
public class GuideTwoView extends FrameLayout {

    private final View btnNext;

    public GuideTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        btnNext = GuideOneView.inflatePage(this, 2, "Find what you need",
                "Browse the categories, or search by words or by a photo.", "Next", "#EC702D");
    }

    public void setNextClick(OnClickListener listener) {
        btnNext.setOnClickListener(listener);
    }
}
