/*
 * Extends the JPush SDK's message receiver to route notification taps into the app. When the SDK
 * reports an opened notification, onNotifyMessageOpened parses the extras JSON, picks a target
 * activity and one "id" extra, and launches it through ActivityUtils. Alias results go to the base
 * class, and arrival callbacks do nothing.
 */
package com.norbetra.arsamall.jpush;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.ActivityUtils;
import com.norbetra.arsamall.MainActivity;
import com.norbetra.arsamall.ui.activity.home.GoodsDetailActivity;
import com.norbetra.arsamall.ui.activity.shop.ShopActivity;

import org.json.JSONException;
import org.json.JSONObject;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

/**
 * Receives push callbacks. A tapped notification opens the page that its extras name, as the
 * app's deep links do: {"goodsId":..} the goods, {"merchantId":..} the shop, else the home screen.
 */
public class MMJpushReceiver extends JPushMessageReceiver
{

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage)
    {
        String extrasJson = notificationMessage.notificationExtras;
        JSONObject extras;
        try
        {
            // Null or empty extras parse as an empty object and malformed JSON falls back to one,
            // so routing still reaches the home-screen default instead of failing.
            extras = new JSONObject(TextUtils.isEmpty(extrasJson) ? "{}" : extrasJson);
        } catch (JSONException e)
        {
            extras = new JSONObject();
        }
        Bundle bundle = new Bundle();
        Class<? extends Activity> page = MainActivity.class;
        // goodsId wins when both keys are present; optString returns an empty string for an absent
        // key, so a blank id counts as absent.
        if (!TextUtils.isEmpty(extras.optString("goodsId")))
        {
            bundle.putString("id", extras.optString("goodsId"));
            page = GoodsDetailActivity.class;
        } else if (!TextUtils.isEmpty(extras.optString("merchantId")))
        {
            bundle.putString("id", extras.optString("merchantId"));
            page = ShopActivity.class;
        }
        ActivityUtils.startActivity(bundle, page);
    }

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage)
    {
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage)
    {
    }

}
