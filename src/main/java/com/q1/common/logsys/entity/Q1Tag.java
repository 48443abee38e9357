/*
 * Tags whose names label log lines and reports.
 */
package com.q1.common.logsys.entity;

public enum Q1Tag {
    Q1_HTTP,
    Q1_REPORT
}
