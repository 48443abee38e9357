/*
 * Stand-in for the TikTok ad SDK (not served by a registry). It checks its init arguments,
 * keeps its ids, and logs each event it receives; it sends nothing anywhere.
 */
package com.tiktok;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.json.JSONObject;

public class TiktokSdk {

    private static final String TAG = "TiktokSdk";

    private static String appId;
    private static String tiktokAppId;

    public static synchronized void init(Context context, String appId, String tiktokAppId) {
        if (context == null || TextUtils.isEmpty(appId) || TextUtils.isEmpty(tiktokAppId)) {
            Log.e(TAG, "init rejected: context, appId and tiktokAppId are required");
            return;
        }
        TiktokSdk.appId = appId;
        TiktokSdk.tiktokAppId = tiktokAppId;
        Log.i(TAG, "init appId=" + appId + " tiktokAppId=" + tiktokAppId);
    }

    public static synchronized void trackEvent(String event, JSONObject properties) {
        if (appId == null) {
            Log.w(TAG, "not initialised, event dropped: " + event);
            return;
        }
        if (TextUtils.isEmpty(event)) {
            Log.w(TAG, "event without a name dropped: " + properties);
            return;
        }
        Log.i(TAG, "trackEvent " + event + " " + properties + " (app " + tiktokAppId + ")");
    }
}
