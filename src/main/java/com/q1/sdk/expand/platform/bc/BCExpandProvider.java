/*
 * When initModule runs, BcSDK is registered in the ExpandPlatformManager singleton under the BC
 * platform constant.
 */
package com.q1.sdk.expand.platform.bc;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.expand.ExpandPlatformManager;
import com.q1.sdk.report.base.ReportProvider;

public class BCExpandProvider extends ReportProvider {

    @Override
    protected void initModule() {
        ExpandPlatformManager.getInstance().addPlatformClass(PlatformConstants.BC, BcSDK.class);
    }
}
