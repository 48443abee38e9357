package com.q1.sdk.ad.platform.tiktok;

import com.q1.sdk.ad.AdPlatformManager;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.base.ReportProvider;

public class TiktokADProvider extends ReportProvider {

    @Override
    protected void initModule() {
        // Maps the Tiktok constant to TiktokSDK in the ad platform manager.
        AdPlatformManager.getInstance().addPlatformClass(PlatformConstants.Tiktok, TiktokSDK.class);
    }
}
