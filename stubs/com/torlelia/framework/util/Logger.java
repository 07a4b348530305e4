// Stand-in for the game framework's logger (the host program that loads this plug-in).
package com.torlelia.framework.util;

import android.util.Log;

public class Logger {

    private static final String TAG = "GameFramework";

    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * This stand-in always runs in debug mode, so request bodies are logged.
     */
    public static boolean isDebugMode() {
        return true;
    }
}
