/*
 * Shows an app update prompt built from a VersionBean.InfoBean: the new version number, the
 * release notes, and buttons to open the store page or close. The whole view is set up in the
 * constructor, so the dialog is ready before show is called. A force flag of "true" removes every
 * way to close the dialog, leaving only the update button.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.bean.common.VersionBean;
import com.norbetra.arsamall.utils.ViewClickUtils;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class UpdateDialog extends Dialog {

    private Context context;
    private VersionBean.InfoBean infoBean;

    public UpdateDialog(Context context, VersionBean.InfoBean infoBean) {
        super(context, R.style.MMTheme_AnimSlideDialog);

        // With a null infoBean, the layout and listeners are never set, so the dialog has no
        // content.
        if (null == infoBean) {
            this.dismiss();
            return;
        }
        this.infoBean = infoBean;
        this.context = context;
        onCreateDialog();
    }

    private void onCreateDialog() {
        setContentView(R.layout.dialog_update);

        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER_VERTICAL);
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        TextView tvVersionNew = findViewById(R.id.tvVersionNew);
        TextView tvContent = findViewById(R.id.tvContent);

        QMUIRoundButton btnUpdate = findViewById(R.id.btnUpdate);
        QMUIRoundButton btnCancel = findViewById(R.id.btnCancel);

        // Only the exact string "true" forces the update; null, "false" or "TRUE" leave the dialog
        // cancelable.
        if (TextUtils.equals(infoBean.getForce(), "true")) {
            setCanceledOnTouchOutside(false);
            setCancelable(false);
            btnCancel.setVisibility(View.GONE);
        } else {
            setCanceledOnTouchOutside(true);
            setCancelable(true);
        }

        tvVersionNew.setText(context.getString(R.string.app_new_version) + " " + infoBean.getVersion());
        tvContent.setText(infoBean.getContent());

        btnUpdate.setOnClickListener(v -> {
            // When isFastClick returns true, the tap is ignored and the store is not opened again.
            if (ViewClickUtils.isFastClick()) {
                return;
            }
            goMarket();
        });

        btnCancel.setOnClickListener(v -> {
            dismiss();
        });
    }

    private void goMarket() {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        Uri uri = Uri.parse(infoBean.getStoreUrl());
        intent.setData(uri);

        // If no app can handle the store link, the tap does nothing; the dialog stays open in
        // either case.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
