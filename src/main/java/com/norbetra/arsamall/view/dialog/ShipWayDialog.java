/*
 * Lets the user pick one of three shipping ways in a bottom sheet and reports the choice to a
 * ShipWayListener. Callers construct the dialog and then call builder, which inflates the view and
 * wires the clicks; without that call the dialog has no content. The fields type and typeText hold
 * the current choice, with 0 meaning none. The three select methods are the only code that writes
 * them, and each also marks one icon as selected. Confirm passes both values to the listener only
 * when a way has been chosen.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.blankj.utilcode.util.ScreenUtils;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.utils.YangUtils;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

public class ShipWayDialog extends Dialog {

    private Context context;
    private ShipWayListener listener;
    /**
     * 0 means nothing is chosen; 1, 2 and 3 match the llDedicatedLine, llAskFor and llCourer rows.
     */
    private int type = 0;
    private String typeText;
    private ImageButton ibDedicatedLine, ibAskFor, ibCourer;
    /**
     * The earlier choice as text; for example, "2" preselects the second way when builder runs.
     */
    private String lastType;
    /**
     * When false, the third way can't be chosen and tapping it only shows a hint.
     */
    private boolean canUseCourier;

    public ShipWayDialog(Context context, String lastType, boolean canUseCourier, ShipWayListener listener) {
        super(context, R.style.MMTheme_AnimSlideDialog);
        this.context = context;
        this.listener = listener;
        this.lastType = lastType;
        this.canUseCourier = canUseCourier;
    }

    public ShipWayDialog builder() {

        View view = View.inflate(context, R.layout.dialog_ship_way, null);
        setContentView(view);

        if (getWindow() != null) {
            // Full width, with height wrapping the content, docked at the bottom.
            getWindow().setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }

        view.findViewById(R.id.ibClose).setOnClickListener((v -> {
            dismiss();
        }));

        ibDedicatedLine = view.findViewById(R.id.ibDedicatedLine);
        ibAskFor = view.findViewById(R.id.ibAskFor);
        ibCourer = view.findViewById(R.id.ibCourer);

        // Tapping anywhere on a row chooses its way, not only tapping the icon.
        view.findViewById(R.id.llDedicatedLine).setOnClickListener(v -> selectOne());
        view.findViewById(R.id.llAskFor).setOnClickListener(v -> selectTwo());
        view.findViewById(R.id.llCourer).setOnClickListener(v -> selectThree());

        // 选择上次的方式进行显示
        if (!TextUtils.isEmpty(lastType)) {
            // lastType must be numeric text, or parseInt throws. Only the select methods set type,
            // so a value outside 1 to 3 leaves nothing chosen.
            switch (Integer.parseInt(lastType)) {
                case 1:
                    selectOne();
                    break;
                case 2:
                    selectTwo();
                    break;
                case 3:
                    // If canUseCourier is false, nothing is chosen and no icon is marked.
                    selectThree();
                    break;
            }
        }

        view.findViewById(R.id.btnConfirm).setOnClickListener((v) -> {
            // With nothing chosen, the dialog stays open and shows a hint.
            if (type == 0) {
                ToastUtils.show(getContext().getString(R.string.please_choose_ship_way));
                return;
            }

            if (listener != null) {
                // The listener gets the localized label and the code, for example the
                // shipway_type_2 text with 2.
                listener.type(typeText, type);
            }
            dismiss();
        });

        // 专线运输  查看详细
        QMUISpanTouchFixTextView tvDedicatedLine = view.findViewById(R.id.tvDedicatedLine);
        // The original layout text is kept so that YangUtils.generateSp can build the new text
        // from it plus the see-detail string.
        String oldText = tvDedicatedLine.getText().toString();
        tvDedicatedLine.setOnClickListener(v -> {
            YangUtils.opWebViewAct(getContext(), 8);
        });
        // Both this span and the plain click listener above call YangUtils.opWebViewAct with 8, so
        // a tap anywhere on the text leads to the same call.
        tvDedicatedLine.setText(YangUtils.generateSp(oldText, context.getResources().getString(R.string.shipping_way_see_detail), "#2996FF", "#FF0101", v -> {
            YangUtils.opWebViewAct(getContext(), 8);
        }));

        return this;
    }

    // 不可使用时只提示, 不选中
    private void selectThree() {
        // Returning here keeps the earlier type and typeText, so a previous choice of 1 or 2
        // survives a tap on the courier row.
        if (!canUseCourier) {
            ToastUtils.show(context.getString(R.string.shipping_way_des_3));
            return;
        }

        type = 3;
        typeText = context.getString(R.string.shipway_type_3);

        // Each select method sets all three icons, so exactly one shows icon_ok_sel.
        ibDedicatedLine.setImageResource(R.mipmap.icon_ok_nosel);
        ibAskFor.setImageResource(R.mipmap.icon_ok_nosel);
        ibCourer.setImageResource(R.mipmap.icon_ok_sel);
    }

    private void selectTwo() {
        type = 2;
        typeText = context.getString(R.string.shipway_type_2);

        ibDedicatedLine.setImageResource(R.mipmap.icon_ok_nosel);
        ibAskFor.setImageResource(R.mipmap.icon_ok_sel);
        ibCourer.setImageResource(R.mipmap.icon_ok_nosel);
    }

    private void selectOne() {
        type = 1;
        typeText = context.getString(R.string.shipway_type_1);

        ibDedicatedLine.setImageResource(R.mipmap.icon_ok_sel);
        ibAskFor.setImageResource(R.mipmap.icon_ok_nosel);
        ibCourer.setImageResource(R.mipmap.icon_ok_nosel);
    }

    public interface ShipWayListener {
        void type(String shipWayText, int type);
    }


}
