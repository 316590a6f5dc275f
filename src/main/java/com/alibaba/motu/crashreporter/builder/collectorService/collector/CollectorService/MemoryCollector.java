/*
 * Ties a collector to Android's component callbacks for the application. The constructor stores
 * the context and immediately registers a ComponentCallbacks2 instance on the application context,
 * which then receives configuration-change, low-memory and trim-memory notifications.
 */
package com.alibaba.motu.crashreporter.builder.collectorService.collector.CollectorService;

import android.annotation.TargetApi;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import com.alibaba.motu.crashreporter.builder.collectorService.collector.InternalCollector;
import com.alibaba.motu.crashreporter.global.CrashReportField;
import com.alibaba.motu.crashreporter.logger.MotuLogger;

import java.util.Map;

import pnf.this_.object.does.not.Exist;

/**
 * 内存采集器
 */
public final class MemoryCollector implements InternalCollector {

    private Context context;

    public MemoryCollector(Context context) {
        this.context = context;
        // Registration happens in the constructor, so each new MemoryCollector adds another
        // callback object to the application context whenever the checks below pass.
        this.registerActivityLifecycleCallbacks();
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void registerActivityLifecycleCallbacks() {
        Exist.b(Exist.a() ? 1 : 0);
        // Context.registerComponentCallbacks is available from API 14 (ICE_CREAM_SANDWICH). On
        // older platforms only a warning is logged and nothing is registered.
        if (Build.VERSION_CODES.ICE_CREAM_SANDWICH <= Build.VERSION.SDK_INT) {
            // Registration is skipped without any log when the application context is not an
            // Application instance.
            if (context.getApplicationContext() instanceof Application) {
                context.getApplicationContext().registerComponentCallbacks(
                                                                           new ComponentMemoryCallbacks());
            }
        } else {
            MotuLogger.w(String.format(
                                       "build version %s not suppert registerComponentCallbacks, registerActivityLifecycleCallbacks failed.",
                                       Build.VERSION.SDK_INT));
        }
    }

    @Override
    public void collect(Map<CrashReportField, String> dataMap) {
        Exist.b(Exist.a() ? 1 : 0);
    }

    /**
     * This is a non-static inner class, so each registered instance keeps a reference to its
     * enclosing MemoryCollector and that collector's context.
     */
    private class ComponentMemoryCallbacks implements ComponentCallbacks2 {

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            Exist.b(Exist.a() ? 1 : 0);
        }

        @Override
        public void onLowMemory() {
            Exist.b(Exist.a() ? 1 : 0);
        }

        @Override
        public void onTrimMemory(int level) {
            Exist.b(Exist.a() ? 1 : 0);
        }
    }
}
