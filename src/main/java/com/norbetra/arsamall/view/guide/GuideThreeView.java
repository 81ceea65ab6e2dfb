package com.norbetra.arsamall.view.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Third page of the guide: shops and needs. GuideActivity sets what its "next" button does.
 */
public class GuideThreeView extends FrameLayout {

    private final View btnNext;

    public GuideThreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        btnNext = GuideOneView.inflatePage(this, 3, "Talk to the shops",
                "Chat with sellers, post your needs and get offers.", "Next", "#387FFF");
    }

    public void setNextClick(OnClickListener listener) {
        btnNext.setOnClickListener(listener);
    }
}
