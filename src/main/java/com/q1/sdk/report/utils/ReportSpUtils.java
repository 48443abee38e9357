/*
 * Reads and writes three debug settings through SpUtils under fixed keys. A missing check id reads
 * as an empty string, and a missing switch reads as false.
 */
package com.q1.sdk.report.utils;

import com.q1.common.util.SpUtils;

/**
 * Debug settings handed over by the developer assistant or set in the debug menu.
 */
public class ReportSpUtils {

    /**
     * Renaming any of these keys orphans the values saved by earlier runs, which then read as
     * their defaults.
     */
    private static final String SP_KEY_CHECK_ID = "report_check_id";
    private static final String SP_KEY_DEBUG = "report_debug";
    private static final String SP_KEY_THINKING_DEBUG = "report_thinking_debug";

    public static String checkID() {
        return SpUtils.getString(SP_KEY_CHECK_ID, "");
    }

    public static void saveCheckID(String checkId) {
        SpUtils.putString(SP_KEY_CHECK_ID, checkId);
    }

    public static boolean debug() {
        return SpUtils.getBoolean(SP_KEY_DEBUG, false);
    }

    public static void saveDebug(boolean debug) {
        SpUtils.putBoolean(SP_KEY_DEBUG, debug);
    }

    public static boolean thinkingDebug() {
        return SpUtils.getBoolean(SP_KEY_THINKING_DEBUG, false);
    }

    public static void saveThinkingDebug(boolean debug) {
        SpUtils.putBoolean(SP_KEY_THINKING_DEBUG, debug);
    }
}
