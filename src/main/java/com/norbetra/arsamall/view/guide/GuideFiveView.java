package com.norbetra.arsamall.view.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.norbetra.arsamall.R;

/**
 * Last page of the guide. Its "start" button is the next click that GuideActivity sets, which
 * opens MainActivity.
 */
public class GuideFiveView extends FrameLayout {

    private final View btnNext;

    public GuideFiveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Step 5 of 5. The button shows the start text instead of next, and the page uses the same
        // colour as page one.
        btnNext = GuideOneView.inflatePage(this, 5, R.string.guide_title_five,
                R.string.guide_desc_five, R.string.guide_start, "#F37232");
    }

    /**
     * Without this call the start button does nothing when tapped.
     */
    public void setNextClick(OnClickListener listener) {
        btnNext.setOnClickListener(listener);
    }
}
