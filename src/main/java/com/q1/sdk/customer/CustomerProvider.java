/*
 * Registers the customer module when initModule runs: CustomerModule is added to the module config
 * under its class name, with the route /customer/Server and a true flag.
 */
package com.q1.sdk.customer;

import com.q1.sdk.module.annotation.ModuleMeta;
import com.q1.sdk.module.api.QModuleApi;
import com.q1.sdk.report.base.ReportProvider;

public class CustomerProvider extends ReportProvider {

    @Override
    protected void initModule() {
        QModuleApi.addModuleConfig(CustomerModule.class.getName(), ModuleMeta.builderModuleMeta("/customer/Server", CustomerModule.class, true));
    }
}
