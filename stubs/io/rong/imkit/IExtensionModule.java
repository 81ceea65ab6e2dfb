/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit, not served): a module that adds plugins to conversations. */
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/** Supplies the plugin buttons of a conversation screen. */
public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
