// Stand-in for the game framework's activity listener (the host program that loads this plug-in):
// hands every activity's lifecycle to the plug-in's GameSdk.
package com.torlelia.framework.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.torlelia.framework.impl.DelegateSdk;
import com.torlelia.framework.impl.GameSystems;

public class GlobalActivityListener {

    /**
     * Registers sdk with DelegateSdk and forwards start, resume, pause, stop and destroy of each
     * activity of the application to it. Creation is not forwarded: the SDK sets itself up on the
     * first resume.
     */
    public static void addListener(final GameSdk sdk) {
        DelegateSdk.delegate().register(sdk);
        GameSystems.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sdk.onStart(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                sdk.onResume(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                sdk.onPause(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                sdk.onStop(activity);
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                sdk.onDestroy(activity);
            }
        });
    }
}
