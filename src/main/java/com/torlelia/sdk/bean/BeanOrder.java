/*
 * Parses an order status response. It repeats BeanJson's error code and message instead of
 * extending it, and uses the same success rule: a non-null object with code 0.
 */
package com.torlelia.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class BeanOrder {

    public static class Data {

        /**
         * 状态值
         */
        @SerializedName("status") private int status = 0;

        public int getStatus() {
            return status;
        }
    }

    @SerializedName("errorCode") private int     code = -1;
    @SerializedName("message")   private String  message;
    @SerializedName("data")      private Data    data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public Data getData() {
        return data;
    }

    public static boolean isSuccess(BeanOrder json) {
        return json != null && json.code == 0;
    }
}
