/*
 * Bridges the customer-service platform interface to the AIHelp SDK. appInit takes the event
 * callback from the customer function config, reads the app key, domain and app id from string
 * resources, and initializes AIHelp. Its init callback forwards the result and then starts
 * unread-message polling. Later calls, such as language, user info, push token, log path, network
 * check and showing the service UI, pass the inherited checkInitFail guard and then forward to
 * AIHelpSupport. The callback field is read when each event arrives, so setAihelpCallback
 * redirects later events.
 */
package com.q1.sdk.customer.platform.aihelper;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.q1.common.util.GsonUtils;
import com.q1.common.util.ResUtils;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.config.FunctionConfig;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.sdk.dynamic.ExpandCallback;
import com.q1.sdk.common.sdk.dynamic.ExpandData;
import com.q1.sdk.common.utils.TypeParseUtils;
import com.q1.sdk.customer.CustomerPlatform;
import com.q1.sdk.customer.server.data.PushPlatform;
import com.q1.sdk.customer.server.data.v2.UserConfig;
import com.q1.sdk.customer.server.ipm.AihelpCallback;
import com.q1.sdk.customer.server.ipm.ext.AihelperExtV2;

import java.util.Locale;

import net.aihelp.config.ApiConfig;
import net.aihelp.config.enums.PublishCountryOrRegion;
import net.aihelp.init.AIHelpSupport;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;
import net.aihelp.ui.listener.OnNetworkCheckResultCallback;
import net.aihelp.utils.LocaleUtil;

public class AihelperSDK extends CustomerPlatform implements AihelperExtV2 {


    /**
     * Receives AIHelp events and may be null, so every forward checks it first. It is set from the
     * function config in appInit or by setAihelpCallback.
     */
    private AihelpCallback callback;


    /**
     * Last language passed to updateLanguage, used to skip identical repeats; it starts null, so
     * the first call always goes through.
     */
    private String lastLan;

