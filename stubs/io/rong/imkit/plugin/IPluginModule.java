/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit, not served): an action button under the conversation input. */
package io.rong.imkit.plugin;

import android.app.Activity;
import android.content.Context;

import io.rong.imlib.model.Conversation;

/** An action offered under a conversation's input. */
public interface IPluginModule {

    /** Button text; {@code context} is the conversation screen. null hides the plugin there. */
    String obtainTitle(Context context);

    void onClick(Activity conversation, Conversation.ConversationType type, String targetId);
}
