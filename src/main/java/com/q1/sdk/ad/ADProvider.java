/*
 * Registers the ad module when initModule runs: AdModule is added to the module config under its
 * class name, with the route /ad/Server and a true flag.
 */
package com.q1.sdk.ad;

import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.base.ReportProvider;

/**
 * 用于登记当前模块
 */
public class ADProvider extends ReportProvider {

    @Override
    protected void initModule() {
        QModuleApi.addModuleConfig(AdModule.class.getName(), ModuleMeta.builderModuleMeta("/ad/Server", AdModule.class, true));
    }
}
