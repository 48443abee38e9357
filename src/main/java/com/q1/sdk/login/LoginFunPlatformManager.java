package com.q1.sdk.login;

import com.q1.sdk.common.sdk.CommPlatform;
import com.q1.sdk.common.sdk.CommPlatformManager;

/**
 * Login platforms. The login module itself is not part of this slice (README).
 */
public class LoginFunPlatformManager extends CommPlatformManager<CommPlatform> {

    private static final LoginFunPlatformManager INSTANCE = new LoginFunPlatformManager();

    public static LoginFunPlatformManager getInstance() {
        return INSTANCE;
    }
}
