// Stand-in for the game framework's device helper (the host program that loads this plug-in): the
// game's ids from the application's meta-data and a few facts about the device and the package.
package com.torlelia.framework.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.UUID;

public class DeviceUtils {

    /**
     * The game's app id: meta-data "appId" of the application, "" when absent.
     */
    public static String getAppId(Context context) {
        return getMetaData(context, "appId");
    }

    /**
     * The game's channel id: meta-data "channelId" of the application, "" when absent.
     */
    public static String getChannelId(Context context) {
        return getMetaData(context, "channelId");
    }

    /**
     * An id made once per install and kept in the application's preferences.
     */
    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("framework_device", Context.MODE_PRIVATE);
        String deviceId = preferences.getString("deviceId", null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString("deviceId", deviceId).apply();
        }
        return deviceId;
    }

    /**
     * versionCode of context's package, 0 when it cannot be read.
     */
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    // Numbers in meta-data come back as text.
    private static String getMetaData(Context context, String name) {
        Bundle metaData = context.getApplicationInfo().metaData;
        if (metaData == null || metaData.get(name) == null) {
            return "";
        }
        return String.valueOf(metaData.get(name));
    }
}
