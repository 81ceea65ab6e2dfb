/*
 * Decides where a user goes when they try to open their shop. getStatus disables the tapped view
 * and queries the merchant status while a loading dialog shows. It re-enables the view when the
 * request finishes. parseResult then sends the user to the separate seller app, to the application
 * page, or to a toast showing the server message, depending on the returned flags.
 */
package com.norbetra.arsamall.manager;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.bean.shop.ShopStatusBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.ShopEngine;
import com.norbetra.arsamall.ui.activity.common.AppDownLoadActivity;
import com.norbetra.arsamall.ui.activity.home.SellGoodsActivity;
import com.norbetra.arsamall.view.dialog.CommonLoadingDialog;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

public class ShopManager
{

    /**
     * 查询开店状态
     */
    public static void getStatus(Context context, View view)
    {
        // Disabling the view first blocks repeat taps from starting parallel status requests.
        view.setEnabled(false);
        // bindView ties the subscription to the view, so the request is disposed when the view
        // detaches.
        ShopEngine.getMerchantStatus().compose(RxLifecycleAndroid.bindView(view)).subscribe(new NetResponseObserver<ShopStatusBean>(new CommonLoadingDialog(context))
        {
            @Override
            public void success(ShopStatusBean bean, String message)
            {
                parseResult(bean, message, context);
            }

            @Override
            public void onFinish()
            {
                view.setEnabled(true);
            }
        });
    }

    private static void parseResult(ShopStatusBean bean, String message, Context context)
    {
        if (bean != null)
        {
            // isMerchant is compared as the text "true", so any other value, including null, falls
            // through to the apply-status check.
            if (TextUtils.equals(bean.getIsMerchant(), "true"))
            {
                openShopApp(context);
            } else
            {
                String auditStatus = bean.getApplyStatus();
                // "0" and "3" open the application page and "4" opens the seller app. Any other
                // status, including null, only toasts the message, and a null bean does nothing.
                if (TextUtils.equals(auditStatus, "0") || TextUtils.equals(auditStatus, "3"))
                {
                    //  商家申请页面
                    ActivityUtils.startActivity(SellGoodsActivity.class);
                } else if (TextUtils.equals(auditStatus, "4"))
                {
                    //  打开商家APP
                    openShopApp(context);
                } else
                {
                    ToastUtils.show(message);
                }
            }
        }
    }

    //  打开商家APP，未安装则进入下载页
    private static void openShopApp(Context context)
    {
        if (AppUtils.isAppInstalled("com.norbetra.allovon"))
        {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("norbetra://allovon.com/seller"));
            context.startActivity(intent);
        } else
        {
            ActivityUtils.startActivity(AppDownLoadActivity.class);
        }
    }

}
