/*
 * Single manager for pay platforms, created at class load and returned by every getInstance call.
 */
package com.q1.sdk.pay;

import com.q1.sdk.common.sdk.CommPlatform;
import com.q1.sdk.common.sdk.CommPlatformManager;

public class PayFunPlatformManager extends CommPlatformManager<CommPlatform> {

    private static final PayFunPlatformManager INSTANCE = new PayFunPlatformManager();

    public static PayFunPlatformManager getInstance() {
        return INSTANCE;
    }
}
