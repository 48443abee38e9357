package com.q1.sdk.ad.platform.facebook;

import com.q1.sdk.ad.AdPlatform;
import com.q1.sdk.common.constants.PlatformConstants;

/**
 * Registered at app start; its own SDK is not part of this slice (README), so it only names its
 * platform.
 */
public class FacebookSDK extends AdPlatform {

    @Override
    public PlatformConstants getPlatform() {
        return PlatformConstants.Facebook;
    }
}
