package com.torlelia.sdk.util;

import java.util.List;

public class ListUtils {

    /**
     * The list's size, 0 for null.
     */
    public static int size(List<?> list) {
        return list == null ? 0 : list.size();
    }
}
