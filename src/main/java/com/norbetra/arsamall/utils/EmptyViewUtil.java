package com.norbetra.arsamall.utils;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbetra.arsamall.R;

/**
 * Builds the view that list adapters show when they have no items: a centred grey line of text.
 */
public class EmptyViewUtil {

    private EmptyViewUtil() {
    }

    /**
     * @param text the message to show; null or empty shows the default "no data" text in the
     *             language of the context.
     */
    public static LinearLayout getEmptyView(Context context, String text) {
        // Filling the list area lets the centred text sit in the middle of it.
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // 40 dp converted to pixels for this screen, e.g. 120 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                context.getResources().getDisplayMetrics());
        root.setPadding(padding, padding, padding, padding);

        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        // SP units make the text follow the user's font-size setting.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv.setTextColor(Color.parseColor("#999999"));
        tv.setText(TextUtils.isEmpty(text) ? defaultText(context) : text);
        root.addView(tv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    private static String defaultText(Context context) {
        // Read through the given context, so it follows that context's chosen language.
        return context.getString(R.string.no_data);
    }
}
