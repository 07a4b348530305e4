// Stand-in for the game framework's HTTP settings (the host program that loads this plug-in).
package com.torlelia.framework.impl;

public class HttpImpl {

    /**
     * The framework's own server host. This stand-in has none, so callers use their default.
     */
    public static String getHost() {
        return "";
    }
}
