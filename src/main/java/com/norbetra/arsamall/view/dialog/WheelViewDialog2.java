/*
 * Works like WheelViewDialog's bottom wheel picker, but is generic over items that supply their
 * own label through WheelViewItemText. The wheel shows each item's getText result while select
 * keeps the item itself, so the listener gets the whole object back on commit. builder must run
 * before setWheelViewData, because it finds the wheel view; this dialog has no title setter.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.norbetra.arsamall.R;

import java.util.List;

/**
 * T must implement WheelViewItemText so the adapter can turn each item into display text.
 */
public class WheelViewDialog2<T extends WheelViewDialog2.WheelViewItemText> extends Dialog {

    private Context context;
    private WheelView wheelView;

    private WheelViewSelectListener<T> wheelViewSelectListener;
    /**
     * Holds the item, not its label, and stays null until setWheelViewData runs.
     */
    private T select;

    public WheelViewDialog2(Context context, WheelViewSelectListener<T> wheelViewSelectListener) {
        super(context, R.style.MMTheme_AnimSlideDialog);
        this.context = context;
        this.wheelViewSelectListener = wheelViewSelectListener;
    }

    public WheelViewDialog2<T> builder() {

        View view = View.inflate(context, R.layout.dialog_wheel_view, null);
        setContentView(view);

        // 定制Dialog的屏幕大小和位置
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width leaves 32 dp of margin in total, for example 984 px on a 1080 px screen at
            // density 3; height is fixed at 198 dp.
            getWindow().setLayout(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32), SizeUtils.dp2px(198));
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().getAttributes().verticalMargin = 0.01f;
        }

        view.findViewById(R.id.tvCancel).setOnClickListener((v -> {
            dismiss();
        }));

        wheelView = view.findViewById(R.id.wheelView);

        view.findViewById(R.id.tvCommit).setOnClickListener((v -> {
            if (wheelViewSelectListener != null) {
                // Passes the whole T object, and the dialog closes even when there is no listener.
                wheelViewSelectListener.getSelect(select);
            }

            dismiss();
        }));

        return this;
    }

    public WheelViewDialog2<T> setWheelViewData(List<T> list) {
        // An empty list throws here; a non-empty list makes the first item the default answer.
        select = list.get(0);

        //设置选中项文字颜色
        wheelView.setTextColorCenter(ContextCompat.getColor(context, R.color.color_EC702D));
        //设置文字大小
        wheelView.setTextSize(14);
        //设置未选中项文字颜色
        wheelView.setTextColorOut(ContextCompat.getColor(getContext(), R.color.color_999999));
        //不设置循环滚动
        wheelView.setCyclic(false);
        // 居中
        wheelView.setGravity(Gravity.CENTER);

        // 去掉分界线
        wheelView.setDividerColor(0);
        wheelView.setAlphaGradient(false);

        // 间距
        wheelView.setLineSpacingMultiplier(2f);
        // 填充资源
        wheelView.setAdapter(new WheelAdapter<String>() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public String getItem(int index) {
                // Rows show only the text from getText; the wheel never holds T itself.
                return list.get(index).getText();
            }

            @Override
            public int indexOf(String item) {
                return 0;
            }
        });
        // 监听
        wheelView.setOnItemSelectedListener(index -> select = list.get(index));

        return this;
    }

    public interface WheelViewSelectListener<T> {
        void getSelect(T select);
    }

    /**
     * Implemented by any type shown in WheelViewDialog2, whose adapter calls getText for each row.
     */
    public interface WheelViewItemText {
        String getText();
    }
}
