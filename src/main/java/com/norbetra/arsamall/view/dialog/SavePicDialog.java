/*
 * Bottom sheet with an album button and a cancel button. builder must run before show, since it
 * sets the content view and both click handlers. The album button forwards its click to the
 * caller's listener and then closes the dialog, while cancel only closes it.
 */
package com.norbetra.arsamall.view.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.R;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class SavePicDialog extends Dialog {

    private View.OnClickListener listener;

    private Context context;

    public SavePicDialog(Context context, View.OnClickListener listener) {
         super(context,R.style.MMTheme_AnimSlideDialog);
         this.context = context;
         this.listener = listener;
    }
    @SuppressLint("InflateParams")
    public SavePicDialog builder() {
        View view = View.inflate(context, R.layout.dialog_save_pic,null);
        setContentView(view);
        if (getWindow() != null) {
            // Width is the screen width minus 32dp; height fits the content.
            getWindow().setLayout(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32),ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }

        @SuppressLint("InflateParams")
        View btnCancel = view.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(v -> dismiss());

        QMUIRoundButton btnAlbum = view.findViewById(R.id.btnAlbum);
        // The listener receives the album button as its view. The dialog closes whether or not a
        // listener was given.
        btnAlbum.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        });

        return this;
    }

}
