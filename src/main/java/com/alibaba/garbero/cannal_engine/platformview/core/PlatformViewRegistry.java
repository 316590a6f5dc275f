/*
 * Holds weak references to the platform views created for an app, so listing them does not keep
 * the views alive. Collected views leave cleared references in the list, which callers must skip.
 * The copy-on-write list allows iteration while views are added.
 */
package com.alibaba.garbero.cannal_engine.platformview.core;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import platformview.PlatformView;

public class PlatformViewRegistry {
    public List<WeakReference<PlatformView>> platformViews = new CopyOnWriteArrayList<>();

    public void addPlatformView(PlatformView platformView) {
        platformViews.add(new WeakReference<>(platformView));
    }

    public List<WeakReference<PlatformView>> getPlatformViews() {
        return platformViews;
    }
}
