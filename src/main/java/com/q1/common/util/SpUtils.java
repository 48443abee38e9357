/*
 * Reads and writes booleans and strings in the private preferences file "q1_sdk", reached through
 * the context from Q1ContextWrapper. Q1ContextWrapper.init must run first; before it the context
 * is null and every call throws NullPointerException.
 */
package com.q1.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.q1.common.Q1ContextWrapper;

/**
 * The SDK's own values, kept in the SharedPreferences file "q1_sdk".
 */
public class SpUtils {

    private static SharedPreferences sp() {
        return Q1ContextWrapper.getContext().getSharedPreferences("q1_sdk", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, but a read in this process sees the new value at
        // once.
        sp().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }
}
