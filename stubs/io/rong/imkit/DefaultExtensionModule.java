/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit, not served): the module registered by default. */
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/** Default module; the stand-in has no media plugins, so it offers none. Apps replace or extend it. */
public class DefaultExtensionModule implements IExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<>();
    }
}
