package com.q1.sdk.ad;

import com.q1.sdk.ad.server.data.BaseParams;
import com.q1.sdk.common.sdk.CommPlatform;

public abstract class AdPlatform extends CommPlatform {

    /**
     * An ad event of this platform; a platform that sends events overrides it.
     */
    public void track(BaseParams params) {
    }
}