    @Override
    public void appInit(CommonConfig config, final Application app) {
        FunctionConfig function = CommonConfig.getFunctionConfigs().get(FunctionConstants.CUSTOMER.getFunctionCode());
        if (function != null) {
            // This local exists only inside the if block, so the lambdas later in appInit read the
            // field, not this local.
            AihelpCallback callback = (AihelpCallback) function.getFunData();
            setAihelpCallback(callback);
        }

        AIHelpSupport.enableLogging(CommonConfig.isDebug());
        String appKey;
        String domain;
        String appId;
        String mainLand;

        appKey = ResUtils.getStringValue(app, "Q1_BC_AIHELP_APP_KEY");
        // Each of the three required resources must be non-empty; the first missing one calls
        // setInitFail, logs its key and returns before AIHelpSupport.init is reached.
        if (TextUtils.isEmpty(appKey)) {
            setInitFail();
            SDKLogger.e("初始化失败:" + "Q1_BC_AIHELP_APP_KEY" + "未配置");
            return;
        }
        domain = ResUtils.getStringValue(app, "Q1_BC_AIHELP_APP_DOMAIN");
        if (TextUtils.isEmpty(domain)) {
            setInitFail();
            SDKLogger.e("初始化失败:" + "Q1_BC_AIHELP_APP_DOMAIN" + "未配置");
            return;
        }
        appId = ResUtils.getStringValue(app, "Q1_BC_AIHELP_APP_APPID");
        if (TextUtils.isEmpty(appId)) {
            setInitFail();
            SDKLogger.e("初始化失败:" + "Q1_BC_AIHELP_APP_APPID" + "未配置");
            return;
        }
        mainLand = ResUtils.getStringValue(app, "Q1_BC_AIHELP_APP_USER_MAINLAND");
        // The resource string is parsed with 0 passed as the fallback; when fromValue yields null,
        // no additional region support is added before init.
        PublishCountryOrRegion mainLandToPublish = PublishCountryOrRegion.fromValue(TypeParseUtils.parseInt(mainLand, 0));
        if (mainLandToPublish != null) {
            AIHelpSupport.additionalSupportFor(mainLandToPublish);
        }
        // The initial language comes from the device default locale, reformatted by LocaleUtil;
        // lastLan is not set here, so a later updateLanguage with the same language still calls
        // AIHelp once.
        AIHelpSupport.init(app,
                appKey,
                domain,
                appId,
                LocaleUtil.getFormatLanguage(Locale.getDefault().toString())
        );

        // Runs after AIHelp finishes initializing; the result is forwarded, and polling starts
        // whether isSuccess is true or false.
        AIHelpSupport.setOnAIHelpInitializedCallback(
                (isSuccess, message) -> {
                    if (callback != null) {
                        callback.onAIHelpInitialized(isSuccess, message);
                    }
                    SDKLogger.d("startUnreadMessageCountPolling");
                    AIHelpSupport.startUnreadMessageCountPolling(
                            new OnMessageCountArrivedCallback() {
                                @Override
                                public void onMessageCountArrived(int unReadCount) {
                                    SDKLogger.d("onMessageCountArrived:" + unReadCount);
                                    if (callback != null) {
                                        callback.onMessageCountArrived(unReadCount);
                                    }
                                }
                            });
                }
        );


    }

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Aihelper;
    }

    /**
     * These hooks and requestApi have empty bodies; all AIHelp work happens in appInit and the
     * calls below.
     */
    @Override
    public void
    onActivityResult(int requestCode, int resultCode, Intent data) {

    }


    @Override
    public void onNewIntent(Intent intent) {

    }


    @Override
    public void requestApi(ExpandData data, ExpandCallback callback) {

    }



    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void updateLanguage(String language) {
        if(checkInitFail("updateLanguage 切换语言：" + language)){
            return;
        }

        // Example: updateLanguage("en") calls AIHelp and stores "en", a second "en" returns here,
        // and "fr" then goes through; lastLan is stored before the AIHelp call.
        if(this.lastLan != null && this.lastLan.equals(language)){
            SDKLogger.d("updateLanguage 相同语音不需要重复设置");
            return;
        }
        this.lastLan = language;
        AIHelpSupport.updateSDKLanguage(language);

    }

    @Override
    public void updateUserInfo(UserConfig entity) {
        // The entity is serialized to JSON for the guard message before the check, then converted
        // to AIHelp's user type by DataUtils.native2Aihelp.
        if(checkInitFail("updateUserInfo 设置更新用户信息：" + GsonUtils.toJson(entity))){
            return;
        }

        AIHelpSupport.updateUserInfo(  DataUtils.native2Aihelp(entity));

    }

    @Override
    public void setUploadLogPath(String path) {
        if(checkInitFail("setUploadLogPath 设置日志上传路径:" + path)){
            return;
        }
        AIHelpSupport.setUploadLogPath(path);
    }

    @Override
    public void setNetworkCheckHostAddress(String hostAddress) {
        if(checkInitFail("setNetworkCheckHostAddress :" + hostAddress)){
            return;
        }

        // The result is logged and forwarded to whichever callback is set when it arrives.
        AIHelpSupport.setNetworkCheckHostAddress(hostAddress, new OnNetworkCheckResultCallback() {
            @Override
            public void onNetworkCheckResult(String result) {
                SDKLogger.d("setNetworkCheckHostAddress结果:" + result);
                if (callback != null) {
                    callback.onNetworkCheckResult(result);
                }
            }
        });
    }

    @Override
    public void setAihelpCallback(AihelpCallback callback) {
        this.callback = callback;
    }

    @Override
    public void enableLogging(boolean enabled) {
        if(checkInitFail("enableLogging 是否开启日志:" + enabled)){
            return;
        }
        AIHelpSupport.enableLogging(enabled);
    }

    /**
     * Empty: polling is already started from the init callback in appInit.
     */
    @Override
    public void setOnUnreadMessageCountPolling() {

    }

    @Override
    public String getSDKVersion() {
        if(checkInitFail("getSDKVersion 获取版本号")){
            // Returns an empty string instead of a version when the guard stops the call.
            return "";
        }
        String version = AIHelpSupport.getSDKVersion();
        SDKLogger.d("getSDKVersion结果:" + version);
        return version;
    }


    @Override
    public void showRPA(String entranceId, String welcomeMessage) {
        if(checkInitFail("showRPA 展示客服界面：" + "entranceId:" + entranceId + " welcomeMessage: " + welcomeMessage)){
            return;
        }

        // Opens the service UI at the given entrance with a welcome message; the one-argument
        // overload below opens it by entrance id only.
        AIHelpSupport.show(new ApiConfig.Builder()
                .setEntranceId(entranceId)
                .setWelcomeMessage(welcomeMessage)
                .build());
    }

    @Override
    public void showRPA(String entranceId) {
        if(checkInitFail("showRPA 展示客服界面：" + "entranceId:" + entranceId)){
            return;
        }
        AIHelpSupport.show(entranceId);
    }



    @Override
    public void setPushTokenAndPlatform(String token, PushPlatform platform) {
        // platform must be non-null, since its name is read for the guard message before the
        // check; it is mapped to AIHelp's push platform by DataUtils.native2AihelpPush.
        if(checkInitFail("setPushTokenAndPlatform 设置推送:"+ token + " " + platform.name())){
            return;
        }
        AIHelpSupport.setPushTokenAndPlatform(token, DataUtils.native2AihelpPush(platform));
    }


}
