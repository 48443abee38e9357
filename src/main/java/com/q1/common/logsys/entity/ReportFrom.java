/*
 * Where a report comes from; the SDK is the only source listed.
 */
package com.q1.common.logsys.entity;

public enum ReportFrom {
    FROM_SDK
}
