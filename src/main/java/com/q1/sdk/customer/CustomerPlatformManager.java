package com.q1.sdk.customer;

import com.q1.sdk.common.sdk.CommPlatformManager;

public class CustomerPlatformManager extends CommPlatformManager<CustomerPlatform> {

    private static final CustomerPlatformManager INSTANCE = new CustomerPlatformManager();

    public static CustomerPlatformManager getInstance() {
        return INSTANCE;
    }
}
