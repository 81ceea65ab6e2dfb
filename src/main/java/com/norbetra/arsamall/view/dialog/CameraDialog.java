/*
 * Bottom dialog offering a choice between the photo album and the camera. builder() inflates the
 * layout, sizes the sheet, and wires three buttons. Album and camera call the matching listener
 * method when a listener was given and then close the dialog; cancel only closes it.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.R;

public class CameraDialog extends Dialog {

    private CameraListener listener;
    private Context context;

    public interface CameraListener {
        void album();

        void camera();
    }

    public CameraDialog(@NonNull Context context, CameraListener listener) {
        super(context, R.style.MMTheme_AnimSlideDialog);
        this.context = context;
        this.listener = listener;
    }

    public CameraDialog builder() {
        View view = View.inflate(context, R.layout.dialog_camera, null);
        setContentView(view);
        if (getWindow() != null) {
            // The sheet is 32dp narrower than the screen and as tall as its content.
            getWindow().setLayout(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32), WindowManager.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }

        view.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.btnAlbum).setOnClickListener(v -> {
            if (listener != null)
                listener.album();

            // The listener runs before the dialog is dismissed.
            dismiss();
        });
        view.findViewById(R.id.btnCamera).setOnClickListener(v -> {
            if (listener != null)
                listener.camera();

            dismiss();
        });

        return this;
    }
}
