/*
 * Declares the calls of one ThinkingData project in groups: ids and preset properties read as
 * strings, login and logout of an account id, user-property writes, and super-property
 * registration. Most writes come in four input forms: a JSON string, one key and value, a Map, or
 * a JSONObject.
 */
package com.q1.sdk.report.platform.thinking;

import org.json.JSONObject;

import java.util.Map;

/**
 * 数数 ids, user properties and super properties, reached through the reporter's strategy of a
 * Thinking target.
 */
public interface ThinkingFun {

    String getDistinctId();

    String getThinkingDeviceId();

    String getPresetProperties();

    void login(String id);

    void logout();

    void profileAppend(String key, Object value);

    /**
     * The increment is a long, so fractional amounts cannot go through this call.
     */
    void profileIncrement(String key, long value);

    void profileSet(String json);

    void profileSet(String key, Object value);

    void profileSet(Map<String, Object> map);

    void profileSet(JSONObject json);

    void profileSetOnce(String json);

    void profileSetOnce(String key, Object value);

    void profileSetOnce(Map<String, Object> map);

    void profileSetOnce(JSONObject json);

    void registerSuperProperties(String json);

    void registerSuperProperties(String key, Object value);

    void registerSuperProperties(Map<String, Object> map);

    void registerSuperProperties(JSONObject json);

    void unsetSuperProperty(String name);

    void clearSuperProperties();

    JSONObject getSuperProperties();
}
