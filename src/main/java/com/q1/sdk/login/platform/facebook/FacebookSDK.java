package com.q1.sdk.login.platform.facebook;

import com.q1.sdk.common.sdk.CommPlatform;
import com.q1.sdk.common.constants.PlatformConstants;

/**
 * Registered at app start; it names its platform and holds no calls of its own.
 */
public class FacebookSDK extends CommPlatform {

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Facebook;
    }
}
