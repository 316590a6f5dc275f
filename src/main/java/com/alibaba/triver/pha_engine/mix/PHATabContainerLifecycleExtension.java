/*
 * Listens for app resume, app pause and page enter, but only page enter does any work. When the
 * entered page is drawn by a PhaRender, it stores that engine's AppController in a weak reference.
 */
package com.alibaba.triver.pha_engine.mix;

import com.alibaba.ariver.app.api.App;
import com.alibaba.ariver.app.api.Page;
import com.alibaba.ariver.app.api.point.app.AppPausePoint;
import com.alibaba.ariver.app.api.point.app.AppResumePoint;
import com.alibaba.ariver.app.api.point.page.PageEnterPoint;
import com.alibaba.ariver.engine.api.Render;
import com.alibaba.triver.kernel.BaseEngine;
import com.taobao.pha.core.controller.AppController;

import miniapp.PhaRender;

import java.lang.ref.WeakReference;

public class PHATabContainerLifecycleExtension implements AppResumePoint, AppPausePoint, PageEnterPoint {

    /**
     * The reference is weak, so it does not keep the controller alive. Each PhaRender page entry
     * replaces it, and this class never reads it.
     */
    public WeakReference<AppController> appController;

    @Override
    public void onInitialized() {

    }

    @Override
    public void onFinalized() {

    }

    @Override
    public void onAppResume(App app) {

    }

    @Override
    public void onAppPause(App app) {

    }

    @Override
    public void onPageEnter(Page tacPage) {
        // A null page is ignored, leaving any earlier controller reference in place.
        if (tacPage == null) {
            return;
        }
        Render render = tacPage.getRender();
        if (render instanceof PhaRender) {
            // The engine of a PhaRender page is assumed to be a BaseEngine; any other engine type
            // would throw ClassCastException here.
            BaseEngine engine = (BaseEngine) render.getEngine();
            appController = new WeakReference<>(engine.getData(AppController.class));
        }
    }

}
