// Stand-in for the attribution-statistics SDK (an ad service, not rebuilt): the events are only
// logged through the framework's Logger.
package com.torlelia.sdk.reyun;

import com.torlelia.framework.util.Logger;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Attribution events: start, register and login. Values set by put() go with the next register
 * event.
 */
public class ReyunSdk {

    private static final Map<String, String> sParams = new LinkedHashMap<>();

    public static void start() {
        Logger.log("reyun: start");
    }

    public static void put(String key, String value) {
        sParams.put(key, value);
    }

    public static void doResgist(String uid) {
        Logger.log("reyun: register uid=" + uid + " " + sParams);
        sParams.clear();
    }

    public static void doLogin(String uid) {
        Logger.log("reyun: login uid=" + uid);
    }
}
