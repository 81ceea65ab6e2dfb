package com.norbetra.arsamall.view.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Fourth page of the guide: payment and orders. GuideActivity sets what its "next" button does.
 */
public class GuideFourView extends FrameLayout {

    private final View btnNext;

    public GuideFourView(Context context, AttributeSet attrs) {
        super(context, attrs);
        btnNext = GuideOneView.inflatePage(this, 4, "Pay and track",
                "Pay safely and follow every order until it arrives.", "Next", "#2BB673");
    }

    public void setNextClick(OnClickListener listener) {
        btnNext.setOnClickListener(listener);
    }
}
