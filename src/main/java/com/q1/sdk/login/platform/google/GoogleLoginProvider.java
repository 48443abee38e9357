/*
 * When initModule runs, GoogleSDK is registered in the LoginFunPlatformManager singleton under the
 * GOOGLE platform constant, so the login manager can find it.
 */
package com.q1.sdk.login.platform.google;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.login.LoginFunPlatformManager;
import com.q1.sdk.report.base.ReportProvider;

public class GoogleLoginProvider extends ReportProvider {

    @Override
    protected void initModule() {
        LoginFunPlatformManager.getInstance().addPlatformClass(PlatformConstants.GOOGLE, GoogleSDK.class);
    }
}
