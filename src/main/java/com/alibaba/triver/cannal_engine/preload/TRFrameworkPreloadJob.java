/*
 * Preload job that refreshes four widget framework packages through FrameworkLoader when the
 * preload scheduler fires at process creation in the main process. It never produces a result
 * object.
 */
package com.alibaba.triver.cannal_engine.preload;

import com.alibaba.ariver.kernel.common.utils.RVLogger;
import com.alibaba.triver.kit.api.preload.core.PreloadJob;
import com.alibaba.triver.kit.api.preload.core.PreloadScheduler;

import app.canvas.resource.FrameworkLoader;
import app.utils.GarberoAppUtils;

import java.io.Serializable;
import java.util.Map;

public class TRFrameworkPreloadJob implements PreloadJob<Object>, Serializable {
    public static String TAG  = "TRFrameworkPreloadJob";

    @Override
    public Class<Object> getResultClazz() {
        return Object.class;
    }

    @Override
    public String getJobName() {
        return "WidgetResourcePreloadJob";
    }

    @Override
    public Object preLoad(Map<String, Object> statisticsDataMap, PreloadScheduler.PointType pointType) {
        // Any other preload point is ignored and yields null, so the update runs only at process
        // creation.
        if (pointType != PreloadScheduler.PointType.PROCESS_CREATE) {
            return null;
        }
        if (GarberoAppUtils.isMainProcess()){
            // One try block wraps all four updates, so a throw from one call skips the calls after
            // it. The failure is only logged, and process startup carries on.
            try {
                FrameworkLoader.updateFramework("YOUR_FRAMEWORK_APP_ID_1", "*", null);
                FrameworkLoader.updateFramework("YOUR_FRAMEWORK_APP_ID_2", "*", null);
                FrameworkLoader.updateFramework("YOUR_FRAMEWORK_APP_ID_3", "*", null);
                FrameworkLoader.updateFramework("YOUR_FRAMEWORK_APP_ID_4", "*", null);
            }catch (Throwable t){
                RVLogger.e(TAG,t);
            }
        }
        return null;
    }
}
