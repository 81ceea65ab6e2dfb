/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit, not served; Central only has the different 5.x API): chat
   kept in memory: connect with a token, conversations and messages, unread counts and their observers, message
   providers, and a conversation screen (io.rong.imkit.stub.ConversationActivity). */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.stub.ConversationActivity;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * Entry point of the chat. Everything lives in memory on the main thread: conversations of the signed-in
 * user (at most {@value #MAX_MESSAGES} messages each), a user-info cache, and the message providers.
 * There is no chat server: {@link #connect} signs in the user named by the token, sent messages are
 * stored, and messages from the other side arrive through {@link #deliverIncoming(Message)}.
 */
public class RongIM {

    private static final int MAX_MESSAGES = 100;
    private static final RongIM INSTANCE = new RongIM();
    private static RongIMClient.OnReceiveMessageListener receiveListener;
    private static RongIMClient.ConnectionStatusListener statusListener;

    private final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> providers = new HashMap<>();
    private final Map<String, UserInfo> userInfos = new HashMap<>();
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Map<IUnReadMessageObserver, Set<Conversation.ConversationType>> unreadObservers = new LinkedHashMap<>();
    private final List<Runnable> changeListeners = new ArrayList<>();
    private boolean initialized;
    private String currentUserId;
    private UserInfo currentUserInfo;
    private boolean attachUserInfo;

    /** Voice message quality (the stand-in has no voice messages). */
    public enum VoiceMessageType {
        Ordinary, HighQuality
    }

    private RongIM() {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context, String appKey) {
        // Only marks the client ready; context and appKey are ignored, unlike IMKit, which sets up
        // its client with that app key.
        INSTANCE.initialized = true;
    }

    /** Registers the provider that renders the content class named by its {@link ProviderTag}. */
    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        INSTANCE.providers.put(tag.messageContent(), provider);
    }

    /**
     * Signs in the user the token names: the part before '@' (the whole token when there is none). An
     * empty token is refused with onTokenIncorrect. Results arrive on the main thread.
     */
    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        main().post(() -> {
            if (!INSTANCE.initialized) {
                callback.onError(RongIMClient.ErrorCode.NOT_INIT);
                return;
            }
            // The token is judged only by its form here; IMKit has the server check it, so a
            // well-formed token can still be refused there.
            if (TextUtils.isEmpty(token) || token.startsWith("@")) {
                callback.onTokenIncorrect();
                INSTANCE.status(RongIMClient.ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
                return;
            }
            int at = token.indexOf('@');
            String userId = at > 0 ? token.substring(0, at) : token;
            if (!userId.equals(INSTANCE.currentUserId)) {
                INSTANCE.clearStore();
            }
            INSTANCE.currentUserId = userId;
            INSTANCE.status(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED);
            callback.onSuccess(userId);
        });
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        statusListener = listener;
    }

    private void status(RongIMClient.ConnectionStatusListener.ConnectionStatus status) {
        if (statusListener != null) {
            statusListener.onChanged(status);
        }
    }

    /** Sets the voice message quality; the stand-in records no voice, so nothing changes. */
    public void setVoiceMessageType(VoiceMessageType type) {
    }

    /** Tells {@code observer} the unread total of {@code types} now and whenever it changes. */
    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        Set<Conversation.ConversationType> set = types.length == 0
                ? EnumSet.allOf(Conversation.ConversationType.class) : EnumSet.of(types[0], types);
        unreadObservers.put(observer, set);
        observer.onCountChanged(unread(set));
    }

    /** Stops telling {@code observer} the unread total. */
    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        unreadObservers.remove(observer);
    }

    public void getTotalUnreadCount(RongIMClient.ResultCallback<Integer> callback) {
        main().post(() -> callback.onSuccess(unread(EnumSet.allOf(Conversation.ConversationType.class))));
    }

    /** Signs out: the user and their conversations are dropped. */
    public void logout() {
        boolean wasConnected = currentUserId != null;
        currentUserId = null;
        currentUserInfo = null;
        // Unlike IMKit, whose messages stay in its local database after logout, the conversations
        // are dropped here.
        clearStore();
        if (wasConnected) {
            status(RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        }
    }

    public void setCurrentUserInfo(UserInfo userInfo) {
        currentUserInfo = userInfo;
        refreshUserInfoCache(userInfo);
    }

    /** true attaches the current user's info to each message sent. */
    public void setMessageAttachedUserInfo(boolean attach) {
        attachUserInfo = attach;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) {
            userInfos.put(userInfo.getUserId(), userInfo);
            changed(false);
        }
    }

    /** Opens the conversation screen; {@code bundle} (may be null) is added to its intent extras. */
    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title, Bundle bundle) {
        Intent intent = new Intent(context, ConversationActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra(ConversationActivity.EXTRA_TYPE, type.name());
        intent.putExtra(ConversationActivity.EXTRA_TARGET_ID, targetId);
        intent.putExtra(ConversationActivity.EXTRA_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---- used by the conversation screens and message providers ----

    public String getCurrentUserId() {
        return currentUserId;
    }

    public UserInfo getUserInfo(String userId) {
        return userInfos.get(userId);
    }

    /** The provider registered for this content's class, or null. */
    @SuppressWarnings("unchecked")
    public <K extends MessageContent> IContainerItemProvider.MessageProvider<K> getMessageTemplate(K content) {
        return content == null ? null : (IContainerItemProvider.MessageProvider<K>) providers.get(content.getClass());
    }

    /** Conversations of the given types (all when none given), newest first. */
    public List<Conversation> getConversationList(Set<Conversation.ConversationType> types) {
        List<Conversation> list = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if (types == null || types.contains(c.getConversationType())) {
                list.add(c);
            }
        }
        Collections.sort(list, (a, b) -> Long.compare(b.getSentTime(), a.getSentTime()));
        return list;
    }

    public List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId) {
        Conversation c = conversations.get(key(type, targetId));
        if (c != null && c.getUnreadMessageCount() > 0) {
            c.setUnreadMessageCount(0);
            changed(true);
        }
    }

    /** Stores a message of the signed-in user; fails with NOT_CONNECTED when nobody is connected. */
    public void sendMessage(Message message, RongIMClient.ResultCallback<Message> callback) {
        if (currentUserId == null) {
            callback.onError(RongIMClient.ErrorCode.NOT_CONNECTED);
            return;
        }
        message.setMessageDirection(Message.MessageDirection.SEND);
        message.setSenderUserId(currentUserId);
        if (attachUserInfo && currentUserInfo != null) {
            message.getContent().setUserInfo(currentUserInfo);
        }
        store(message);
        changed(false);
        callback.onSuccess(message);
    }

    /**
     * A message from the other side arrives (the stand-in's way in for them): it is stored as unread,
     * a user info it carries refreshes the cache, and the receive listener is told.
     */
    public void deliverIncoming(Message message) {
        if (currentUserId == null) {
            return;
        }
        message.setMessageDirection(Message.MessageDirection.RECEIVE);
        if (message.getSenderUserId() == null) {
            message.setSenderUserId(message.getTargetId());
        }
        UserInfo sender = message.getContent().getUserInfo();
        if (sender != null && sender.getUserId() != null) {
            userInfos.put(sender.getUserId(), sender);
        }
        Conversation c = store(message);
        c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        if (receiveListener != null) {
            // 0 tells the listener that no further messages are waiting, as IMKit reports at the
            // end of a batch.
            receiveListener.onReceived(message, 0);
        }
        changed(true);
    }

    public void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    public void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    private Conversation store(Message message) {
        if (message.getSentTime() == 0) {
            message.setSentTime(System.currentTimeMillis());
        }
        String key = key(message.getConversationType(), message.getTargetId());
        List<Message> list = messages.get(key);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(key, list);
        }
        list.add(message);
        // Only the newest 100 messages of a conversation are kept, unlike IMKit, whose local store
        // keeps the full history.
        if (list.size() > MAX_MESSAGES) {
            list.remove(0);
        }
        Conversation c = conversations.get(key);
        if (c == null) {
            c = new Conversation(message.getConversationType(), message.getTargetId());
            conversations.put(key, c);
        }
        c.setLatestMessage(message.getContent());
        c.setSentTime(message.getSentTime());
        return c;
    }

    private void clearStore() {
        boolean hadUnread = unread(EnumSet.allOf(Conversation.ConversationType.class)) > 0;
        conversations.clear();
        messages.clear();
        changed(hadUnread);
    }

    private int unread(Set<Conversation.ConversationType> types) {
        int sum = 0;
        for (Conversation c : conversations.values()) {
            if (types.contains(c.getConversationType())) {
                sum += c.getUnreadMessageCount();
            }
        }
        return sum;
    }

    private void changed(boolean unreadChanged) {
        if (unreadChanged) {
            for (Map.Entry<IUnReadMessageObserver, Set<Conversation.ConversationType>> e : new ArrayList<>(unreadObservers.entrySet())) {
                e.getKey().onCountChanged(unread(e.getValue()));
            }
        }
        for (Runnable listener : new ArrayList<>(changeListeners)) {
            listener.run();
        }
    }

    private static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private static String key(Conversation.ConversationType type, String targetId) {
        return type.name() + ":" + targetId;
    }
}
