package com.q1.sdk.common.utils;

public class ParseUtils {

    public static int stringToInt(String value, int defaultValue) {
        return TypeParseUtils.parseInt(value, defaultValue);
    }
}
