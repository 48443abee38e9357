package com.q1.sdk.module.api;

import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.module.annotation.ModuleMeta;

import java.util.HashMap;
import java.util.Map;

/**
 * The modules that providers register at app start, found by their path.
 */
public class QModuleApi extends Q1Object {

    private static final Map<String, ModuleMeta> metas = new HashMap<>();
    private static final Map<String, Object> singletons = new HashMap<>();

    public static synchronized void addModuleConfig(String key, ModuleMeta meta) {
        metas.put(key, meta);
    }

    /**
     * The module registered at path (one instance when it is a singleton), or null when none is.
     */
    public static synchronized Object getModule(String path) {
        for (ModuleMeta meta : metas.values()) {
            if (!meta.getPath().equals(path)) {
                continue;
            }
            Object module = singletons.get(path);
            if (module != null) {
                return module;
            }
            try {
                module = meta.getModuleClass().getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                SDKLogger.e("getModule: cannot create " + meta.getModuleClass().getName() + ": " + e);
                return null;
            }
            if (meta.isSingleton()) {
                singletons.put(path, module);
            }
            return module;
        }
        return null;
    }
}
