package com.q1.sdk.expand.platform.update;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.expand.ExpandPlatformManager;
import com.q1.sdk.report.base.ReportProvider;

public class UpdateExpandProvider extends ReportProvider {

    @Override
    protected void initModule() {
        // Maps the Update constant to UpdateSDK in the expand platform manager.
        ExpandPlatformManager.getInstance().addPlatformClass(PlatformConstants.Update, UpdateSDK.class);
    }
}
