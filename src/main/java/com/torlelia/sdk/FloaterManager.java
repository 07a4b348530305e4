/*
 * Shows and hides the floater through the static ActivityCallback delegate, looked up and called
 * by reflection by class name. Any exception from that reflective chain is printed and swallowed,
 * so a missing delegate leaves the floater unchanged.
 */
package com.torlelia.sdk;

import android.app.Activity;

import org.joor.Reflect;

public class FloaterManager {

    public static void show(Activity activity) {
        try {
            Reflect.on("com.torlelia.sdk.ActivityCallback")
                    .call("delegate")
                    .call("showFloater", activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void hide(Activity activity) {
        try {
            Reflect.on("com.torlelia.sdk.ActivityCallback")
                    .call("delegate")
                    .call("hideFloater", activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
