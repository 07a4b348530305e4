/*
 * Parses a response whose data is a flat string map; each getter reads one fixed key from it.
 */
package com.torlelia.sdk.bean;

import java.util.HashMap;
import java.util.Map;

public class BeanStatistics extends BeanJson {

    private Map<String, String> data = new HashMap<>();

    public Map<String, String> getData() {
        return data;
    }

    public String getReyunId(){
        // A missing key gives null from HashMap.get. The empty string comes back only when the
        // lookup throws, for example when data is null.
        String result = "";
        try {
            result = this.data.get("reyun_appkey");
        }catch (Exception e){}
        return result;
    }

    public String getToutiaoId(){
        String result = "";
        try {
            result = this.data.get("toutiao_app_id");
        }catch (Exception e){}
        return result;
    }

    public String getToutiaoName(){
        String result = "";
        try {
            result = this.data.get("toutiao_app_name");
        }catch (Exception e){}
        return result;
    }

}
