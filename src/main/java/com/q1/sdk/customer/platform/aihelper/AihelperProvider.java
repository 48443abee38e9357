/*
 * When initModule runs, AihelperSDK is registered in the CustomerPlatformManager singleton under
 * the Aihelper platform constant, so the customer manager can find it.
 */
package com.q1.sdk.customer.platform.aihelper;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.customer.CustomerPlatformManager;
import com.q1.sdk.report.base.ReportProvider;

public class AihelperProvider extends ReportProvider {

    @Override
    protected void initModule() {
        CustomerPlatformManager.getInstance().addPlatformClass(PlatformConstants.Aihelper, AihelperSDK.class);
    }
}
