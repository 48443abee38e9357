/*
 * When initModule runs, the Google pay GoogleSDK is registered in the PayFunPlatformManager
 * singleton under the GOOGLE platform constant.
 */
package com.q1.sdk.pay.platform.google;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.pay.PayFunPlatformManager;
import com.q1.sdk.report.base.ReportProvider;

public class GooglePayProvider extends ReportProvider {

    @Override
    protected void initModule() {
        PayFunPlatformManager.getInstance().addPlatformClass(PlatformConstants.GOOGLE, GoogleSDK.class);
    }
}
