/*
 * Wraps one HashMap; each put stores into it and returns the same helper, so calls chain.
 */
package com.q1.sdk.report;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds an event's params: ParamsHelper.createParams().put(k, v).build().
 */
public class ParamsHelper {

    private final Map<String, Object> params = new HashMap<>();

    public static ParamsHelper createParams() {
        return new ParamsHelper();
    }

    public ParamsHelper put(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public Map<String, Object> build() {
        // Returns the live map, so later puts on this helper still change it.
        return params;
    }
}
