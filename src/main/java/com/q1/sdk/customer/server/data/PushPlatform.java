package com.q1.sdk.customer.server.data;

/**
 * The push service a push token comes from.
 */
public enum PushPlatform {
    FIREBASE,
    HUAWEI
}
