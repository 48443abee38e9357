/*
 * The TikTok ad platform. appInit starts the TikTok SDK with two ids read from the app's string
 * resources. track forwards events, with their properties as a JSONObject.
 */
package com.q1.sdk.ad.platform.tiktok;

import android.app.Application;
import android.text.TextUtils;

import com.q1.common.util.ResUtils;
import com.q1.sdk.ad.AdPlatform;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.config.CommonConfig;
import com.q1.sdk.common.constants.PlatformConstants;
import com.tiktok.TiktokSdk;

import org.json.JSONObject;

/**
 * Sends the game's ad events to the TikTok SDK.
 */
public class TiktokSDK extends AdPlatform {

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Tiktok;
    }

    @Override
    public void appInit(CommonConfig config, Application app) {
        String appId = ResUtils.getStringValue(app, "Q1_BC_TIKTOK_APP_ID");
        String tiktokId = ResUtils.getStringValue(app, "Q1_BC_TIKTOK_ID");
        // A missing resource reads as "", so if either id is absent init is skipped and only an
        // error is logged; track does not check whether init ran.
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(tiktokId)) {
            SDKLogger.e("初始化失败:Q1_BC_TIKTOK_APP_ID 或 Q1_BC_TIKTOK_ID 未配置");
            return;
        }
        TiktokSdk.init(app, appId, tiktokId);
    }

    @Override
    public void track(BaseParams params) {
        // The cast relies on AdModule sending only Tiktok events here; any other BaseParams throws
        // ClassCastException.
        BaseParams.TTParams tt = (BaseParams.TTParams) params;
        SDKLogger.d("tiktok track:" + tt.eventName);
        TiktokSdk.trackEvent(tt.eventName, new JSONObject(tt.params));
    }
}
