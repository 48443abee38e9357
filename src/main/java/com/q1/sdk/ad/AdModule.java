/*
 * The ad module. Its manager is the AdPlatformManager singleton, and track hands an event to the
 * platform the manager finds for the event's platform constant.
 */
package com.q1.sdk.ad;

import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommPlatformModule;

public class AdModule extends CommPlatformModule<AdPlatform> {

    @Override
    protected CommPlatformManager<AdPlatform> getManager() {
        return AdPlatformManager.getInstance();
    }

    /**
     * Hands the event to the platform the params belong to.
     */
    public void track(BaseParams params) {
        AdPlatform sdk = getManager().findSDK(params.getPlatform());
        // An event for an unregistered platform is logged and dropped without an exception.
        if (sdk == null) {
            SDKLogger.e("track 失败，平台未注册：" + params.getPlatform());
            return;
        }
        sdk.track(params);
    }
}
