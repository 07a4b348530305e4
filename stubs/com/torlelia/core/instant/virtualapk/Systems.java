// Stand-in for the plug-in loader's system access (the host's loader of this plug-in).
package com.torlelia.core.instant.virtualapk;

import android.content.Context;

public class Systems {

    /**
     * The running application, from android.app.ActivityThread.currentApplication().
     */
    public static Context getContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
