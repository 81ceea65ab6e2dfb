package com.norbetra.arsamall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.norbetra.arsamall.R;

/**
 * TextView drawn on a rounded background: fill rt_bg_color, border rt_stroke_color of
 * rt_stroke_width, corner rt_radius. Without rt_radius the corners are half the height (a capsule,
 * or a circle for a square badge). A background set in the layout is kept as is.
 */
public class RoundText extends AppCompatTextView {

    private final GradientDrawable shape = new GradientDrawable();
    /**
     * A radius of -1 means rt_radius was not set, so the corners follow the height.
     */
    private float radius = -1;

    public RoundText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RoundText);
        radius = ta.getDimension(R.styleable.RoundText_rt_radius, -1);
        shape.setColor(ta.getColor(R.styleable.RoundText_rt_bg_color, Color.TRANSPARENT));
        int strokeWidth = ta.getDimensionPixelSize(R.styleable.RoundText_rt_stroke_width, 0);
        if (strokeWidth > 0) {
            shape.setStroke(strokeWidth, ta.getColor(R.styleable.RoundText_rt_stroke_color, Color.TRANSPARENT));
        }
        ta.recycle();
        // A background set in the layout wins. The shape is then unused, though onSizeChanged
        // still updates it.
        if (getBackground() == null) {
            // Before the size is known, an unset radius draws square corners; onSizeChanged then
            // rounds them.
            shape.setCornerRadius(Math.max(radius, 0));
            setBackground(shape);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (radius < 0) {
            // A height of 60 px gives a radius of 30, so the ends are fully round.
            shape.setCornerRadius(h / 2f);
        }
    }
}
