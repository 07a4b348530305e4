/*
 * Holds the package-wide static flag showTip, which starts as true.
 */
package com.torlelia.sdk.floater;

public class FloaterConfig {
    static boolean showTip = true;
}
