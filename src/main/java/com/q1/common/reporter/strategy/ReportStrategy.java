/*
 * Each implementation serves one ReportTarget: ReportManager registers it under getReportTarget
 * and hands requests to report.
 */
package com.q1.common.reporter.strategy;

import com.q1.common.reporter.ReportTarget;
import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.entity.StrategyResponse;

/**
 * Sends reports to one target.
 */
public interface ReportStrategy {

    StrategyResponse report(ReportRequest request);

    /**
     * The registration key; a later strategy with the same target replaces the earlier one.
     */
    ReportTarget getReportTarget();
}
