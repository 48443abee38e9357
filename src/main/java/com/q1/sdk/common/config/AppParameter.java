package com.q1.sdk.common.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.SpUtils;
import com.q1.sdk.composition.BuildConfig;

import java.util.UUID;

/**
 * Values every request and report carries: the device uuid (made once and kept), the Google id,
 * the app's version code, the environment and the SDK version.
 */
public class AppParameter {

    private static final String SP_KEY_UUID = "q1_uuid";
    private static final String SP_KEY_GOOGLE_ID = "q1_google_id";
    /**
     * 0 is the production environment.
     */
    private static final int ENVIRONMENT = 0;

    public static synchronized String uuid() {
        String uuid = SpUtils.getString(SP_KEY_UUID, "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SpUtils.putString(SP_KEY_UUID, uuid);
        }
        return uuid;
    }

    public static void saveGoogleId(String googleId) {
        SpUtils.putString(SP_KEY_GOOGLE_ID, googleId);
    }

    public static String getGoogleId() {
        return SpUtils.getString(SP_KEY_GOOGLE_ID, "");
    }

    /**
     * The app's version code, or -1 when it cannot be read.
     */
    public static int getAppVerCode() {
        Context context = Q1ContextWrapper.getContext();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return (int) info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static int getEnvironment() {
        return ENVIRONMENT;
    }

    public static String getVersion() {
        return BuildConfig.moduleVersion;
    }
}
