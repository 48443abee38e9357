package com.q1.common.util;

import java.util.Locale;
import java.util.Map;

public class StringUtil {

    /**
     * "k1=v1&k2=v2" in the map's iteration order: the string a request signs.
     */
    public static String convertMap2String(Map<String, Object> map) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }

    /**
     * Lowercase by English rules, whatever the device's locale (no dotless i).
     */
    public static String toLowerCaseEN(String str) {
        return str == null ? null : str.toLowerCase(Locale.ENGLISH);
    }
}
