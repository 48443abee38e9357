/*
 * Binds the expand module to the ExpandPlatformManager singleton, which getManager returns on
 * every call.
 */
package com.q1.sdk.expand;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommPlatformModule;

public class ExpandModule extends CommPlatformModule<ExpandPlatform> {

    @Override
    protected CommPlatformManager<ExpandPlatform> getManager() {
        return ExpandPlatformManager.getInstance();
    }
}
