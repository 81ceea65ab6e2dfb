/*
 * Bottom-anchored comment input that opens the soft keyboard when created. Tapping Send passes the
 * trimmed text to InputCommentListener and closes the dialog. The keyboard is hidden on every
 * dismissal, since dismiss is overridden.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ScreenUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.listener.InputCommentListener;
import com.norbetra.arsamall.view.EmojiFilterEditText;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;

public class PublishCommentDialog extends Dialog {

    private EmojiFilterEditText etComment;

    private InputCommentListener listener;

    public PublishCommentDialog(Context context, InputCommentListener listener) {
        super(context ,R.style.MMTheme_AnimSlideKeyboardDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_publish_comment);
        if (getWindow() != null) {
            // Full screen width with height fitted to the input row, so the window grows with the
            // content.
            getWindow().setLayout(ScreenUtils.getScreenWidth(),ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
        etComment = findViewById(R.id.etComment);

        // The keyboard is requested as soon as the view exists, so typing can start at once.
        QMUIKeyboardHelper.showKeyboard(etComment,false);

        TextView tvSend = findViewById(R.id.tvSend);
        tvSend.setOnClickListener(v -> {
            // Trimmed text is passed on even when empty; any blank-comment check is left to the
            // listener.
            String comment = etComment.getText().toString().trim();
            // Without a listener, Send neither passes text on nor closes the dialog.
            if (listener != null) {
                listener.sendComment(comment);
                dismiss();
            }

        });
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window closes, so it does not stay up over the screen
        // beneath.
        QMUIKeyboardHelper.hideKeyboard(etComment);
        super.dismiss();
    }
}
