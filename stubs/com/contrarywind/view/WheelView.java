/* Stand-in for Android-PickerView's WheelView 4.x (com.contrarywind, not served): a view that draws its
   adapter's items as a vertical wheel and selects the item that comes to rest in the middle. */
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.OverScroller;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Vertical wheel: drag or fling to turn it, tap an item to bring it to the middle. When the wheel stops
 * it snaps to the nearest item and reports that index if it changed.
 */
public class WheelView extends View {

    /**
     * Seven rows set the measured height here; the library's WheelView takes its visible item
     * count from a setter (setItemsVisibleCount), which this stub lacks.
     */
    private static final int VISIBLE_ITEMS = 7;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint();
    private final OverScroller scroller;
    private final GestureDetector gestures;
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int textColorCenter = 0xFF2A2A2A;
    private int textColorOut = 0xFFA8A8A8;
    private int dividerColor = 0xFFD5D5D5;
    private boolean cyclic = true;
    private int gravity = Gravity.CENTER;
    private boolean alphaGradient;
    private float lineSpacingMultiplier = 1.6f;
    /** Scroll position in pixels; item i is in the middle at i * itemHeight. */
    private float offset;
    private boolean moving;
    private int selected;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(18 * getResources().getDisplayMetrics().density);
        scroller = new OverScroller(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                moving = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                offset = clamp(offset + dy);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                int min = cyclic ? Integer.MIN_VALUE / 2 : 0;
                int max = cyclic ? Integer.MAX_VALUE / 2 : (int) maxOffset();
                scroller.fling(0, (int) offset, 0, (int) -vy, 0, 0, min, max);
                moving = true;
                postInvalidateOnAnimation();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                float delta = Math.round((e.getY() - getHeight() / 2f) / itemHeight()) * itemHeight();
                scrollTo(clamp(offset + delta));
                return true;
            }
        });
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    /** Size in dp. */
    public void setTextSize(float size) {
        if (size > 0) {
            paint.setTextSize(size * getResources().getDisplayMetrics().density);
            requestLayout();
            invalidate();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        offset = clamp(offset);
        invalidate();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    /** 0 draws no divider lines. */
    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        invalidate();
    }

    public void setAlphaGradient(boolean alphaGradient) {
        this.alphaGradient = alphaGradient;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        if (lineSpacingMultiplier > 0) {
            this.lineSpacingMultiplier = lineSpacingMultiplier;
            requestLayout();
            invalidate();
        }
    }

    /** Shows the adapter's items with the first one in the middle. */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        scroller.forceFinished(true);
        offset = 0;
        selected = 0;
        requestLayout();
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (fm.descent - fm.ascent) * lineSpacingMultiplier;
    }

    private float maxOffset() {
        return Math.max(0, count() - 1) * itemHeight();
    }

    private float clamp(float value) {
        return cyclic ? value : Math.max(0, Math.min(maxOffset(), value));
    }

    private int wrap(int index) {
        int n = count();
        return n == 0 ? 0 : ((index % n) + n) % n;
    }

    private void scrollTo(float target) {
        scroller.forceFinished(true);
        scroller.startScroll(0, Math.round(offset), 0, Math.round(target - offset), 250);
        moving = true;
        postInvalidateOnAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !moving) {
            settle();
        }
        return handled || super.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        if (!moving) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            offset = clamp(scroller.getCurrY());
            postInvalidateOnAnimation();
        } else {
            moving = false;
            settle();
        }
    }

    /** Snaps to the nearest item, or reports it when already there. */
    private void settle() {
        float h = itemHeight();
        float target = Math.round(offset / h) * h;
        if (Math.abs(target - offset) >= 1) {
            scrollTo(target);
            return;
        }
        offset = target;
        invalidate();
        // The index goes to the listener at once and only when it differs from the last one; the
        // library's WheelView posts its listener call after a short delay.
        int index = wrap(Math.round(offset / h));
        if (count() > 0 && index != selected) {
            selected = index;
            if (listener != null) {
                listener.onItemSelected(index);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (itemHeight() * VISIBLE_ITEMS) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = count();
        float h = itemHeight();
        float center = getHeight() / 2f;
        if (dividerColor != 0) {
            dividerPaint.setColor(dividerColor);
            canvas.drawLine(0, center - h / 2, getWidth(), center - h / 2, dividerPaint);
            canvas.drawLine(0, center + h / 2, getWidth(), center + h / 2, dividerPaint);
        }
        if (n == 0) {
            return;
        }
        int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        float x;
        if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
            paint.setTextAlign(Paint.Align.LEFT);
            x = getPaddingLeft();
        } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
            paint.setTextAlign(Paint.Align.RIGHT);
            x = getWidth() - getPaddingRight();
        } else {
            paint.setTextAlign(Paint.Align.CENTER);
            x = getWidth() / 2f;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        int first = (int) Math.floor(offset / h);
        int half = (int) Math.ceil(center / h) + 1;
        for (int pos = first - half; pos <= first + half; pos++) {
            if (!cyclic && (pos < 0 || pos >= n)) {
                continue;
            }
            // Items sit at even flat spacing and keep one size; the library's WheelView draws them
            // shrinking towards the edges, as if on a turning cylinder.
            float y = center + pos * h - offset;
            float distance = Math.abs(y - center);
            paint.setColor(distance < h / 2 ? textColorCenter : textColorOut);
            if (alphaGradient) {
                paint.setAlpha((int) (255 * Math.max(0f, 1f - distance / center)));
            }
            canvas.drawText(String.valueOf(adapter.getItem(wrap(pos))), x, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
