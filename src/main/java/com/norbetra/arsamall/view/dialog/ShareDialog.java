/*
 * Uses the same window and grid setup as InviteDialog, but the shared content comes from the
 * GoodsDetailBean given to the constructor. onCreate runs init and initRv. After storage
 * permission is granted, ShareAdapter and ShareCallback call share with the tapped platform's
 * name. share builds a OnekeyShare from the product cover URL, a product link and text. No local
 * file is written.
 */
package com.norbetra.arsamall.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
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

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.bean.goods.GoodsDetailBean;
import com.norbetra.arsamall.view.RecyclerSpace;
import com.mob.MobSDK;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.Arrays;
import java.util.HashMap;

/**
 * Bottom-sheet dialog that shares one product through one of six ShareSDK platforms.
 */
public class ShareDialog extends Dialog {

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
     * Static, so each constructor call reassigns it for every instance.
     */
    private static String[] shareArray;

    private Context context;

    /**
     * Product to share. share reads its goods info for the cover, id and name, so that info must
     * be present.
     */
    private GoodsDetailBean goodsDetailBean;

    private RecyclerView rvList;

    public ShareDialog(Context context, GoodsDetailBean goodsDetailBean) {
        super(context, R.style.MMTheme_AnimSlideDialog);
        this.context = context;
        this.goodsDetailBean = goodsDetailBean;
        shareArray = context.getResources().getStringArray(R.array.share_app);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_share);
        init();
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
        ShareAdapter shareAdapter = new ShareAdapter(this, R.layout.item_dialog_share, Arrays.asList(shareArray));
        rvList.setAdapter(shareAdapter);
    }

    /**
     * Builds and shows one share request for the given platform name. A toast and dismissal follow
     * only when shareListener reports completion.
     */
    final void share(String shareApp) {
        OnekeyShare oks = new OnekeyShare();
        oks.setPlatform(shareApp);
        oks.setTitle(context.getString(R.string.app_name));
        // The cover is passed as a remote URL; nothing is copied locally.
        oks.setImageUrl(goodsDetailBean.getGoodsInfo().getGoodsCover());
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), R.mipmap.app_launcher_logo);
        oks.setCustomerLogo(logo,context.getString(R.string.app_name),null);

        String url;
        // Facebook and Instagram get a link on one host and every other platform one on another
        // host. Both links end in the goods id, so an id of 42 ends the link in goods/42.
        if (TextUtils.equals(shareApp, Facebook.NAME) || TextUtils.equals(shareApp, Instagram.NAME)) {
            url = "https://mall.market-portal.example/wap/share/goods/" + goodsDetailBean.getGoodsInfo().getId();
        } else {
            url = "https://api.shop-portal.example/wap/share/goods/" + goodsDetailBean.getGoodsInfo().getId();
        }
        oks.setUrl(url);

        String goodsName = goodsDetailBean.getGoodsInfo().getName();
        String content = context.getString(R.string.share_content_des);

        // WeChat text is the description, a newline and the product name. Other platforms also get
        // the link on a third line.
        if (TextUtils.equals(Wechat.NAME, shareApp)) {
            oks.setText(content + "\n" + goodsName);
        } else {
            oks.setText(content + "\n" + goodsName + "\n" + url);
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
