package com.q1.common.reporter;

import com.q1.common.reporter.entity.ReportRequest;
import com.q1.common.reporter.strategy.ReportStrategy;
import com.q1.sdk.common.constants.Q1Object;

import java.util.EnumMap;
import java.util.Map;

/**
 * The registered strategy of each target: requests are handed to the strategy of every target
 * they name, and callers reach a target's strategy here.
 */
public class ReportManager extends Q1Object.Q1ReportObject {

    private static final Map<ReportTarget, ReportStrategy> strategies = new EnumMap<>(ReportTarget.class);

    public static synchronized void register(ReportStrategy strategy) {
        strategies.put(strategy.getReportTarget(), strategy);
    }

    public static synchronized ReportStrategy getStrategy(ReportTarget target) {
        return strategies.get(target);
    }

    public static void report(ReportRequest request, ReportTarget... targets) {
        for (ReportTarget target : targets) {
            ReportStrategy strategy = getStrategy(target);
            if (strategy == null) {
                SDKLogger.d("report " + request.getAction() + ": no strategy for " + target);
                continue;
            }
            strategy.report(request);
        }
    }
}
