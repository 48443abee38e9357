package com.q1.sdk.report;

import com.q1.common.reporter.ReportManager;
import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.sdk.common.constants.FunctionConstants;
import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.report.constants.EventEnums;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's own events: each goes to the SDK's ThinkingData project and the BC start log, with
 * the tag of the part that reports it.
 */
public class SDKReporterUtils {

    public static void track(EventEnums event, Map<String, Object> params, String tag) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("tag", tag);
        ReportManager.report(new ReportRequest(event.getEventName(), params, ext),
                ReportTarget.THINKING_SDK, ReportTarget.BC_START);
    }

    /**
     * An event of a function's platform (e.g. Google pay), tagged with the platform and the
     * function code.
     */
    public static void track(FunctionConstants function, PlatformConstants platform, String action, Map<String, Object> params) {
        Map<String, Object> ext = new HashMap<>();
        ext.put("tag", platform.getPlatformTag());
        ext.put("function", function.getFunctionCode());
        ReportManager.report(new ReportRequest(action, params, ext),
                ReportTarget.THINKING_SDK, ReportTarget.BC_START);
    }
}
