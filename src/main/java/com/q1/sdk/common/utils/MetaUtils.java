package com.q1.sdk.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.q1.common.Q1ContextWrapper;
import com.q1.sdk.common.constants.Q1Object;

/**
 * The app's platform ids from its manifest meta-data Q1_APPID, Q1_APPKEY and Q1_PID.
 */
public class MetaUtils extends Q1Object.Q1UtilsObject {

    private static Bundle metaData() {
        Context context = Q1ContextWrapper.getContext();
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return data == null ? new Bundle() : data;
        } catch (PackageManager.NameNotFoundException e) {
            SDKLogger.e("meta-data not found: " + e.getMessage());
            return new Bundle();
        }
    }

    private static String value(String key) {
        Object value = metaData().get(key);
        return value == null ? "" : value.toString();
    }

    public static String appId() {
        return value("Q1_APPID");
    }

    public static String appKey() {
        return value("Q1_APPKEY");
    }

    public static int pid() {
        return ParseUtils.stringToInt(value("Q1_PID"), 0);
    }
}
