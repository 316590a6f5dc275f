// Stand-in for the mini-app kit's preload job type (com.alibaba.triver.kit.api.preload.core.IPreloadJob).
package com.alibaba.triver.kit.api.preload.core;

import java.util.Map;

public interface IPreloadJob<T> {
    String getJobName();

    Class<T> getResultClazz();

    T preLoad(Map<String, Object> data, PreloadScheduler.PointType pointType);
}
