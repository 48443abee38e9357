/*
 * Sends Google payment tracking events through SDKReporterUtils, each one tagged with the PAY
 * function and the GOOGLE platform. The overloads differ only in the parameter map they pass.
 */
package com.q1.sdk.pay.platform.google;

import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.SDKReporterUtils;

import java.util.HashMap;
import java.util.Map;

public class ReportHelper {

    public static void track(String action) {
        // When there are no parameters, an empty map is passed instead of null.
        SDKReporterUtils.track(FunctionConstants.PAY, PlatformConstants.GOOGLE, action, new HashMap<>());
    }

    public static void track(String action, Map<String,Object> parameters) {
        SDKReporterUtils.track(FunctionConstants.PAY, PlatformConstants.GOOGLE, action, parameters);
    }

    public static void track(String action, int code, String message) {
        Map<String, Object> map = new HashMap<>();
        // The error code goes under the key "status", while PayReport's error overloads use
        // "code".
        map.put("status", code);
        map.put("message", message);
        SDKReporterUtils.track(FunctionConstants.PAY, PlatformConstants.GOOGLE, action, map);
    }
}
