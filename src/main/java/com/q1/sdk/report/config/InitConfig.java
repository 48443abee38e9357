package com.q1.sdk.report.config;

/**
 * 数数初始化参数
 */
public class InitConfig {

    public final String appId;
    public final String serverUrl;
    /**
     * "1": the Q1 uuid becomes the distinct id.
     */
    public final String distinctIdSetting;
    /**
     * Share data back to Adjust (third-party sharing).
     */
    public final boolean adjustBackTo;

    public InitConfig(String appId, String serverUrl, String distinctIdSetting, boolean adjustBackTo) {
        this.appId = appId;
        this.serverUrl = serverUrl;
        this.distinctIdSetting = distinctIdSetting;
        this.adjustBackTo = adjustBackTo;
    }
}
