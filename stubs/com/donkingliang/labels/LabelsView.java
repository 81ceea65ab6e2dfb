/* Stand-in for LabelsView 1.6.x (com.donkingliang.labels, not served): a wrapping row of text labels with
   single, irrevocable selection. */
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays its labels out in wrapping lines. A click selects that label (and clears the one selected
 * before); {@link #setSelects} selects by position. Each change of a label's state is reported to the
 * select-change listener.
 */
public class LabelsView extends ViewGroup {

    private final List<Object> labelData = new ArrayList<>();
    private OnLabelSelectChangeListener selectChangeListener;

    /** Gives the text shown for one label. */
    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    /** Reports a label becoming selected (isSelect true) or unselected. */
    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Replaces the labels, none selected. */
    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        labelData.clear();
        if (labels == null) {
            return;
        }
        // Padding, text size, gaps and colours are fixed here, while the library's LabelsView
        // takes them from its XML attributes and setters.
        int padH = dp(12);
        int padV = dp(5);
        for (int i = 0; i < labels.size(); i++) {
            T data = labels.get(i);
            TextView label = new TextView(getContext());
            label.setGravity(Gravity.CENTER);
            label.setPadding(padH, padV, padH, padV);
            label.setTextSize(13);
            label.setText(provider != null ? provider.getLabelText(label, i, data) : String.valueOf(data));
            labelData.add(data);
            final int position = i;
            // A click always selects its label and clears the other one, and nothing unselects it.
            // The library's LabelsView decides this by its select type, which this stub lacks.
            label.setOnClickListener(v -> {
                if (!v.isSelected()) {
                    setSelects(position);
                }
            });
            addView(label);
            paint(label, false);
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        selectChangeListener = listener;
    }

    /** Selects the first valid position given and unselects every other label. */
    public void setSelects(int... positions) {
        int chosen = -1;
        for (int p : positions) {
            if (p >= 0 && p < getChildCount()) {
                chosen = p;
                break;
            }
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (i != chosen) {
                select(i, false);
            }
        }
        if (chosen >= 0) {
            select(chosen, true);
        }
    }

    private void select(int position, boolean selected) {
        TextView label = (TextView) getChildAt(position);
        if (label.isSelected() == selected) {
            return;
        }
        paint(label, selected);
        if (selectChangeListener != null) {
            selectChangeListener.onLabelSelectChange(label, labelData.get(position), selected, position);
        }
    }

    private void paint(TextView label, boolean selected) {
        label.setSelected(selected);
        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp(4));
        background.setColor(selected ? Color.parseColor("#FFF1E9") : Color.parseColor("#F5F5F5"));
        background.setStroke(dp(1), selected ? Color.parseColor("#EC702D") : Color.TRANSPARENT);
        label.setBackground(background);
        label.setTextColor(selected ? Color.parseColor("#EC702D") : Color.parseColor("#333333"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int gap = dp(10);
        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth();
            if (lineWidth > 0 && lineWidth + gap + w > maxWidth) {
                height += lineHeight + gap;
                lineWidth = 0;
                lineHeight = 0;
            }
            lineWidth += (lineWidth > 0 ? gap : 0) + w;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        height += lineHeight;
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int gap = dp(10);
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + gap;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + child.getMeasuredHeight());
            x += w + gap;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
