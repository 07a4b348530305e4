// Stand-in for the plug-in loader's loaded plug-in (the host's loader of this plug-in): its context,
// resources and assets are the application's own.
package com.torlelia.core.instant.virtualapk.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;

public class LoadedPlugin {

    private final Context mContext;

    public LoadedPlugin(Context context) {
        mContext = context;
    }

    public Context getPluginContext() {
        return mContext;
    }

    public Resources getResources() {
        return mContext.getResources();
    }

    public AssetManager getAssets() {
        return mContext.getAssets();
    }

    public PackageInfo getPackageInfo() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getPackageName() {
        return mContext.getPackageName();
    }
}
