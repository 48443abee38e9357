/*
 * Stand-in for the AIHelp customer service SDK (not served by a registry). It checks its init
 * arguments and reports the outcome to the init callback (also to one set after init), keeps
 * the language and user it is given, logs each call and what it would show, and answers a network
 * check by resolving the host it is given. It has no service behind it, so no agent message ever arrives: unread count 0.
 */
package net.aihelp.init;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import net.aihelp.config.ApiConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.PublishCountryOrRegion;
import net.aihelp.config.enums.PushPlatform;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;
import net.aihelp.ui.listener.OnNetworkCheckResultCallback;

import java.net.InetAddress;
import java.util.Arrays;

public class AIHelpSupport {

    private static final String TAG = "AIHelp";
    private static final String VERSION = "stand-in-1.0";

    private static String language;
    private static Boolean initSuccess;
    private static String initMessage;
    private static OnAIHelpInitializedCallback initCallback;
    private static UserConfig userConfig;

    public static void enableLogging(boolean enabled) {
        Log.i(TAG, "enableLogging " + enabled);
    }

    public static void additionalSupportFor(PublishCountryOrRegion countryOrRegion) {
        Log.i(TAG, "additionalSupportFor " + countryOrRegion);
    }

    public static void init(Context context, String appKey, String domain, String appId, String language) {
        String wrong = context == null ? "context"
                : TextUtils.isEmpty(appKey) ? "appKey"
                : TextUtils.isEmpty(domain) || domain.contains("/") ? "domain"
                : TextUtils.isEmpty(appId) ? "appId" : null;
        AIHelpSupport.language = language;
        initSuccess = wrong == null;
        initMessage = wrong == null ? "init ok, appId " + appId + " at " + domain : "init failed: invalid " + wrong;
        Log.i(TAG, initMessage + " (language " + language + ")");
        notifyInit();
    }

    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        initCallback = callback;
        notifyInit();
    }

    private static void notifyInit() {
        if (initCallback != null && initSuccess != null) {
            initCallback.onAIHelpInitialized(initSuccess, initMessage);
        }
    }

    public static void startUnreadMessageCountPolling(OnMessageCountArrivedCallback callback) {
        Log.i(TAG, "unread message count 0");
        // Answers once, at once and with 0, where the AIHelp SDK keeps polling its service and
        // reports the unread count it gets.
        callback.onMessageCountArrived(0);
    }

    public static void updateSDKLanguage(String sdkLanguage) {
        language = sdkLanguage;
        Log.i(TAG, "updateSDKLanguage " + sdkLanguage);
    }

    public static void updateUserInfo(UserConfig config) {
        userConfig = config;
        Log.i(TAG, "updateUserInfo " + config);
    }

    public static void setUploadLogPath(String path) {
        Log.i(TAG, "setUploadLogPath " + path);
    }

    public static void setNetworkCheckHostAddress(final String host, final OnNetworkCheckResultCallback callback) {
        Log.i(TAG, "network check " + host);
        new Thread(() -> {
            String result;
            try {
                result = host + " resolves to " + Arrays.toString(InetAddress.getAllByName(host));
            } catch (Exception e) {
                result = host + " cannot be resolved: " + e.getMessage();
            }
            Log.i(TAG, "network check result: " + result);
            callback.onNetworkCheckResult(result);
        }, "aihelp-network-check").start();
    }

    public static String getSDKVersion() {
        // A fixed text, not the version number of an AIHelp release as the SDK reports it.
        return VERSION;
    }

    public static void show(ApiConfig config) {
        Log.i(TAG, "show entrance " + config.getEntranceId() + ", welcome message: " + config.getWelcomeMessage()
                + " (language " + language + ", user " + userConfig + ")");
    }

    public static void show(String entranceId) {
        show(new ApiConfig.Builder().setEntranceId(entranceId).build());
    }

    public static void setPushTokenAndPlatform(String token, PushPlatform platform) {
        Log.i(TAG, "setPushTokenAndPlatform " + token + " " + platform);
    }
}
