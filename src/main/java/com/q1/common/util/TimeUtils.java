package com.q1.common.util;

public class TimeUtils {

    /**
     * The current Unix time in seconds.
     */
    public static long getNowTimeStamp() {
        return System.currentTimeMillis() / 1000;
    }
}
