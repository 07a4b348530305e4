/*
 * Subclasses pass setContentView a layout id that belongs to the plugin; the plugin context
 * resolves it while this activity still owns the window. getResources and getAssets fetch the
 * loaded plugin on every call, so resource and asset lookups from the activity resolve through the
 * plugin too.
 */
package com.torlelia.sdk.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Layout inflation, resources and assets all come from the loaded plugin "com.torlelia.plugin.sdk".
 * Every call assumes that plugin is already loaded.
 */
public class BaseActivity extends Activity {

    @Override
    public void setContentView(int layoutResID) {
        Context c = com.torlelia.core.instant.virtualapk.PluginManager.getInstance().getLoadedPlugin("com.torlelia.plugin.sdk").getPluginContext();
        // cloneInContext keeps this activity's inflater but resolves through the plugin context;
        // with a null parent, the layout root's layout_ attributes are not applied.
        View v = LayoutInflater.from(this).cloneInContext(c).inflate(layoutResID, null);
        super.setContentView(v);
    }

    @Override
    public Resources getResources() {
        return com.torlelia.core.instant.virtualapk.PluginManager.getInstance().getLoadedPlugin("com.torlelia.plugin.sdk").getResources();
    }

    @Override
    public AssetManager getAssets() {
        return com.torlelia.core.instant.virtualapk.PluginManager.getInstance().getLoadedPlugin("com.torlelia.plugin.sdk").getAssets();
    }

}
