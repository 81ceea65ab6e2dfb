/*
 * A quantity stepper: the reduce and add buttons move the count by unitMultiple, and a tap on the
 * count opens an AddCountDialog for typing a value. Every change goes through setCount, which
 * raises the value to a lower bound, toggles the reduce button, and redraws the text. After
 * setCount, the CountChangeListener receives the stored value. The lower bound is unitMultiple
 * when type is 1 and minPurchaseNum for any other type. The dialog is built on the first tap from
 * the values in effect then, so set the type and limits before that tap.
 */
package com.norbetra.arsamall.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.norbetra.arsamall.view.dialog.AddCountDialog;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

/**
 * 添加商品数量的View
 */
public class AddCountView extends LinearLayout {
    QMUIRoundLinearLayout llBg;
    ImageButton ivReduce;
    TextView tvCount;
    ImageButton ivAdd;

    private int type = 1;    //1为减去自身比例，2为减去最小购买数量
    private int count = 1;


    private AddCountDialog addCountDialog;
    private int unitMultiple = 1;
    private int minPurchaseNum = 1;
    private CountChangeListener listener;

    public AddCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    private void init() {
        View v = View.inflate(getContext(), R.layout.view_add_count, this);
        llBg = v.findViewById(R.id.llBg);
        ivReduce = v.findViewById(R.id.ivReduce);
        tvCount = v.findViewById(R.id.tvCount);
        ivAdd = v.findViewById(R.id.ivAdd);

        int size = 50;
        QMUIViewHelper.expendTouchArea(ivAdd, size);
        QMUIViewHelper.expendTouchArea(ivReduce, size);

        // The step may fall below the lower bound, for example count 3 minus unitMultiple 3 gives
        // 0. setCount raises it back to the bound.
        ivReduce.setOnClickListener(view -> {
            count -= unitMultiple;
            // setCount writes the clamped value back into the count field, so the listener call
            // below reports the clamped value, not the raw result of the step.
            setCount(count);
            if (listener != null) {
                listener.count(count);
            }
        });

        ivAdd.setOnClickListener(view -> {
            // No upper bound is enforced; the count grows by one step per press.
            count += unitMultiple;
            setCount(count);
            if (listener != null) {
                listener.count(count);
            }
        });

        tvCount.setOnClickListener(view -> {
            // Rapid repeated taps are ignored, so one tap cannot start more than one show() call.
            if (ViewClickUtils.isFastClick()) {
                return;
            }
            if (addCountDialog == null) {
                // The dialog is created once and reused. Its result goes through setCount, so
                // typed values below the bound are raised too.
                addCountDialog = new AddCountDialog(getContext(), type, unitMultiple, minPurchaseNum, count -> {
                    setCount(count);
                    if (listener != null) {
                        listener.count(count);
                    }
                }).builder();
            }
            addCountDialog.show();
        });

    }

    /**
     * With type 2, minPurchaseNum 5 and input 2, the stored count becomes 5 and reduce is
     * disabled. With input 8, reduce stays enabled even though one step of 3 would undershoot to 5
     * first; that undershoot is clamped.
     */
    public void setCount(int count) {
        if (type == 1) {
            this.count = Math.max(count, unitMultiple);
            if (this.count == unitMultiple) {
                ivReduce.setEnabled(false);
                ivReduce.setImageResource(R.mipmap.icon_reduse_num_disable);
            } else {
                ivReduce.setEnabled(true);
                ivReduce.setImageResource(R.mipmap.icon_reduse_num);
            }
        } else {
            this.count = Math.max(count, minPurchaseNum);
            if (this.count == minPurchaseNum) {
                ivReduce.setEnabled(false);
                ivReduce.setImageResource(R.mipmap.icon_reduse_num_disable);
            } else {
                ivReduce.setEnabled(true);
                ivReduce.setImageResource(R.mipmap.icon_reduse_num);
            }
        }
        tvCount.setText(String.valueOf(this.count));
    }

    public int getCount() {
        return count;
    }

    /**
     * A null or empty string means a step of 1. Text that is not an integer makes Integer.parseInt
     * throw NumberFormatException. The current count is then clamped again against the new value.
     */
    public void setUnitMultiple(String unitMultiple) {
        if (TextUtils.isEmpty(unitMultiple)) {
            this.unitMultiple = 1;
        } else {
            this.unitMultiple = Integer.parseInt(unitMultiple);
        }
        setCount(this.count);
    }

    /**
     * Same parsing rules as setUnitMultiple. The count is clamped again, which matters when type
     * is not 1.
     */
    public void setMinPurchaseNum(String minPurchaseNum) {
        if (TextUtils.isEmpty(minPurchaseNum)) {
            this.minPurchaseNum = 1;
        } else {
            this.minPurchaseNum = Integer.parseInt(minPurchaseNum);
        }
        setCount(this.count);
    }

    /**
     * setCount is not called here, so the new bound only takes effect at the next setCount or
     * button press.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setCountChangeListener(CountChangeListener listener) {
        this.listener = listener;
    }

    public void colorRevert() {
        llBg.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        tvCount.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_f5f5f5));
    }


    public interface CountChangeListener {
        void count(int count);
    }
}
