package com.q1.common.reporter.entity;

import java.util.HashMap;
import java.util.Map;

/**
 * One event to report: its action, its params, the extra values added by the caller, and when it
 * was made.
 */
public class ReportRequest {

    private final String action;
    private final Map<String, Object> paramsMaps;
    private final Map<String, Object> reportExtMaps;
    private final long createTimeMillis = System.currentTimeMillis();

    public ReportRequest(String action, Map<String, Object> paramsMaps, Map<String, Object> reportExtMaps) {
        this.action = action;
        this.paramsMaps = paramsMaps == null ? new HashMap<>() : paramsMaps;
        this.reportExtMaps = reportExtMaps == null ? new HashMap<>() : reportExtMaps;
    }

    public String getAction() {
        return action;
    }

    public Map<String, Object> getParamsMaps() {
        return paramsMaps;
    }

    public Map<String, Object> getReportExtMaps() {
        return reportExtMaps;
    }

    public long getCreateTimeMillis() {
        return createTimeMillis;
    }
}
