package com.norbetra.arsamall.view.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.norbetra.arsamall.R;

/**
 * Third page of the guide: shops and needs. GuideActivity sets what its "next" button does.
 */
public class GuideThreeView extends FrameLayout {

    private final View btnNext;

    public GuideThreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Step 3 of 5, with the next text and its own colour.
        btnNext = GuideOneView.inflatePage(this, 3, R.string.guide_title_three,
                R.string.guide_desc_three, R.string.next, "#387FFF");
    }

    /**
     * Without this call the next button does nothing when tapped.
     */
    public void setNextClick(OnClickListener listener) {
        btnNext.setOnClickListener(listener);
    }
}
