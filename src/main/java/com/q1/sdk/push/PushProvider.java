/*
 * Registers the push module when initModule runs: PushModule is added to the module config under
 * its class name, with the route /push/Server and a true flag.
 */
package com.q1.sdk.push;

import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.base.ReportProvider;

/**
 * 用于登记当前模块
 */
public class PushProvider extends ReportProvider {

    @Override
    protected void initModule() {
        QModuleApi.addModuleConfig(PushModule.class.getName(), ModuleMeta.builderModuleMeta("/push/Server", PushModule.class, true));
    }
}
