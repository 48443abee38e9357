package com.q1.common.util;

public class TimeUtils {

    /**
     * The current time in epoch seconds.
     */
    public static long getNowTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }
}
