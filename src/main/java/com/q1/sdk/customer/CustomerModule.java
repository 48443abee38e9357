package com.q1.sdk.customer;

import com.q1.sdk.common.sdk.CommPlatformManager;
import com.q1.sdk.common.sdk.CommPlatformModule;

public class CustomerModule extends CommPlatformModule<CustomerPlatform> {

    @Override
    protected CommPlatformManager<CustomerPlatform> getManager() {
        return CustomerPlatformManager.getInstance();
    }
}
