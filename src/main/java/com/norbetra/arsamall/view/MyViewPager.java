package com.norbetra.arsamall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.norbetra.arsamall.R;

/**
 * ViewPager whose pages change only through setCurrentItem unless mvp_scrollable is true; swipes
 * then go to the page's own content (the categories' lists).
 */
public class MyViewPager extends ViewPager {

    private boolean scrollable;

    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyViewPager);
        // The attribute defaults to false, so a pager without it ignores swipes.
        scrollable = ta.getBoolean(R.styleable.MyViewPager_mvp_scrollable, false);
        ta.recycle();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves horizontal drags to the page's own views; setCurrentItem still
        // changes pages.
        if (!scrollable) return false;
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // ViewPager's known "pointerIndex out of range" on multi-touch
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false when not scrollable leaves the touch unconsumed by the pager.
        return scrollable && super.onTouchEvent(ev);
    }
}
