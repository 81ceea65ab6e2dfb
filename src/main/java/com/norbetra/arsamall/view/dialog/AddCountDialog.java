/*
 * Builds a small centred dialog. Its confirm button parses the entry, passes it through adjust and
 * hands the result to the CountListener. The hint states the rule that applies to the given type.
 * Cancel only dismisses; confirm also clears the field, so a reused dialog opens empty.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.R;

/**
 * Quantity entry for AddCountView; builder() must run before show(). The typed number is raised
 * to the lower bound (type 1: unitMultiple, else minPurchaseNum); with type 1 it is also rounded up
 * to a multiple of unitMultiple. An empty or unreadable entry closes without a change.
 */
public class AddCountDialog extends Dialog {

    private final int type;
    private final int unitMultiple;
    private final int minPurchaseNum;
    private final CountListener listener;

    public AddCountDialog(Context context, int type, int unitMultiple, int minPurchaseNum, CountListener listener) {
        super(context, R.style.MMTheme_AnimScaleDialog);
        this.type = type;
        // Clamped to at least 1 so the modulo in adjust never divides by zero. For example, 0 or
        // -3 become 1.
        this.unitMultiple = Math.max(unitMultiple, 1);
        this.minPurchaseNum = minPurchaseNum;
        this.listener = listener;
    }

    public AddCountDialog builder() {
        View view = View.inflate(getContext(), R.layout.dialog_x_add_count, null);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(SizeUtils.dp2px(10));
        view.setBackground(bg);
        setContentView(view);
        if (getWindow() != null) {
            // A transparent window background lets the rounded corners of the white drawable show.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Fixed width of 280 dp; the height follows the content.
            getWindow().setLayout(SizeUtils.dp2px(280), ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.CENTER);
        }
        EditText etCount = view.findViewById(R.id.etAddCount);
        TextView tvCancel = view.findViewById(R.id.tvAddCountCancel);
        TextView tvOk = view.findViewById(R.id.tvAddCountOk);
        etCount.setHint(type == 1 ? getContext().getString(R.string.add_count_multiple_of, unitMultiple + "")
                : getContext().getString(R.string.add_count_at_least, minPurchaseNum + ""));
        tvCancel.setText(getContext().getString(R.string.dialog_cancel));
        tvOk.setText(getContext().getString(R.string.dialog_confirm));
        tvCancel.setOnClickListener(v -> dismiss());
        tvOk.setOnClickListener(v -> {
            String s = etCount.getText().toString().trim();
            if (!TextUtils.isEmpty(s)) {
                try {
                    // parseInt throws for text it cannot read. The listener is then skipped, but
                    // the field is still cleared and the dialog closed.
                    int count = adjust(Integer.parseInt(s));
                    if (listener != null) {
                        listener.count(count);
                    }
                } catch (NumberFormatException ignored) {
                    // only digits can be typed; a too long number is left unchanged
                }
            }
            // The field is cleared on every confirm, whether or not a count was sent, so the next
            // show starts blank.
            etCount.setText("");
            dismiss();
        });
        return this;
    }

    private int adjust(int count) {
        if (type == 1) {
            count = Math.max(count, unitMultiple);
            int rest = count % unitMultiple;
            // With unitMultiple 6, a count of 8 gives rest 2 and returns 8 + 6 - 2 = 12. A count
            // of 3 is first raised to 6, which leaves rest 0 and returns 6.
            return rest == 0 ? count : count + unitMultiple - rest;
        }
        // Only a lower bound applies here. With minPurchaseNum 5, a count of 3 becomes 5 and 7
        // stays 7.
        return Math.max(count, minPurchaseNum);
    }

    public interface CountListener {
        void count(int count);
    }
}
