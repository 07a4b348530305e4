/*
 * Parses a page of message entries. The outer data object holds the page number, the next page URL
 * and, again under the key data, the list of entries.
 */
package com.torlelia.sdk.bean;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class BeanClient extends BeanJson {

    public static class Data {
        @SerializedName("current_page")         private int current_page;
        /**
         * Starts as an empty list, so a page without this key yields no entries rather than null.
         */
        @SerializedName("data")                 private List<ListData> data = new ArrayList<>();
        @SerializedName("next_page_url")        private String next_page_url;

        public int getCurrentPage() {
            return current_page;
        }

        public List<ListData> getData() {
            return data;
        }

        public String getNextPageUrl() {
            return next_page_url;
        }
    }

    public static class ListData {
        @SerializedName("from")         private int from;
        @SerializedName("content")      private String content;
        @SerializedName("type")         private int type;

        /**
         * Builds an entry in code.
         */
        public ListData(int from, String content, int type){
            this.from = from;
            this.content = content;
            this.type = type;
        }

        public int getFrom(){
            return from;
        }

        public String getContent(){
            return content;
        }

        public int getType(){
            return type;
        }

        /**
         * Only Gson sets created_at, so entries built with the constructor return null from
         * getCreatedAt.
         */
        @SerializedName("created_at")         private String created_at;

        public String getCreatedAt(){ return created_at; }
    }

    @SerializedName("data")                         private Data data;

    public Data getData() {
        return data;
    }

}
