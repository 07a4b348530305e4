// Stand-in for the game framework's dimension helper (the host program that loads this plug-in).
package com.torlelia.framework.util;

import android.content.res.Resources;

public class DimenUtills {

    /**
     * dp in pixels, rounded.
     */
    public static int dp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
