/*
 * The one shared manager of ad platforms, created when the class loads.
 */
package com.q1.sdk.ad;

import com.q1.sdk.common.sdk.CommPlatformManager;

public class AdPlatformManager extends CommPlatformManager<AdPlatform> {

    private static final AdPlatformManager INSTANCE = new AdPlatformManager();

    public static AdPlatformManager getInstance() {
        return INSTANCE;
    }
}
