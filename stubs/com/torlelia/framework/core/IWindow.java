// Stand-in for the game framework's window names (the host program that loads this plug-in).
package com.torlelia.framework.core;

public interface IWindow {

    /**
     * The SDK windows the game can ask for.
     */
    enum WindowType {
        UserCenter
    }
}
