/*
 * Forwards ad tracking to the module found at /ad/Server; without one, the event is logged and
 * dropped.
 */
package com.q1.sdk.open;

import com.q1.sdk.ad.AdModule;
import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.module.api.QModuleApi;

/**
 * The game's entry for ad events.
 */
public class SDKOpenAdApi extends Q1Object {

    public static void track(BaseParams params) {
        AdModule module = (AdModule) QModuleApi.getModule("/ad/Server");
        // getModule gives null both when no path matches and when the class cannot be
        // instantiated.
        if (module == null) {
            SDKLogger.e("track 失败，广告模块未注册");
            return;
        }
        module.track(params);
    }
}
