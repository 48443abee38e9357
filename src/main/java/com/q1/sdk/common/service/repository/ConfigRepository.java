package com.q1.sdk.common.service.repository;

/**
 * The app's server config, each value 0 when the cache has none.
 */
public class ConfigRepository extends ConfigCache {

    /**
     * 0 or 3: private debug mode allowed; 1 and 2: refused.
     */
    public int getInternalTest() {
        return cache().getInt("internalTest", 0);
    }

    public int getIsUpdateInApp() {
        return cache().getInt("isUpdateInApp", 0);
    }

    public int getTargetVersionCode() {
        return cache().getInt("targetVersionCode", 0);
    }

    public int getUpdateType() {
        return cache().getInt("updateType", 0);
    }

    public int getRestartDialog() {
        return cache().getInt("restartDialog", 0);
    }
}
