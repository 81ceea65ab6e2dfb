package com.norbetra.arsamall.view.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.norbetra.arsamall.R;

/**
 * Fourth page of the guide: payment and orders. GuideActivity sets what its "next" button does.
 */
public class GuideFourView extends FrameLayout {

    private final View btnNext;

    public GuideFourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Step 4 of 5, with the next text and its own colour.
        btnNext = GuideOneView.inflatePage(this, 4, R.string.guide_title_four,
                R.string.guide_desc_four, R.string.next, "#2BB673");
    }

    /**
     * Without this call the next button does nothing when tapped.
     */
    public void setNextClick(OnClickListener listener) {
        btnNext.setOnClickListener(listener);
    }
}
