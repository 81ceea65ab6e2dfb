package com.norbetra.arsamall.ui.fragment.shop;

import android.net.Uri;
import android.os.Bundle;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.norbetra.arsamall.R;
import com.norbetra.arsamall.base.BaseFragment;
import com.norbetra.arsamall.bean.shop.ShopInfoBean;
import com.norbetra.arsamall.http.NetResponseObserver;
import com.norbetra.arsamall.http.engine.ShopEngine;
import com.norbetra.arsamall.manager.UserManager;
import com.norbetra.arsamall.ui.activity.login.LoginActivity;
import com.norbetra.arsamall.utils.GsonUtils;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * The shop's chat tab: the conversation with the shop (merchantId in the "id" argument) inside the
 * shop screen. The shop is loaded for its chat id, name and logo, which are cached as the chat's user
 * info (as YangUtils.startChatAct does, userType "2"), then the embedded conversation is opened.
 */
public class ShopChatFragment extends BaseFragment {

    public static ShopChatFragment newInstance(String merchantId) {
        Bundle args = new Bundle();
        args.putString("id", merchantId);
        ShopChatFragment fragment = new ShopChatFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_chat;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (!UserManager.getInstance().isLogin()) {
            ActivityUtils.startActivity(LoginActivity.class);
            return;
        }
        String merchantId = getArguments() == null ? null : getArguments().getString("id");
        ShopEngine.getShopInfo(merchantId).compose(bindToLifecycle())
                .subscribe(new NetResponseObserver<ShopInfoBean>() {
                    @Override
                    public void success(ShopInfoBean shop, String msg) {
                        if (shop != null) {
                            openConversation(shop);
                        }
                    }
                });
    }

    private void openConversation(ShopInfoBean shop) {
        UserInfo userInfo = new UserInfo(shop.getImId(), shop.getShopName(), Uri.parse(shop.getLogoUrl()));
        Map<String, String> map = new HashMap<>();
        map.put("userId", shop.getId());
        map.put("userType", "2");
        userInfo.setExtra(GsonUtils.toJson(map));
        RongIM.getInstance().refreshUserInfoCache(userInfo);
        ConversationFragment conversation = (ConversationFragment) getChildFragmentManager().findFragmentById(R.id.conversation);
        conversation.setUri(Uri.parse("rong://" + AppUtils.getAppPackageName()).buildUpon()
                .appendPath("conversation").appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", shop.getImId()).build());
    }
}
