/*
 * Holds the signed-in player's account details in static fields shared across the process. The
 * real-name flag decides whether ActivityCallback skips the real-name check, and the mobile number
 * is stored only in masked form.
 */
package com.torlelia.sdk;

import android.text.TextUtils;

public class GameUserInfo {

    public static boolean haveMobile = false;
    public static boolean haveRealNameCard = false;

    /**
     * Any non-empty name counts as verified; null or "" clears the flag.
     */
    public static void setRealName(String name) {
        haveRealNameCard = !TextUtils.isEmpty(name);
    }

    public static String userName = "";

    public static void setUserName(String userName) {
        GameUserInfo.userName = userName;
    }

    private static String sPassword = "";

    public static void setPassword(String password) {
        GameUserInfo.sPassword = password;
    }

    public static String getPassword() {
        return sPassword;
    }


    public static String mobile;

    /**
     * Only an 11-character number is kept, with its middle four characters masked: "12345678901"
     * becomes "123****8901". Null and any other length store "" and clear haveMobile.
     */
    public static void setMobile(String mobile) {
        GameUserInfo.mobile = mobile;
        if (mobile != null && mobile.length() == 11) {
            GameUserInfo.mobile = mobile.substring(0, 3) + "****" + mobile.substring(7, 11);
            GameUserInfo.haveMobile = true;
        } else {
            GameUserInfo.mobile = "";
            GameUserInfo.haveMobile = false;
        }
    }

    public static String getMobile() {
        return mobile;
    }
}
