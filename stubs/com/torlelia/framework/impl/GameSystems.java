// Stand-in for the game framework's system access (the host program that loads this plug-in).
package com.torlelia.framework.impl;

import android.app.Application;

import com.torlelia.core.instant.virtualapk.Systems;

public class GameSystems {

    /**
     * The running application.
     */
    public static Application getApplication() {
        return (Application) Systems.getContext();
    }
}
