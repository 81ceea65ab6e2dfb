package com.norbetra.arsamall.view.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.norbetra.arsamall.R;

/**
 * Second page of the guide: finding goods. GuideActivity sets what its "next" button does.
 */
public class GuideTwoView extends FrameLayout {

    private final View btnNext;

    public GuideTwoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Step 2 of 5, with the next text and its own colour.
        btnNext = GuideOneView.inflatePage(this, 2, R.string.guide_title_two,
                R.string.guide_desc_two, R.string.next, "#EC702D");
    }

    /**
     * Without this call the next button does nothing when tapped.
     */
    public void setNextClick(OnClickListener listener) {
        btnNext.setOnClickListener(listener);
    }
}
