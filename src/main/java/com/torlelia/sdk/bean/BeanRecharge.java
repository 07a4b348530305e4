package com.torlelia.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the user's recharge history, shaped like BeanClient's page.
 */
public class BeanRecharge extends BeanJson {

    /**
     * One page of orders. The list starts empty, so it stays non-null when the response leaves
     * out the field.
     */
    public static class Data {
        @SerializedName("data")                 private List<RechargeItem> data = new ArrayList<>();
        @SerializedName("next_page_url")        private String next_page_url;

        public List<RechargeItem> getData() {
            return data;
        }

        public String getNextPageUrl() {
            return next_page_url;
        }
    }

    /**
     * One order. status uses the codes of the order status query: 2 paid, 3 failed, anything
     * else unpaid.
     */
    public static class RechargeItem {
        @SerializedName("order_id")             private String order_id;
        @SerializedName("created_at")           private String created_at;
        @SerializedName("status")               private int status;
        @SerializedName("fee")                  private String fee;

        public String getOrderId() {
            return order_id;
        }

        public String getCreateAt() {
            return created_at;
        }

        /**
         * The label shown for the status.
         */
        public String getStatus() {
            switch (status) {
                case 2:
                    return "支付成功";
                case 3:
                    return "支付失败";
                default:
                    return "未支付";
            }
        }

        public String getFee() {
            return fee;
        }

        /**
         * Text colour of the status label: green paid, red failed, grey unpaid.
         */
        public int getStatusColor() {
            switch (status) {
                case 2:
                    return 0xff29b04b;
                case 3:
                    return 0xffe53935;
                default:
                    return 0xff999999;
            }
        }
    }

    @SerializedName("data")                         private Data data;

    public Data getData() {
        return data;
    }

}
