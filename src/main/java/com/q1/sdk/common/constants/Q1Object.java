package com.q1.sdk.common.constants;

import android.util.Log;

/**
 * Root of the SDK's classes: gives each one the SDK logger, and the nested bases name the layer a
 * class belongs to.
 */
public class Q1Object {

    private static final String LOG_TAG = "Q1SDK";

    public static class SDKLogger {

        public static void d(String msg) {
            Log.d(LOG_TAG, String.valueOf(msg));
        }

        public static void i(String msg) {
            Log.i(LOG_TAG, String.valueOf(msg));
        }

        public static void w(String msg) {
            Log.w(LOG_TAG, String.valueOf(msg));
        }

        public static void e(String msg) {
            Log.e(LOG_TAG, String.valueOf(msg));
        }
    }

    public static class Q1UtilsObject extends Q1Object {
    }

    public static class Q1HttpObject extends Q1Object {

        public static String getTag() {
            return "http";
        }
    }

    public static class Q1ReportObject extends Q1Object {
    }
}
