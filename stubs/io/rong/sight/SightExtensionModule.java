/* Stand-in for RongCloud Sight 2.x (io.rong.sight, short videos, not served): its extension module. */
package io.rong.sight;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/** Short-video module; the in-memory stand-in records no videos, so it offers no plugin. */
public class SightExtensionModule implements IExtensionModule {

    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // Empty here; RongCloud's returns a short-video plugin.
        return new ArrayList<>();
    }
}
