package com.q1.common.util;

import java.util.Locale;
import java.util.Map;

public class StringUtil {

    /**
     * "k=v&k=v" in the map's iteration order.
     */
    public static String convertMap2String(Map<String, ?> map) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    public static String toLowerCaseEN(String str) {
        return str.toLowerCase(Locale.ENGLISH);
    }
}
