/*
 * Stand-in for the ThinkingData client's static entry (the client is not served by a registry):
 * only the log switch, which ThinkingAnalyticsSDK reads.
 */
package cn.thinkingdata.analytics;

public class TDAnalytics {

    static volatile boolean logEnabled;

    public static void enableLog(boolean enable) {
        logEnabled = enable;
    }
}
