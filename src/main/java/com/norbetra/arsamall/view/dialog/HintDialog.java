/*
 * Shows a centered message dialog of fixed size with one OK button. builder() must run before
 * show(), because it inflates the layout, applies the message and wires the button.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.R;

public class HintDialog extends Dialog {

    private Context context;

    private String msg;

    private View.OnClickListener listener;

    public HintDialog(Context context, String msg, View.OnClickListener listener) {
        super(context, R.style.MMTheme_AnimSlideDialog);
        this.context = context;
        this.msg = msg;
        this.listener = listener;
    }

    public HintDialog builder(){
        View mView = View.inflate(context, R.layout.dialog_hint,null);
        setContentView(mView);
        if (getWindow()!=null) {
            // The window is fixed at 280 by 198 dp, so a long message must fit that box instead of
            // growing it.
            getWindow().setLayout(SizeUtils.dp2px(280), SizeUtils.dp2px(198));
            getWindow().setGravity(Gravity.CENTER);
        }
        TextView mTvMsg = mView.findViewById(R.id.tvMsg);
        TextView mTvOk = mView.findViewById(R.id.tvOk);
        mTvMsg.setText(msg);
        // The listener, if any, runs first, and the dialog closes either way.
        mTvOk.setOnClickListener(view -> {
            if (listener!=null){
                listener.onClick(view);
            }
            dismiss();
        });

        return this;
    }


}
