package com.q1.sdk.common.sdk;

import com.q1.sdk.common.constants.PlatformConstants;
import com.q1.sdk.common.constants.Q1Object;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The platform classes that providers register for one module, and one instance of each, made
 * when it is first asked for.
 */
public class CommPlatformManager<S extends CommPlatform> extends Q1Object {

    private final Map<PlatformConstants, Class<? extends S>> platformClasses = new LinkedHashMap<>();
    private final Map<PlatformConstants, S> platforms = new LinkedHashMap<>();

    public synchronized void addPlatformClass(PlatformConstants platform, Class<? extends S> clazz) {
        platformClasses.put(platform, clazz);
    }

    /**
     * The platform's instance, or null when no class is registered for it or it cannot be made.
     */
    public synchronized S findSDK(PlatformConstants platform) {
        S sdk = platforms.get(platform);
        if (sdk != null) {
            return sdk;
        }
        Class<? extends S> clazz = platformClasses.get(platform);
        if (clazz == null) {
            SDKLogger.w("findSDK: no platform registered for " + platform);
            return null;
        }
        try {
            sdk = clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            SDKLogger.e("findSDK: cannot create " + clazz.getName() + ": " + e);
            return null;
        }
        platforms.put(platform, sdk);
        return sdk;
    }

    public synchronized List<S> getAllPlatform() {
        List<S> list = new ArrayList<>();
        for (PlatformConstants platform : new ArrayList<>(platformClasses.keySet())) {
            S sdk = findSDK(platform);
            if (sdk != null) {
                list.add(sdk);
            }
        }
        return list;
    }
}
