/*
 * Immutable record of a module's path, its class and a singleton flag. QModuleApi matches records
 * by path, builds the class through its no-argument constructor, and caches the instance only when
 * the flag is true.
 */
package com.q1.sdk.module.annotation;

/**
 * Where a module is found (its path) and which class serves it.
 */
public class ModuleMeta {

    private final String path;
    private final Class<?> moduleClass;
    private final boolean singleton;

    private ModuleMeta(String path, Class<?> moduleClass, boolean singleton) {
        this.path = path;
        this.moduleClass = moduleClass;
        this.singleton = singleton;
    }

    public static ModuleMeta builderModuleMeta(String path, Class<?> moduleClass, boolean singleton) {
        return new ModuleMeta(path, moduleClass, singleton);
    }

    public String getPath() {
        return path;
    }

    public Class<?> getModuleClass() {
        return moduleClass;
    }

    public boolean isSingleton() {
        return singleton;
    }
}
