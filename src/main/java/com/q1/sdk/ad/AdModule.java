package com.q1.sdk.ad;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommPlatformModule;

public class AdModule extends CommPlatformModule<AdPlatform> {

    @Override
    protected CommPlatformManager<AdPlatform> getManager() {
        return AdPlatformManager.getInstance();
    }
}
