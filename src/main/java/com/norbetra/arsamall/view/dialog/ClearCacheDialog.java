/*
 * Shows a bottom-aligned dialog that asks before clearing the cache. builder() must be called
 * before show(), because it inflates the layout, sizes the window and wires both buttons.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.R;

public class ClearCacheDialog extends Dialog {

    private Context context;

    private View.OnClickListener listener;

    public ClearCacheDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.MMTheme_AnimSlideDialog);
        this.context = context;
        this.listener = listener;
    }

    public ClearCacheDialog builder(){
        View mView = View.inflate(context, R.layout.dialog_clear_cache,null);
        setContentView(mView);
        if (getWindow()!=null) {
            // The width is the screen width minus 32dp, and the height wraps the content.
            getWindow().setLayout(ScreenUtils.getScreenWidth() - SizeUtils.dp2px(32), LinearLayout.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
        mView.findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        // The listener runs before dismiss, and the dialog closes whether or not a listener was
        // given.
        mView.findViewById(R.id.btnClearCache).setOnClickListener(v -> {
            if (listener!=null){
                listener.onClick(v);
            }
            dismiss();
        });
        return this;
    }


}
