/*
 * When initModule runs, AdjustSDK is registered in the shared AdPlatformManager singleton under
 * the Adjust platform constant.
 */
package com.q1.sdk.ad.platform.adjust;

import com.q1.sdk.ad.AdPlatformManager;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.base.ReportProvider;

public class AdjustADProvider extends ReportProvider {

    @Override
    protected void initModule() {
        AdPlatformManager.getInstance().addPlatformClass(PlatformConstants.Adjust, AdjustSDK.class);
    }
}
