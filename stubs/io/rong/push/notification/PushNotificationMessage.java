/* Stand-in for RongCloud Push 2.x (io.rong.push, not served): the content of a chat push notification. */
package io.rong.push.notification;

import io.rong.imlib.model.Conversation;

/** A chat push notification: the conversation it is about, its title and text. */
public class PushNotificationMessage {

    /**
     * Four fields only; RongCloud's class also carries sender and data.
     */
    private final Conversation.ConversationType conversationType;
    private final String targetId;
    private final String pushTitle;
    private final String pushContent;

    public PushNotificationMessage(Conversation.ConversationType conversationType, String targetId, String pushTitle, String pushContent) {
        this.conversationType = conversationType;
        this.targetId = targetId;
        this.pushTitle = pushTitle;
        this.pushContent = pushContent;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getPushTitle() {
        return pushTitle;
    }

    public String getPushContent() {
        return pushContent;
    }
}
