/*
 * Declares what a host can do with one widget. It can start a render from start params, optionally
 * with a RenderListener whose callbacks TRWidgetInstance declares. It can resize the widget, drive
 * its lifecycle, and report attach, detach and visibility changes. It can also register separate
 * listeners for exceptions, init, JS logs, monitoring and render results.
 */
package com.alibaba.triver.cannal_engine;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.ariver.app.api.App;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.triver.cannal_engine.event.WidgetRenderContainer;
import com.alibaba.triver.cannal_engine.scene.WidgetStartParams;

/**
 * A widget instance: renders a widget mini-app into its container and follows its host's lifecycle.
 */
public interface ITRWidgetInstance {
    void render(WidgetStartParams params);

    void render(WidgetStartParams params, TRWidgetInstance.RenderListener listener);

    /**
     * Resizes by explicit width and height; the overload below takes the size change as a JSON
     * object instead.
     */
    void updateSize(int width, int height);

    void updateSize(JSONObject params);

    void resume();

    void pause();

    void stop();

    void destroy();

    void onAttach(JSONObject params);

    void onDetach(JSONObject params);

    void onVisibilityChanged(int visibility);

    App getApp();

    View getRootView();

    TRWidgetInstance.StateHolder getWidgetState();

    JSONObject getWidgetMonitor();

    /**
     * The container the page view goes into; WidgetRenderContainer also keeps the widget App once
     * it is set.
     */
    void setRootContainer(WidgetRenderContainer container);

    void setFragment(Fragment fragment);

    void registerWidgetExceptionListener(TRWidgetInstance.WidgetExceptionListener listener);

    void registerWidgetInitListener(TRWidgetInstance.WidgetInitListener listener);

    void registerWidgetJSLogListener(TRWidgetInstance.WidgetJSLogListener listener);

    void registerWidgetMonitorListener(TRWidgetInstance.WidgetMonitorListener listener);

    void registerWidgetRenderListener(TRWidgetInstance.WidgetRenderListener listener);
}
