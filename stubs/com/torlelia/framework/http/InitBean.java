// Stand-in for the game framework's init answer (the host program that loads this plug-in): the
// settings its server sent at init.
package com.torlelia.framework.http;

import java.util.HashMap;
import java.util.Map;

public class InitBean {

    private static final InitBean sBean = new InitBean();

    private final Map<String, Object> mData = new HashMap<>();
    /** The user protocol page; this stand-in's init sends none. */
    private String mProtocalUrl;

    public static InitBean bean() {
        return sBean;
    }

    /**
     * Init settings by name (e.g. "avoid_indulge" -> "1"); empty until something is put in.
     */
    public Map<String, Object> getData() {
        return mData;
    }

    public String getProtocalUrl() {
        return mProtocalUrl;
    }
}
