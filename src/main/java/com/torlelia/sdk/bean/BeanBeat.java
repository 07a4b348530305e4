/*
 * Parses a response that carries a polling interval.
 */
package com.torlelia.sdk.bean;

import com.google.gson.annotations.SerializedName;

public class BeanBeat extends BeanJson {

    public static class Data {

        /**
         * 轮询间隔时间
         */
        @SerializedName("interval") private int interval = 60;

        public int getInterval() {
            return interval;
        }
    }

    @SerializedName("data") private Data data;

    public Data getData() {
        return data;
    }

    public static boolean isSuccess(BeanBeat beat) {
        return BeanJson.isSuccess(beat)
                && beat.data != null;
    }
}
