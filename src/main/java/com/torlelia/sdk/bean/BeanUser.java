/*
 * Parses a response whose data holds a nested user record and a token. Success needs code 0, data
 * present, a user with a non-empty uid, and a non-empty token.
 */
package com.torlelia.sdk.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class BeanUser extends BeanJson {

    private static class User {
        @SerializedName("uid")                          private String uid;
        @SerializedName("name")                         private String name;
        @SerializedName("mobile")                       private String mobile;
        @SerializedName("realname")                     private String realName;
    }

    public static class Data {
        @SerializedName("user")                     private User user;
        @SerializedName("token")                    private String token;

        /**
         * The Data getters dereference user without a check, so they throw when the response has
         * no user; call them after isSuccess.
         */
        public String getUid() {
            return user.uid;
        }

        public String getToken() {
            return token;
        }

        public String getName(){
            return user.name;
        }

        public String getMobile(){
            return user.mobile;
        }

        public String getRealName(){
            return user.realName;
        }


        private boolean isDataSuccess() {
            // For example, uid "5" with an empty token fails, as does any response without a user
            // object.
            return user != null && !TextUtils.isEmpty(user.uid) && !TextUtils.isEmpty(token);
        }

    }

    @SerializedName("data")                         private Data data;

    public Data getData() {
        return data;
    }

    public static boolean isSuccess(BeanUser user) {
        return BeanJson.isSuccess(user)
                && user.getData() != null
                && user.getData().isDataSuccess();
    }

}
