/*
 * Supplies the rows for a list popup of phone area codes. getView reuses a TextView it is handed
 * or builds and styles one in code, then sets its text from the CountriesBean at that position.
 * dp() converts sizes with the context's display metrics, so the context must still be usable
 * while rows are built.
 */
package com.norbetra.arsamall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norbetra.arsamall.bean.common.CountriesBean;

import java.util.List;

/**
 * List of phone area codes for the area-code popup (a ListPopupWindow, hence a ListAdapter):
 * each row shows "+number" and the country's English name.
 */
public class PhoneAreaAdapter extends BaseAdapter {
    private final Context context;
    private final List<CountriesBean> list;

    public PhoneAreaAdapter(Context context, List<CountriesBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows and getItem is never reached
        // with it.
        return list == null ? 0 : list.size();
    }

    @Override
    public CountriesBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id because a country has no numeric id of its own, so ids follow
        // list order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView tv;
        // The instanceof check rejects null and any other kind of view, so only TextViews built
        // below are reused. A reused view keeps its styling and only gets new text.
        if (convertView instanceof TextView) {
            tv = (TextView) convertView;
        } else {
            tv = new TextView(context);
            int padH = dp(15);
            tv.setPadding(padH, 0, padH, 0);
            tv.setMinHeight(dp(44));
            tv.setGravity(Gravity.CENTER_VERTICAL);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setTextColor(Color.parseColor("#333333"));
            tv.setSingleLine(true);
            // Rows of a ListView need AbsListView.LayoutParams. Height follows the text, but never
            // less than the 44dp minimum set above.
            tv.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        CountriesBean bean = getItem(position);
        String name = bean.getNameEn();
        // Number "27" with name "South Africa" gives "+27  South Africa", with two spaces. A null
        // name gives just "+27".
        tv.setText("+" + bean.getNumber() + (name == null ? "" : "  " + name));
        return tv;
    }

    private int dp(int value) {
        // applyDimension returns a float and the cast truncates it. For example, 15dp at density
        // 2.625 is 39.375 px, used as 39.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
