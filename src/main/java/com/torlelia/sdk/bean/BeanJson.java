/*
 * Base for parsed responses, holding the error code and message shared by the beans that extend
 * it.
 */
package com.torlelia.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class BeanJson {

    /**
     * Defaults to -1, so a response without errorCode fails isSuccess, which needs exactly 0 on a
     * non-null object.
     */
    @SerializedName("errorCode")                        private int code = -1;
    @SerializedName("message")                          private String message;

    public int getCode() {
        return code;
    }

    public String getMessage(){
        return message;
    }

    public static boolean isSuccess(BeanJson json) {
        return json != null && json.code == 0;
    }
}
