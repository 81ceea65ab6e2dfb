/*
 * Wraps a QMUI loading tip dialog behind the ILoadingView interface, so callers can show and hide
 * a spinner with a message. When not given, the message falls back to the loading_hint string and
 * an outside touch closes the dialog. Every constructor builds the dialog immediately, so the
 * context must be usable at construction time.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.norbetra.arsamall.R;
import com.norbetra.arsamall.http.ILoadingView;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

public class CommonLoadingDialog implements ILoadingView {

    private QMUITipDialog tipDialog;

    public CommonLoadingDialog(Context context) {
        this(context, context.getString(R.string.loading_hint),true);
    }

    public CommonLoadingDialog(Context context, boolean outTouch) {
        this(context, context.getString(R.string.loading_hint),outTouch);
    }

    public CommonLoadingDialog(Context context, String content) {
        this(context, content,true);
    }

    public CommonLoadingDialog(Context context, String content, boolean outTouch) {
        tipDialog = new QMUITipDialog.Builder(context)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(content)
                .create();
        tipDialog.setCanceledOnTouchOutside(outTouch);
    }

    @Override
    public boolean isShowing() {
        return tipDialog.isShowing();
    }

    @Override
    public void show() {
        tipDialog.show();
    }

    /**
     * Skips dismissing when the owning activity is finishing or has no window, which would
     * otherwise throw a window-not-attached error. The dialog's context wraps the activity in its
     * theme, so the activity is looked up under it.
     */
    @Override
    public void dismiss() {
        Context context = tipDialog.getContext();
        // Unwraps nested ContextWrappers until it finds an Activity or reaches a context that is
        // not a wrapper. If no Activity is underneath, the check is skipped and the dialog is
        // dismissed directly.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity){
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.getWindow()==null){
                return;
            }
        }
        tipDialog.dismiss();
    }

    /**
     * Exposes the underlying dialog for callers that need settings ILoadingView does not cover.
     */
    public QMUITipDialog getDialog(){
        return tipDialog;
    }
}
