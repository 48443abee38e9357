package com.q1.common.util;

import android.content.Context;

public class ResUtils {

    public static String getString(Context context, int id) {
        return context.getResources().getString(id);
    }

    /**
     * The app's string resource of that name, or "" when it has none.
     */
    public static String getStringValue(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? "" : context.getResources().getString(id);
    }
}
