/*
 * Shows a bottom sheet that lets the user share a shop through one of six social platforms. The
 * constructor loads the platform labels, and onCreate sizes the window and fills a three-column
 * grid. Each grid cell uses its position to pick an icon from iconArray and a platform name from
 * sharePlate. Tapping a cell asks for storage permission, and once it is granted, share builds a
 * OnekeyShare request from the ShopInfoBean and shows it. After a successful share, shareListener
 * closes the dialog.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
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

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.bean.shop.ShopInfoBean;
import com.norbetra.arsamall.view.RecyclerSpace;
import com.mob.MobSDK;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.Arrays;
import java.util.HashMap;

public class ShareShopDialog extends Dialog {

    private Context context;
    private ShopInfoBean shopInfoBean;
    private RecyclerView rvList;

    /**
     * Static, so each new dialog overwrites it for every instance; it holds the grid labels read
     * from the share_app string array.
     */
    private static String[] shareArray;
    /**
     * Indexed by grid position together with iconArray and shareArray, so all three must list
     * platforms in the same order: position 0 is Facebook and position 5 is WeChat.
     */
    final static String[] sharePlate = new String[]{Facebook.NAME, Twitter.NAME, LinkedIn.NAME, WhatsApp.NAME, Instagram.NAME, Wechat.NAME};
    final static int[] iconArray = new int[]{
            R.mipmap.icon_facebook,
            R.mipmap.icon_twitter,
            R.mipmap.icon_linkedin,
            R.mipmap.icon_whatsapp,
            R.mipmap.icon_ins,
            R.mipmap.icon_wechat
    };

    public ShareShopDialog(Context context, ShopInfoBean shopInfoBean) {
        super(context, R.style.MMTheme_AnimSlideDialog);
        this.context = context;
        this.shopInfoBean = shopInfoBean;
        // Must be filled before the dialog is shown, because initRv builds its adapter list from
        // this array.
        shareArray = context.getResources().getStringArray(R.array.share_app);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        init();
    }

    protected void init() {
        Window dialogWindow = this.getWindow();
        if (dialogWindow != null) {
            // Full screen width and a fixed height of 295 dp, for example 885 px on a density-3
            // screen, docked at the bottom.
            dialogWindow.setLayout(ScreenUtils.getScreenWidth(), SizeUtils.dp2px(295));
            dialogWindow.setGravity(Gravity.BOTTOM);
        }

        QMUIRoundButton btnClose = findViewById(R.id.btnClose);
        rvList = findViewById(R.id.rvList);
        btnClose.setOnClickListener((View v) -> dismiss());

        initRv();
    }

    private void initRv() {
        // Three columns, so six labels fill two rows.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rvList.addItemDecoration(new RecyclerSpace(24));

        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_dialog_share, Arrays.asList(shareArray)) {

            @Override
            protected void convert(@NonNull BaseViewHolder holder, String name) {
                holder.setText(R.id.tvName, name);
                // The position picks the icon, so the label at index 2 gets the LinkedIn icon;
                // share_app must hold at most six entries to stay inside iconArray.
                holder.setBackgroundRes(R.id.ivIcon, iconArray[holder.getLayoutPosition()]);

                // 单击事件
                holder.itemView.setOnClickListener((View view) -> {
                    // The position is read when the cell is tapped, not when it is bound, and the
                    // share only starts after the STORAGE group is granted.
                    PermissionUtils.permission("STORAGE").callback(new PermissionUtils.SimpleCallback() {
                        @Override
                        public void onGranted() {
                            share(sharePlate[holder.getLayoutPosition()]);
                        }

                        @Override
                        public void onDenied() {

                        }
                    }).request();
                });
            }
        };
        rvList.setAdapter(adapter);
    }

    /**
     * 分享
     */
    final void share(String platform) {
        // Each call builds a new request that targets only the given platform.
        OnekeyShare onekeyShare = new OnekeyShare();
        onekeyShare.setPlatform(platform);

        //标题
        onekeyShare.setTitle(shopInfoBean.getShopName());
        //图片地址
        onekeyShare.setImageUrl(shopInfoBean.getLogoUrl());

        // The app launcher icon and the app name are added as a custom logo entry on the share
        // request.
        Bitmap bp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_launcher_logo);
        String text = context.getString(R.string.app_name);
        onekeyShare.setCustomerLogo(bp, text, null);

        //设置链接
        String url;
        // Facebook and Instagram get a link on one host and every other platform gets a link on
        // the other; both links end with the shop id appended after the same path.
        if (TextUtils.equals(platform, Facebook.NAME) || TextUtils.equals(platform, Instagram.NAME)) {
            url = "https://mall.mall-two.example/wap/share/shop/" + shopInfoBean.getId();
        } else {
            url = "https://api.mall-one.example/wap/share/shop/" + shopInfoBean.getId();
        }
        onekeyShare.setUrl(url);

        //分享内容
        String content = shopInfoBean.getNotice();

        //去掉 链接后分享
        if (TextUtils.equals(Wechat.NAME, platform)) {
            // WeChat gets the notice alone, while other platforms get the notice, a newline and
            // the link. A null notice stays null here but becomes the text null in the joined
            // form.
            onekeyShare.setText(content);
        } else {
            onekeyShare.setText(content + "\n" + url);
        }
        // The listener closes this dialog only on success; an error or a cancel leaves it open.
        onekeyShare.setCallback(shareListener);

        // Shown with the MobSDK context rather than the dialog's own context.
        onekeyShare.show(MobSDK.getContext());
    }

    /**
     * 回调处理
     */
    private PlatformActionListener shareListener = new PlatformActionListener() {

        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            // On success, shows a toast from the app strings and then closes this dialog.
            ToastUtils.show(context.getResources().getString(R.string.app_share_success));
            ShareShopDialog.this.dismiss();
        }

        @Override
        public void onError(Platform platform, int i, Throwable throwable) {
            // Only the error message is logged, and the dialog stays open.
            Logger.d(throwable.getMessage());
        }

        @Override
        public void onCancel(Platform platform, int i) {
        }
    };
}
