// Stand-in for the game framework's HTTP manager (the host program that loads this plug-in): holds the
// Retrofit service the framework's own requests go through.
package com.torlelia.framework;

import com.torlelia.framework.http.DelegateApi;

public class HttpManager {

    private static final HttpManager sApi = new HttpManager();

    /**
     * The service for the framework's requests; a plug-in may swap it for one of its own.
     */
    public DelegateApi mDelegate;

    public static HttpManager api() {
        return sApi;
    }
}
