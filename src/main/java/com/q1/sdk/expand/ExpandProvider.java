/*
 * Registers the expand module when initModule runs: ExpandModule is added to the module config
 * under its class name, with the route /expand/Server and a true flag.
 */
package com.q1.sdk.expand;

import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.base.ReportProvider;

public class ExpandProvider extends ReportProvider {

    @Override
    protected void initModule() {
        QModuleApi.addModuleConfig(ExpandModule.class.getName(), ModuleMeta.builderModuleMeta("/expand/Server", ExpandModule.class, true));
    }
}
