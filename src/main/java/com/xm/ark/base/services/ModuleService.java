/*
 * Keeps one implementation per interface in a thread-safe map that lasts for the whole process.
 */
package com.xm.ark.base.services;

import java.util.Map;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds each service's implementation once, through META-INF/services.
 */
public class ModuleService {

    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public static <T> T getService(Class<T> type) {
        // The first lookup keeps the first provider that ServiceLoader finds. If none is
        // registered, next throws NoSuchElementException and nothing is cached.
        return (T) SERVICES.computeIfAbsent(type, t -> ServiceLoader.load(t).iterator().next());
    }
}
