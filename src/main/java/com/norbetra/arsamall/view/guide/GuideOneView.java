package com.norbetra.arsamall.view.guide;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.R;

/**
 * First page of the guide: welcome. GuideActivity sets what its "next" button does.
 */
public class GuideOneView extends FrameLayout {

    private final View btnNext;

    public GuideOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        btnNext = inflatePage(this, 1, R.string.guide_title_one,
                R.string.guide_desc_one, R.string.next, "#F37232");
    }

    public void setNextClick(OnClickListener listener) {
        btnNext.setOnClickListener(listener);
    }

    /**
     * Fills a guide page (shared by the five pages): step, title, text, the white "next" button
     * and the page colour. Returns the button.
     */
    static View inflatePage(FrameLayout page, int step, int title, int desc, int next, String color) {
        // The layout is inflated into the page itself, so the ids below are found on the page.
        View.inflate(page.getContext(), R.layout.view_x_guide, page);
        // parseColor throws IllegalArgumentException for a string it cannot read.
        page.setBackgroundColor(Color.parseColor(color));
        ((TextView) page.findViewById(R.id.tvGuideStep)).setText(step + " / 5");
        ((TextView) page.findViewById(R.id.tvGuideTitle)).setText(title);
        ((TextView) page.findViewById(R.id.tvGuideDesc)).setText(desc);
        TextView btn = page.findViewById(R.id.btnGuideNext);
        btn.setText(next);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(SizeUtils.dp2px(22));
        // The button gets a white pill shape (22dp radius) on the coloured page.
        btn.setBackground(bg);
        return btn;
    }
}
