package com.q1.sdk.report.platform.thinking;

import android.content.Context;

import com.q1.common.reporter.ReportTarget;
import com.q1.sdk.report.config.InitConfig;

import org.json.JSONObject;

/**
 * 数数 SDK 项目 (ReportTarget.THINKING_SDK)
 */
public class ThinkingSdkStrategy extends ThinkingStrategy {

    public ThinkingSdkStrategy(Context context, InitConfig config) {
        super(context, config);
    }

    @Override
    public ReportTarget getReportTarget() {
        return ReportTarget.THINKING_SDK;
    }

    /**
     * The SDK project adds no dynamic properties of its own.
     */
    @Override
    protected JSONObject getDynamicProperties() {
        return new JSONObject();
    }
}
