package com.norbetra.arsamall.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.bean.SortViewBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Drop-down panel of order states for the order list: a white list of states over a dimmed
 * backdrop. Tapping a state highlights it, reports it and hides the panel; tapping the backdrop
 * only hides it. Every hide is reported through {@link ResultListener#gone()}.
 */
public class SortView extends LinearLayout {

    private final List<SortViewBean> beans = new ArrayList<>();
    private final List<TextView> items = new ArrayList<>();
    /**
     * This is an index into both beans and items, which are filled in the same order. Index 0
     * ("all") starts highlighted.
     */
    private int selected = 0;
    private ResultListener resultListener;

    public SortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 0x66 alpha is about 40% black, dimming the screen below the panel.
        setBackgroundColor(Color.parseColor("#66000000"));
        // A tap on the backdrop only hides the panel; nothing is selected.
        setOnClickListener(v -> hide());

        // The ids are the order status codes that the order list filters by; "" means every state.
        beans.add(new SortViewBean("", context.getString(R.string.all)));
        // These codes are sent as the order list's filter, so they must match the status codes it
        // filters by.
        beans.add(new SortViewBean("100", context.getString(R.string.user_order_wait_pay)));
        beans.add(new SortViewBean("101", context.getString(R.string.user_order_wait_review)));
        beans.add(new SortViewBean("200", context.getString(R.string.user_order_wait_ship)));
        beans.add(new SortViewBean("300", context.getString(R.string.user_order_delivering)));
        beans.add(new SortViewBean("400", context.getString(R.string.user_order_wait_review2)));
        beans.add(new SortViewBean("500", context.getString(R.string.order_completed)));
        beans.add(new SortViewBean("600", context.getString(R.string.order_closed)));
        beans.add(new SortViewBean("999", context.getString(R.string.order_cancelled)));

        LinearLayout list = new LinearLayout(context);
        list.setOrientation(VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        // Taps on the list itself must not fall through to the backdrop.
        list.setClickable(true);
        for (int i = 0; i < beans.size(); i++) {
            final int pos = i;
            TextView tv = new TextView(context);
            tv.setText(beans.get(i).getName());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setPadding(SizeUtils.dp2px(16), 0, SizeUtils.dp2px(16), 0);
            // pos is a per-row final copy, so each row reports its own index.
            tv.setOnClickListener(v -> select(pos));
            list.addView(tv, new LayoutParams(LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44)));
            items.add(tv);
        }
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        refreshColors();
    }

    /**
     * The highlight moves before the listener hears of it. select() is reported before gone(), so
     * a listener can filter first and then react to the hide.
     */
    private void select(int pos) {
        selected = pos;
        refreshColors();
        if (resultListener != null) {
            resultListener.select(beans.get(pos));
        }
        hide();
    }

    /**
     * gone() is reported on every call, whether the panel was hidden by a choice or by the
     * backdrop.
     */
    private void hide() {
        setVisibility(GONE);
        if (resultListener != null) {
            resultListener.gone();
        }
    }

    private void refreshColors() {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setTextColor(ContextCompat.getColor(getContext(),
                    i == selected ? R.color.color_EC702D : R.color.color_333333));
        }
    }

    /**
     * A null listener is allowed; choices then only move the highlight and hide the panel.
     */
    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public interface ResultListener {
        /** A state was chosen; its id is the status code ("" for all). */
        void select(SortViewBean sortViewBean);

        /** The panel hid itself. */
        void gone();
    }
}
