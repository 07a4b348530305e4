// Stand-in for the game framework's signed-in user (the host program that loads this plug-in).
package com.torlelia.framework.callback;

public class UserInfo {

    private final String mUserId;
    private final String mToken;

    public UserInfo(String userId, String token) {
        mUserId = userId;
        mToken = token;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getToken() {
        return mToken;
    }
}
