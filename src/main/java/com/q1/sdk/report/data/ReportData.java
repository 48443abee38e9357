package com.q1.sdk.report.data;

/**
 * Report state shared by the strategies.
 */
public class ReportData {

    /**
     * Whether event times are calibrated against a server time; nothing in this SDK calibrates
     * them yet.
     */
    private static boolean calibrateTime;

    public static boolean isCalibrateTime() {
        return calibrateTime;
    }
}
