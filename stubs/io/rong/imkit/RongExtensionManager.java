/* Stand-in for RongCloud IMKit 2.x (io.rong.imkit, not served): the registry of extension modules. */
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

/** Registered extension modules, starting with a {@link DefaultExtensionModule}; the conversation screen asks them for plugins. */
public class RongExtensionManager {

    private static final RongExtensionManager INSTANCE = new RongExtensionManager();
    private final List<IExtensionModule> modules = new ArrayList<>();

    private RongExtensionManager() {
        modules.add(new DefaultExtensionModule());
    }

    public static RongExtensionManager getInstance() {
        return INSTANCE;
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (module != null && !modules.contains(module)) {
            modules.add(module);
        }
    }

    public void unregisterExtensionModule(IExtensionModule module) {
        modules.remove(module);
    }

    /** A copy of the registered modules, in registration order. */
    public List<IExtensionModule> getExtensionModules() {
        return new ArrayList<>(modules);
    }
}
