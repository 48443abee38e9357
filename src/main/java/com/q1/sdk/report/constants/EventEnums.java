/*
 * SDKReporterUtils.track sends getEventName as the report's event name, not the constant's
 * identifier, so changing a string changes what every report target receives.
 */
package com.q1.sdk.report.constants;

public enum EventEnums {
    thinking_init_suc("thinking_init_suc"),
    openDNSThinking("openDNSThinking"),
    query_dns_suc("query_dns_suc"),
    query_dns_fail("query_dns_fail"),
    questDebugDetectionCodeResult("questDebugDetectionCodeResult"),
    enterQ1helpType("enterQ1helpType"),
    adInstallReferrer("adInstallReferrer"),
    startUpdateInApp("startUpdateInApp");

    private final String eventName;

    EventEnums(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
