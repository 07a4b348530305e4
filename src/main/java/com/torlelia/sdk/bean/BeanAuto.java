/*
 * Parses a response whose data holds a user's name, uid, mobile and real name. It counts as
 * successful only when the base error code is 0 and the data identifies a user.
 */
package com.torlelia.sdk.bean;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class BeanAuto extends BeanJson {

    public static class Data{

        @SerializedName("name")                         private String name;
        @SerializedName("uid")                         private String uid;
        @SerializedName("mobile")                         private String mobile;
        @SerializedName("realname")                         private String realName;

        public String getName(){
            return name;
        }

        public String getUid(){
            return uid;
        }

        public String getMobile(){
            return mobile;
        }

        public String getRealName(){
            return realName;
        }

        public boolean isSuccess(){
            // Needs a non-empty uid plus a name or a mobile. For example, uid "7" with an empty
            // name and mobile "x" passes, while an empty uid fails whatever else is set.
            return (!TextUtils.isEmpty(name) || !TextUtils.isEmpty(mobile)) && !TextUtils.isEmpty(uid);
        }
    }

    @SerializedName("data")                         private Data data;

    public Data getData() {
        return data;
    }

    public static boolean isSuccess(BeanAuto user) {
        return BeanJson.isSuccess(user)
                && user.getData() != null
                && user.getData().isSuccess();
    }

}
