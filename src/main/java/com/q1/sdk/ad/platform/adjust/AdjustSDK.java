package com.q1.sdk.ad.platform.adjust;

import com.q1.sdk.ad.AdPlatform;
import com.q1.sdk.common.constants.PlatformConstants;

/**
 * Registered at app start; it names its platform and holds no calls of its own.
 */
public class AdjustSDK extends AdPlatform {

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Adjust;
    }
}
