/*
 * Sets up a bottom-sheet DatePicker whose confirm button turns the picked year, month and day into
 * a millisecond string for the BirthdayListener. The starting day comes from the user held by
 * UserManager, read as a millisecond value. Cancel and confirm both dismiss.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.manager.UserManager;

import java.util.Calendar;

/**
 * Bottom date picker for the birthday; builder() must run before show(). It starts on the saved
 * birthday (else 1 Jan 2000), allows no future date, and hands back the chosen day as epoch
 * milliseconds of its local midnight, in text, the form the profile stores.
 */
public class BirthdayDialog extends Dialog {

    private final BirthdayListener listener;

    public BirthdayDialog(Context context, BirthdayListener listener) {
        super(context, R.style.MMTheme_AnimSlideDialog);
        this.listener = listener;
    }

    public BirthdayDialog builder() {
        View view = View.inflate(getContext(), R.layout.dialog_x_birthday, null);
        setContentView(view);
        if (getWindow() != null) {
            getWindow().setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
        DatePicker picker = view.findViewById(R.id.dpBirthday);
        TextView tvCancel = view.findViewById(R.id.tvBirthdayCancel);
        TextView tvCommit = view.findViewById(R.id.tvBirthdayCommit);
        tvCancel.setText(getContext().getString(R.string.dialog_cancel));
        tvCommit.setText(getContext().getString(R.string.dialog_confirm));

        Calendar c = Calendar.getInstance();
        // The maximum is taken before c is changed, so it is the current moment and the picker
        // refuses any later day.
        picker.setMaxDate(c.getTimeInMillis());
        // Only the date fields change here and the time of day stays at now. That does no harm,
        // because only year, month and day are read back for the picker.
        c.set(2000, Calendar.JANUARY, 1);
        UserBean user = UserManager.getInstance().getUser();
        if (user != null && !TextUtils.isEmpty(user.getBirth())) {
            try {
                // The saved value is epoch milliseconds in text. A non-numeric value throws and
                // leaves 1 Jan 2000 in place.
                c.setTimeInMillis(Long.parseLong(user.getBirth()));
            } catch (NumberFormatException ignored) {
                // keeps the default day
            }
        }
        picker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));

        tvCancel.setOnClickListener(v -> dismiss());
        tvCommit.setOnClickListener(v -> {
            Calendar day = Calendar.getInstance();
            // clear() resets every field, so after set the value is local midnight of the picked
            // day. Picking the same day therefore gives the same value whatever the time of the
            // confirm. getMonth is 0-based, like Calendar.set, so no offset is needed.
            day.clear();
            day.set(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            if (listener != null) {
                // Sent as a decimal string of milliseconds. The next open parses it back with
                // Long.parseLong to preselect that day.
                listener.birth(String.valueOf(day.getTimeInMillis()));
            }
            dismiss();
        });
        return this;
    }

    public interface BirthdayListener {
        void birth(String birth);
    }
}
