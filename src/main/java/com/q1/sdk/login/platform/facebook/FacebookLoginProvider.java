/*
 * When initModule runs, the Facebook login FacebookSDK is registered in the
 * LoginFunPlatformManager singleton under the Facebook platform constant.
 */
package com.q1.sdk.login.platform.facebook;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.login.LoginFunPlatformManager;
import com.q1.sdk.report.base.ReportProvider;

public class FacebookLoginProvider extends ReportProvider {

    @Override
    protected void initModule() {
        LoginFunPlatformManager.getInstance().addPlatformClass(PlatformConstants.Facebook, FacebookSDK.class);
    }
}
