/*
 * Builds the platform rows in code from arrays read in step. Each row keeps its ShareSDK platform
 * name, and a click on it dismisses the sheet before starting the platform request. The caller's
 * PlatformActionListener is attached to the platform just before the request, so results reach the
 * caller through ShareSDK callbacks and not through this dialog.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.linkedin.LinkedIn;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.norbetra.arsamall.R;

/**
 * Bottom sheet of the social sign-in platforms. Choosing one closes the sheet and asks ShareSDK
 * for that platform's user (authorizing first when needed); the outcome goes to the caller's
 * listener.
 */
public class AuthDialog extends Dialog {

    /**
     * PLATFORMS, LABELS and ICONS line up by index: PLATFORMS[i] is shown as LABELS[i] with
     * ICONS[i]. An entry added to one array must go at the same position in all three.
     */
    private static final String[] PLATFORMS = {Facebook.NAME, Twitter.NAME, LinkedIn.NAME, Instagram.NAME, Wechat.NAME};
    private static final String[] LABELS = {"Facebook", "Twitter", "LinkedIn", "Instagram", "WeChat"};
    private static final int[] ICONS = {R.mipmap.icon_facebook, R.mipmap.icon_twitter, R.mipmap.icon_linkedin,
            R.mipmap.icon_ins, R.mipmap.icon_wechat};

    private final PlatformActionListener listener;

    public AuthDialog(Context context, PlatformActionListener listener) {
        super(context, R.style.MMTheme_AnimSlideDialog);
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_x_auth);
        if (getWindow() != null) {
            // Full screen width, wrapped height and bottom gravity give the sheet its shape; this
            // runs after setContentView so the window has its content.
            getWindow().setLayout(ScreenUtils.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT);
            getWindow().setGravity(Gravity.BOTTOM);
        }
        LinearLayout llPlatforms = findViewById(R.id.llAuthPlatforms);
        for (int i = 0; i < PLATFORMS.length; i++) {
            // Copied into a final local so each row's lambda keeps its own platform name.
            final String name = PLATFORMS[i];
            TextView item = new TextView(getContext());
            item.setText(LABELS[i]);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            item.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
            item.setGravity(Gravity.CENTER_VERTICAL);
            Drawable icon = ContextCompat.getDrawable(getContext(), ICONS[i]);
            if (icon != null) {
                // Drawables passed to setCompoundDrawablesRelative are drawn with the bounds set
                // on them. The 28 dp square gives every icon the same size, whatever its intrinsic
                // size.
                icon.setBounds(0, 0, SizeUtils.dp2px(28), SizeUtils.dp2px(28));
            }
            // The icon goes in the start slot, so it sits on the right in right-to-left layouts.
            item.setCompoundDrawablesRelative(icon, null, null, null);
            item.setCompoundDrawablePadding(SizeUtils.dp2px(12));
            item.setPadding(SizeUtils.dp2px(24), 0, SizeUtils.dp2px(24), 0);
            item.setOnClickListener(v -> auth(name));
            llPlatforms.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(52)));
        }
        TextView tvCancel = findViewById(R.id.tvAuthCancel);
        tvCancel.setText(getContext().getString(R.string.dialog_cancel));
        tvCancel.setOnClickListener(v -> dismiss());
    }

    private void auth(String name) {
        // The sheet closes first, so it is gone even when the lookup below returns null and
        // nothing else happens.
        dismiss();
        Platform platform = ShareSDK.getPlatform(name);
        if (platform == null) return;
        platform.setPlatformActionListener(listener);
        // The call returns at once; the outcome arrives later through the listener's callbacks.
        platform.showUser(null);
    }
}
