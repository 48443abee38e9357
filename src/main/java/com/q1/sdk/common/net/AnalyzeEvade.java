package com.q1.sdk.common.net;

import android.content.Context;

import com.q1.common.Q1ContextWrapper;
import com.q1.common.util.ResUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The hosts the SDK calls: the Router host and the 数数 server, from the app's settings.
 */
public class AnalyzeEvade {

    private static final AnalyzeEvade INSTANCE = new AnalyzeEvade();

    public static AnalyzeEvade getInstance() {
        return INSTANCE;
    }

    public List<String> getHosts() {
        Context context = Q1ContextWrapper.getContext();
        return Arrays.asList(ResUtils.getStringValue(context, "Q1_BC_NORMAL_HOST"),
                ResUtils.getStringValue(context, "Q1_BC_THINKING_URL"));
    }
}
