/*
 * Keeps one instance, created when the class loads and returned by every getInstance call, so all
 * callers share one platform registry.
 */
package com.q1.sdk.login;

import com.q1.sdk.common.sdk.CommPlatform;
import com.q1.sdk.common.sdk.CommPlatformManager;

/**
 * Login platforms, registered at app start.
 */
public class LoginFunPlatformManager extends CommPlatformManager<CommPlatform> {

    private static final LoginFunPlatformManager INSTANCE = new LoginFunPlatformManager();

    public static LoginFunPlatformManager getInstance() {
        return INSTANCE;
    }
}
