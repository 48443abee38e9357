package com.q1.sdk.login.platform.google;

import com.q1.sdk.common.sdk.CommPlatform;
import com.q1.sdk.common.constants.PlatformConstants;

/**
 * Registered at app start; its own SDK is not part of this slice (README), so it only names its
 * platform.
 */
public class GoogleSDK extends CommPlatform {

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.GOOGLE;
    }
}
