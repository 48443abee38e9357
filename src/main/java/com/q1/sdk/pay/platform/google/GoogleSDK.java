package com.q1.sdk.pay.platform.google;

import com.q1.sdk.common.sdk.CommPlatform;
import com.q1.sdk.common.constants.PlatformConstants;

/**
 * Registered at app start; it names its platform and holds no calls of its own.
 */
public class GoogleSDK extends CommPlatform {

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.GOOGLE;
    }
}
