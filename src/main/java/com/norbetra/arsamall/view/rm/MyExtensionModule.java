package com.norbetra.arsamall.view.rm;

import android.app.Activity;
import android.content.Context;
import android.os.Parcelable;

import com.hjq.toast.ToastUtils;
import com.norbetra.arsamall.bean.msg.CustomImMessage;

import java.util.List;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Replaces the default chat module (see MainActivity.registerExtensionPlugin): besides the default
 * plugins, a conversation opened about a goods item or an order (YangUtils.startChatAct puts a
 * {@link CustomImMessage} under "goods") gets a button, labelled with the card's name, that sends the
 * card into the conversation.
 */
public class MyExtensionModule extends DefaultExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> plugins = super.getPluginModules(conversationType);
        // The plugin is added for every conversation type. It depends on the "goods" extra
        // instead.
        plugins.add(new SendGoodsPlugin());
        return plugins;
    }

    /** Sends the conversation's goods/order card; hidden when the conversation has none. */
    static class SendGoodsPlugin implements IPluginModule {

        private static CustomImMessage goods(Context context) {
            // The card comes only from the hosting activity's intent, so any other context yields
            // none.
            if (!(context instanceof Activity)) {
                return null;
            }
            Parcelable goods = ((Activity) context).getIntent().getParcelableExtra("goods");
            return goods instanceof CustomImMessage ? (CustomImMessage) goods : null;
        }

        @Override
        public String obtainTitle(Context context) {
            CustomImMessage goods = goods(context);
            // With no card there is no title.
            return goods == null ? null : goods.getGoodsName();
        }

        @Override
        public void onClick(Activity conversation, Conversation.ConversationType type, String targetId) {
            CustomImMessage goods = goods(conversation);
            if (goods == null) {
                return;
            }
            // Each tap sends the card again as a new message.
            RongIM.getInstance().sendMessage(Message.obtain(targetId, type, goods), new RongIMClient.ResultCallback<Message>() {
                @Override
                public void onSuccess(Message message) {
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // The error is shown as the ErrorCode constant's name.
                    ToastUtils.show(errorCode.name());
                }
            });
        }
    }
}
