package com.norbetra.arsamall.http;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Creates the Retrofit service proxies from RetrofitManager's Retrofit, one cached instance per
 * service interface.
 */
public class ApiFactory {

    /**
     * Keyed by service interface. A ConcurrentHashMap, so lookups from several threads need no
     * lock.
     */
    private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<>();

    /**
     * The cast holds because each value was created from its own key class.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getApiService(Class<T> serviceClass) {
        Object service = SERVICES.get(serviceClass);
        if (service == null) {
            service = RetrofitManager.getInstance().getRetrofit().create(serviceClass);
            SERVICES.put(serviceClass, service);
        }
        return (T) service;
    }
}
