/*
 * Shows a bottom wheel picker of strings and reports the chosen one to a WheelViewSelectListener
 * on commit. Calls must go builder first, then setTitle or setWheelViewData, because those two use
 * views that builder finds. The field select follows the wheel: setWheelViewData sets it to the
 * first item, and the item-selected callback replaces it as the user scrolls. After
 * setWheelViewData, commit always has a value to report.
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

public class WheelViewDialog extends Dialog {

    private Context context;
    private TextView tvTitle;
    private WheelView wheelView;

    private WheelViewSelectListener wheelViewSelectListener;
    /**
     * Null until setWheelViewData runs, so committing before that reports null.
     */
    private String select;

    public WheelViewDialog(Context context, WheelViewSelectListener wheelViewSelectListener) {
        super(context, R.style.MMTheme_AnimSlideDialog);
        this.context = context;
        this.wheelViewSelectListener = wheelViewSelectListener;
    }

    public WheelViewDialog builder() {

        View view = View.inflate(context, R.layout.dialog_wheel_view, null);
        setContentView(view);

        // 定制Dialog的屏幕大小和位置
        if (getWindow() != null) {
            // A transparent window background leaves all drawing to the inflated layout.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Width leaves 32 dp of margin in total, for example 1080 px minus 96 px gives 984 px
            // at density 3; height is fixed at 198 dp.
            getWindow().setLayout(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32), SizeUtils.dp2px(198));
            getWindow().setGravity(Gravity.BOTTOM);
            // Lifts the window slightly off the bottom edge, as a fraction of the screen height.
            getWindow().getAttributes().verticalMargin = 0.01f;
        }

        view.findViewById(R.id.tvCancel).setOnClickListener((v -> {
            dismiss();
        }));

        tvTitle = view.findViewById(R.id.tvTitle);
        wheelView = view.findViewById(R.id.wheelView);

        view.findViewById(R.id.tvCommit).setOnClickListener((v -> {
            // The dialog closes on commit even when there is no listener.
            if (wheelViewSelectListener != null) {
                wheelViewSelectListener.getSelect(select);
            }

            dismiss();
        }));

        return this;
    }

    public WheelViewDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public WheelViewDialog setWheelViewData(List<String> list) {
        // An empty list throws here, before the wheel is touched.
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
        wheelView.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public Object getItem(int index) {
                return list.get(index);
            }

            @Override
            public int indexOf(Object item) {
                return 0;
            }

        });
        // 监听
        wheelView.setOnItemSelectedListener(index -> select = list.get(index));

        return this;
    }

    public interface WheelViewSelectListener {
        void getSelect(String select);
    }
}
