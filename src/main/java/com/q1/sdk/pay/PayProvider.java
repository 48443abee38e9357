/*
 * Registers the pay module when initModule runs: PayModule is added to the module config under its
 * class name, with the route /pay/Server and a true flag.
 */
package com.q1.sdk.pay;

import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.base.ReportProvider;

public class PayProvider extends ReportProvider {

    @Override
    protected void initModule() {
        QModuleApi.addModuleConfig(PayModule.class.getName(), ModuleMeta.builderModuleMeta("/pay/Server", PayModule.class, true));
    }
}
