/*
 * Ties the pay module to the shared PayFunPlatformManager instance; getManager returns that same
 * object on every call.
 */
package com.q1.sdk.pay;

import com.q1.sdk.common.sdk.CommPlatform;
import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommPlatformModule;

public class PayModule extends CommPlatformModule<CommPlatform> {

    @Override
    protected CommPlatformManager<CommPlatform> getManager() {
        return PayFunPlatformManager.getInstance();
    }
}
