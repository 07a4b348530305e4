// Stand-in for the plug-in loader's manager (the host's loader of this plug-in): here the one loaded
// plug-in is the application itself, named by its package.
package com.torlelia.core.instant.virtualapk;

import com.torlelia.core.instant.virtualapk.internal.LoadedPlugin;

import java.util.Collections;
import java.util.List;

public class PluginManager {

    private static PluginManager sInstance;

    private final LoadedPlugin mPlugin = new LoadedPlugin(Systems.getContext());

    public static synchronized PluginManager getInstance() {
        if (sInstance == null) {
            sInstance = new PluginManager();
        }
        return sInstance;
    }

    /**
     * The loaded plug-in with this package name, or null.
     */
    public LoadedPlugin getLoadedPlugin(String packageName) {
        return mPlugin.getPackageName().equals(packageName) ? mPlugin : null;
    }

    public List<LoadedPlugin> getAllLoadedPlugins() {
        return Collections.singletonList(mPlugin);
    }
}
