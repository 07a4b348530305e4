/*
 * Starts Reyun at application creation, then registers a new ActivityCallback for activity events;
 * that constructor also sets the static delegate used elsewhere.
 */
package com.torlelia.sdk;

import android.app.Application;

import com.torlelia.framework.core.GlobalActivityListener;
import com.torlelia.sdk.reyun.ReyunSdk;

public class GameApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ReyunSdk.start();
        GlobalActivityListener.addListener(new ActivityCallback());
    }
}
