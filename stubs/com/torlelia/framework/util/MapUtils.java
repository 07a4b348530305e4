// Stand-in for the game framework's request builder (the host program that loads this plug-in): the
// header and body maps of one request.
package com.torlelia.framework.util;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class MapUtils {

    private final Map<String, String> mHeader = new HashMap<>();
    private final Map<String, String> mBody = new HashMap<>();

    public static MapUtils create() {
        return new MapUtils();
    }

    public MapUtils put(String key, String value) {
        mBody.put(key, value);
        return this;
    }

    public MapUtils put(Map<String, String> map) {
        mBody.putAll(map);
        return this;
    }

    public MapUtils putHeader(String key, String value) {
        mHeader.put(key, value);
        return this;
    }

    /**
     * Body fields deviceUuid, versionCode, packageName, appId and channelId.
     */
    public MapUtils putDevicesInfo(Context context) {
        mBody.put("deviceUuid", DeviceUtils.getDeviceId(context));
        mBody.put("versionCode", String.valueOf(DeviceUtils.getVersionCode(context)));
        mBody.put("packageName", context.getPackageName());
        mBody.put("appId", DeviceUtils.getAppId(context));
        mBody.put("channelId", DeviceUtils.getChannelId(context));
        return this;
    }

    /**
     * The signed secret goes into the body as "__security".
     */
    public MapUtils putSecret(String secret) {
        mBody.put("__security", secret);
        return this;
    }

    public Map<String, String> buildHeader() {
        return mHeader;
    }

    public Map<String, String> buildBody() {
        return mBody;
    }
}
