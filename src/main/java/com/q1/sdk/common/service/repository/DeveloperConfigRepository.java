package com.q1.sdk.common.service.repository;

import android.text.TextUtils;

import com.q1.common.util.GsonUtils;
import com.q1.sdk.common.data.DeveloperConfigEntity;

/**
 * The developer config: a JSON object of string values under the key "developerConfig".
 */
public class DeveloperConfigRepository extends ConfigCache {

    /**
     * Null when the cache holds no developer config.
     */
    public DeveloperConfigEntity getConfigInfo() {
        String json = cache().getString("developerConfig", "");
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return GsonUtils.fromJson(json, DeveloperConfigEntity.class);
    }

    /**
     * The value of key, or "" when it is not set.
     */
    public String getDevValue(String key) {
        DeveloperConfigEntity config = getConfigInfo();
        String value = config == null ? null : config.get(key);
        return value == null ? "" : value;
    }
}
