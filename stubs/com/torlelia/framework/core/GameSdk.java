// Stand-in for the game framework's SDK interface (the host program that loads this plug-in): what the
// host calls on the plug-in's SDK.
package com.torlelia.framework.core;

import android.app.Activity;

import com.torlelia.framework.callback.Callback;
import com.torlelia.framework.callback.OrderInfo;
import com.torlelia.framework.callback.PayInfo;
import com.torlelia.framework.callback.RoleInfo;
import com.torlelia.framework.callback.UserInfo;

import java.util.Map;

public interface GameSdk {

    // Each activity's lifecycle, forwarded by GlobalActivityListener.
    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    // What the game asks for.
    void doInit(Activity activity, Callback<Integer> onSuccess, Callback<Throwable> onError);

    void doLogin(Activity activity, Callback<Integer> onSuccess, Callback<Throwable> onError);

    void doExit(Activity activity, Callback<Integer> onSuccess, Callback<Throwable> onError);

    void doLogout(Activity activity);

    void pay1(Activity activity, PayInfo payInfo, Map<String, String> objectObjectMap, Callback<OrderInfo> onSuccess, Callback<Throwable> onError);

    void pay3(Activity activity, PayInfo payInfo, Map<String, String> objectObjectMap, Callback<OrderInfo> onSuccess, Callback<Throwable> onError);

    void setRoleInfo(RoleInfo roleInfo);

    void submitRoleInfo(RoleInfo roleInfo);

    void show(Activity activity, IWindow.WindowType type);

    void restart();

    UserInfo getUserInfo();

    Callback<Integer> getLogoutListener();

    boolean isLogin();
}
