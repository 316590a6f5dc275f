/*
 * Collects prefetch outcomes on an app's data node. Each add call falls back to the current app
 * when none is given, creates one PrefetchResult under its class key on first use, and appends the
 * static or dynamic string to it. Exceptions are printed and swallowed.
 */
package com.alibaba.triver.tools.impl;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.kernel.api.node.DataNode;
import com.alibaba.triver.extensions.AppLifecycleExtension;
import com.alibaba.triver.kit.api.proxy.IPrefetchResultProxy;
import com.alibaba.triver.tools.prefetch.PrefetchResult;

public class PrefetchResultProxy implements IPrefetchResultProxy {
    /**
     * Synchronized on this proxy, so two calls through it cannot both find no holder and create
     * two.
     */
    @Override
    public synchronized void addStaticPrefetchResult(App app, String staticPrefetch) {
        try {
            DataNode resolveApp = resolveApp(app);
            // This is null when no app was passed and none is current, and the result is then
            // dropped.
            if (resolveApp == null) {
                return;
            }
            PrefetchResult prefetchResult = resolveApp.getData(PrefetchResult.class);
            if (prefetchResult == null) {
                prefetchResult = new PrefetchResult();
                resolveApp.setData(PrefetchResult.class, prefetchResult);
            }
            prefetchResult.addStaticResult(staticPrefetch);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void addDynamicPrefetchResult(App app, String prefetchResult) {
        try {
            DataNode resolveApp = resolveApp(app);
            if (resolveApp == null) {
                return;
            }
            PrefetchResult existResult = resolveApp.getData(PrefetchResult.class);
            // This is the same lazy creation as the static path, so whichever call comes first
            // creates the holder both share.
            if (existResult == null) {
                existResult = new PrefetchResult();
                resolveApp.setData(PrefetchResult.class, existResult);
            }
            existResult.addDynamicResult(prefetchResult);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prefers the given app; on null it returns the current app, which may itself be null.
     */
    public final App resolveApp(App app) {
        if (app == null) {
            app = AppLifecycleExtension.getCurrentApp();
        }
        return app;
    }
}
