/*
 * Holds one eagerly created manager, which every getInstance call returns; UpdateExpandProvider
 * registers UpdateSDK into it.
 */
package com.q1.sdk.expand;

import com.q1.sdk.common.sdk.CommPlatformManager;

public class ExpandPlatformManager extends CommPlatformManager<ExpandPlatform> {

    private static final ExpandPlatformManager INSTANCE = new ExpandPlatformManager();

    public static ExpandPlatformManager getInstance() {
        return INSTANCE;
    }
}
