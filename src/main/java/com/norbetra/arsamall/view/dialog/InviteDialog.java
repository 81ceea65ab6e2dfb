/*
 * Shows a bottom sheet of share targets and shares the signed-in user's invite link through
 * ShareSDK's OnekeyShare. onCreate sizes the window and builds the three-column grid through init
 * and initRv, then picks the folder and file for the share image. After storage permission is
 * granted, InviteAdapter and InviteShareCallback call share with the platform name at the tapped
 * position. share copies a bundled logo into shareFile, so it relies on onCreate having set that
 * field. shareListener toasts and closes the dialog only when a share completes.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.instagram.Instagram;
import cn.sharesdk.linkedin.LinkedIn;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.whatsapp.WhatsApp;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.bean.UserBean;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.view.RecyclerSpace;
import com.mob.MobSDK;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.io.File;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashMap;

public class InviteDialog extends Dialog {

    public static final String APK_FOLDER = "arsamall";

    /**
     * Grid order: position i here, in iconArray and in the share_app array resource must all name
     * the same platform.
     */
    static final String[] sharePlate = {
            Facebook.NAME,
            Twitter.NAME,
            LinkedIn.NAME,
            WhatsApp.NAME,
            Instagram.NAME,
            Wechat.NAME
    };
    static final int[] iconArray = {
            R.mipmap.icon_facebook,
            R.mipmap.icon_twitter,
            R.mipmap.icon_linkedin,
            R.mipmap.icon_whatsapp,
            R.mipmap.icon_ins,
            R.mipmap.icon_wechat
    };
    /**
     * Display names from the share_app resource; this field is static, so each constructor call
     * reassigns it for every instance.
     */
    private static String[] shareArray;

    private Context context;

    private RecyclerView rvList;

    /**
     * Local copy of the share image; assigned in onCreate and written on each share.
     */
    private File shareFile;

    public InviteDialog(Context context) {
        super(context, R.style.MMTheme_AnimSlideDialog);
        this.context = context;
        shareArray = context.getResources().getStringArray(R.array.share_app);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        init();

        // The share image goes in an "arsamall" folder on external storage when it is mounted, and
        // under the app's files folder otherwise.
        File folder;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            folder = new File(Environment.getExternalStorageDirectory(), APK_FOLDER);
        } else {
            folder = new File(context.getFilesDir(), APK_FOLDER);
        }
        // The path is fixed, so each share overwrites the same image.
        shareFile = new File(folder, "arsamall_share.png");
        // mkdir creates only the last path level, and its result is not checked.
        if (!folder.exists()) {
            folder.mkdir();
        }
    }

    protected void init() {
        if (getWindow() != null) {
            // Full screen width, a fixed height of 295dp, anchored to the bottom edge; skipped
            // when there is no window.
            getWindow().setLayout(ScreenUtils.getScreenWidth(), SizeUtils.dp2px(295F));
            getWindow().setGravity(Gravity.BOTTOM);
        }

        QMUIRoundButton btnClose = findViewById(R.id.btnClose);

        rvList = findViewById(R.id.rvList);

        btnClose.setOnClickListener(v -> dismiss());
        initRv();
    }

    private void initRv() {
        // Three cells per row, with RecyclerSpace(24) adding the gaps between them.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvList.addItemDecoration(new RecyclerSpace(24));
        InviteAdapter shareAdapter = new InviteAdapter(this, R.layout.item_dialog_share, Arrays.asList(shareArray));
        rvList.setAdapter(shareAdapter);
    }

    /**
     * Builds one OnekeyShare request for the given platform name and shows it. The asset
     * app_launcher_logo.png is copied into shareFile, and that local path is passed as both the
     * image path and the image URL. Any exception in this step is printed, and the share goes on
     * without an image.
     */
    final void share(String shareApp) {
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(shareApp);
        oks.setTitle(context.getString(R.string.app_name));

        try {
            InputStream logoStream = context.getAssets().open("app_launcher_logo.png");
            FileIOUtils.writeFileFromIS(shareFile, logoStream);
            oks.setImagePath(shareFile.getAbsolutePath());
            oks.setImageUrl(shareFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_launcher_logo);
        oks.setCustomerLogo(logo,context.getString(R.string.app_name),null);

        String url = null;
        // With no signed-in user, url stays null: no link is set and the text holds only the
        // slogan.
        UserBean user = UserManager.getInstance().getUser();
        if (user != null) {
            // Facebook and Instagram get a link on one host and every other platform one on
            // another host. Both links end in the user's invite code.
            if (TextUtils.equals(shareApp, Facebook.NAME) || TextUtils.equals(shareApp, Instagram.NAME)) {
                url = " https://mall.market-portal.example/wap/share/invite/" + user.getInviteCode();
            } else {
                url = "https://api.shop-portal.example/wap/share/invite/" + user.getInviteCode();
            }
        }

        if (url != null) {
            oks.setUrl(url);
        }
        oks.setText("Wholesale on shop-portal.example!");
        // WeChat gets the slogan alone and receives the link only through setUrl. Other platforms
        // get slogan, newline, link in the text.
        if (!TextUtils.equals(Wechat.NAME, shareApp) && url != null) {
            oks.setText("Wholesale on shop-portal.example!\n" + url);
        }

        oks.setCallback(shareListener);

        // Shown through MobSDK's context rather than the dialog's own context.
        oks.show(MobSDK.getContext());
    }

    /**
     * Success shows a toast and dismisses. Errors are only logged and a cancel does nothing, so in
     * both of those cases the dialog stays open.
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            ToastUtils.show(context.getResources().getString(R.string.app_share_success));
            dismiss();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            Logger.d(throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int i) {

        }
    };
}
