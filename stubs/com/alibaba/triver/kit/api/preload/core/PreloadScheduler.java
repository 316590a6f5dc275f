// Stand-in for the mini-app kit's preload scheduler (com.alibaba.triver.kit.api.preload.core.PreloadScheduler):
// nothing schedules preload jobs here, so no result is ever ready; the user agent a render found is kept.
package com.alibaba.triver.kit.api.preload.core;

public class PreloadScheduler {
    public enum PointType {
        PROCESS_CREATE, APP_START, WIDGET_START, AFTER_PAGE_LOADED, CLOSE_APP
    }

    public static volatile String UA;

    private static final PreloadScheduler INSTANCE = new PreloadScheduler();

    public static PreloadScheduler getInstance() {
        return INSTANCE;
    }

    /** Runs the preload jobs of a point: none are registered here. */
    public void preLoad(PointType pointType, Object params) {
    }

    public <T> T getAndRemoveReadyResult(long token, Class<T> clazz) {
        return null;
    }
}
