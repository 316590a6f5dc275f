// Stand-in for the mini-app kit's preload scheduler (com.alibaba.triver.kit.api.preload.core.PreloadScheduler):
// runs jobs at a point and keeps each ready result by start token and result class until taken.
package com.alibaba.triver.kit.api.preload.core;

import java.util.HashMap;
import java.util.Map;

public class PreloadScheduler {
    public enum PointType {
        PROCESS_CREATE, APP_START, WIDGET_START, AFTER_PAGE_LOADED, CLOSE_APP
    }

    public static volatile String UA;

    private static final PreloadScheduler INSTANCE = new PreloadScheduler();

    private final Map<String, Object> ready = new HashMap<>();

    public static PreloadScheduler getInstance() {
        return INSTANCE;
    }

    private static String key(long token, Class<?> clazz) {
        return token + "/" + clazz.getName();
    }

    /** Runs the job at this point and keeps its result, if any, under token -1. */
    public synchronized <T> T preLoad(IPreloadJob<T> job, Map<String, Object> data, PointType pointType) {
        T result = job.preLoad(data, pointType);
        if (result != null) {
            ready.put(key(-1, job.getResultClazz()), result);
        }
        return result;
    }

    public synchronized void addReadyResult(long token, Object result) {
        ready.put(key(token, result.getClass()), result);
    }

    public synchronized <T> T getAndRemoveReadyResult(long token, Class<T> clazz) {
        Object result = ready.remove(key(token, clazz));
        if (result == null && token != -1) {
            result = ready.remove(key(-1, clazz));
        }
        return clazz.isInstance(result) ? clazz.cast(result) : null;
    }
}
