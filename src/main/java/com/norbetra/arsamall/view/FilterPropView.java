/*
 * One filter attribute input, shown either as a tag list of choices (inputType "1") or as a text
 * field. setInputType chooses the mode once and binds the choices. getValue reads the current
 * answer from whichever widget is active, and clear() resets it.
 */
package com.norbetra.arsamall.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.view.flowlayout.FlowLayout;
import com.norbetra.arsamall.view.flowlayout.TagAdapter;
import com.norbetra.arsamall.view.flowlayout.TagFlowLayout;

import java.util.List;

public class FilterPropView extends LinearLayout {
    private AppCompatEditText etProp;
    private TagFlowLayout tagView;
    private String inputType;
    private List<String> valueList;

    public FilterPropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        View v = View.inflate(getContext(), R.layout.view_filter_prop, this);
        etProp = v.findViewById(R.id.etProp);
        tagView = v.findViewById(R.id.tagView);
    }


    /**
     * 设置inputType类型
     * @param inputType
     * @param valueList
     */
    public void setInputType(String inputType, List<String> valueList) {
        // Only the first call with a non-empty inputType takes effect; later calls, even with
        // another valueList, are ignored. A call with null or empty inputType leaves the view open
        // to a later call.
        if (!TextUtils.isEmpty(this.inputType)) {
            return;
        }
        this.inputType = inputType;
        this.valueList = valueList;
        //如果是选择类型
        if (TextUtils.equals(inputType, "1")) {
            tagView.setVisibility(VISIBLE);
            etProp.setVisibility(GONE);
            tagView.setAdapter(new TagAdapter<String>(valueList) {

                @Override
                public View getView(FlowLayout parent, int position, String o) {
                    return getCheckBox(o);
                }
            });
        } else {
            // Every inputType other than "1" shows the text field, but getValue and clear act only
            // for "1" and "2". For other values getValue returns "" and clear does nothing.
            tagView.setVisibility(GONE);
            etProp.setVisibility(VISIBLE);
        }
    }


    public String getValue() {
        String value = "";
        if(TextUtils.equals(inputType,"1")) {
            // Only the first position in the selected set's iteration order is used. With no
            // selection the result stays "".
            Integer[] positions = tagView.getSelectedList().toArray(new Integer[0]);
            if (positions.length != 0) {
                value = valueList.get(positions[0]);
            }
        }else if(TextUtils.equals(inputType,"2")){
            // Surrounding whitespace is dropped, so an input of only spaces yields "".
            value = etProp.getText().toString().trim();
        }

        return value;
    }

    public void clear() {
        if(TextUtils.equals(inputType,"1")) {
            tagView.onChanged();
        }else if(TextUtils.equals(inputType,"2")) {
            etProp.setText("");
        }
    }


    /**
     * Builds one choice cell, 80 x 32 dp. setButtonDrawable(0) removes the check mark, so the
     * selector background and the color state list are what show the checked state.
     */
    private CheckBox getCheckBox(String s) {
        CheckBox cb = new CheckBox(getContext());
        cb.setWidth(SizeUtils.dp2px(80));
        cb.setHeight(SizeUtils.dp2px(32));
        cb.setBackgroundResource(R.drawable.selector_dialog_filter_cb);
        cb.setTextSize(12f);
        cb.setText(s);
        cb.setGravity(Gravity.CENTER);
        cb.setButtonDrawable(0);
        cb.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.filter_dialog_cb_select));
        return cb;
    }
}
