package com.q1.sdk.common.service;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance of each repository over the config cache.
 */
public class CacheFactory {

    private static final Map<Class<?>, Object> repositories = new HashMap<>();

    public static synchronized <T> T obtainRepository(Class<T> clazz) {
        Object repository = repositories.get(clazz);
        if (repository == null) {
            try {
                repository = clazz.getDeclaredConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot create " + clazz.getName(), e);
            }
            repositories.put(clazz, repository);
        }
        return clazz.cast(repository);
    }
}
