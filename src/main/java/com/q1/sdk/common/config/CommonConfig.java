package com.q1.sdk.common.config;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.ResUtils;
import com.q1.sdk.composition.BuildConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's configuration for SDKOpenApi.init: the function configs it hands in, keyed by
 * function code, and the values read from the build and the app's settings.
 */
public class CommonConfig {

    private static final Map<Integer, FunctionConfig> functionConfigs = new HashMap<>();

    public static Map<Integer, FunctionConfig> getFunctionConfigs() {
        return functionConfigs;
    }

    public static boolean isDebug() {
        return BuildConfig.DEBUG;
    }

    public static String getChannelType() {
        return ResUtils.getStringValue(Q1ContextWrapper.getContext(), "q1_channel_type");
    }
}
