/*
 * When initModule runs, FacebookSDK is registered in the shared AdPlatformManager singleton under
 * the Facebook platform constant.
 */
package com.q1.sdk.ad.platform.facebook;

import com.q1.sdk.ad.AdPlatformManager;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.base.ReportProvider;

public class FacebookADProvider extends ReportProvider {

    @Override
    protected void initModule() {
        AdPlatformManager.getInstance().addPlatformClass(PlatformConstants.Facebook, FacebookSDK.class);
    }
}
