// Stand-in for the game framework's SDK delegate (the host program that loads this plug-in): the one
// place that knows the registered GameSdk and the game's logout listener.
package com.torlelia.framework.impl;

import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.callback.UserInfo;
import com.torlelia.framework.core.GameSdk;

public class DelegateSdk {

    private static final DelegateSdk sDelegate = new DelegateSdk();

    private GameSdk mSdk;
    private Callback<Integer> mLogoutListener;

    public static DelegateSdk delegate() {
        return sDelegate;
    }

    /**
     * Called by GlobalActivityListener.addListener; a later sdk replaces the earlier one.
     */
    public void register(GameSdk sdk) {
        mSdk = sdk;
    }

    public UserInfo getUserInfo() {
        return mSdk.getUserInfo();
    }

    /**
     * Set by the game; it is told when the user logs out.
     */
    public void setLogoutListener(Callback<Integer> listener) {
        mLogoutListener = listener;
    }

    public Callback<Integer> getLogoutListener() {
        return mLogoutListener;
    }
}
