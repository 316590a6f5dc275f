package com.alibaba.triver.cannal_engine;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.alibaba.triver.cannal_engine.manager.TRWidgetInstanceManager;
import com.alibaba.triver.cannal_engine.scene.WidgetStartParams;

import java.lang.ref.WeakReference;
import java.util.Map;

import widgeterror.WidgetErrorType;

/**
 * A widget shown in a host screen: the host's handle on a {@link TRWidgetInstanceImpl}, listed with
 * {@link TRWidgetInstanceManager} under its host (group) and its own id so the widget app can find it.
 */
public class TRWidgetInstance {

    /** What the engine tells the instance about one render. */
    public interface RenderListener extends TRWidgetInstanceData {
        void onRenderSuccess(View view);

        void onDebugConsoleError(String msg);

        void onWidgetInit(boolean display);

        void onWidgetTouch(com.alibaba.fastjson.JSONObject param);

        void onWidgetClick(android.view.MotionEvent event);

        void onCreateAppContext(com.alibaba.ariver.app.api.App app);
    }

    public interface WidgetRenderListener {
        void onRenderSuccess(View view);

        void onRenderError(WidgetErrorType errorType, @Nullable Map<String, String> extraInfo);
    }

    /** What a widget app reports while it runs: API calls, console output, script and render errors. */
    public interface TRWidgetInstanceData {
        void onAPICall(String api, com.alibaba.fastjson.JSONObject params);

        void onDebugConsoleLog(String msg);

        void onJSError(String msg);

        void onRenderError(WidgetErrorType errorType, @Nullable Map<String, String> extraInfo);
    }

    /** The size the widget is shown at. */
    public static class ViewConfig {
        public int width;
        public int height;

        /** The start params carry no size: the widget fills its container. */
        public ViewConfig(WidgetStartParams params) {
            this(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        }

        public ViewConfig(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getOriginWidth() {
            return width;
        }

        public int getOriginHeight() {
            return height;
        }
    }

    /** The render state of a widget instance. */
    public static class StateHolder {
        public volatile com.alibaba.triver.cannal_engine.common.TRWidgetConstant.WidgetState state;

        public void setState(com.alibaba.triver.cannal_engine.common.TRWidgetConstant.WidgetState state) {
            this.state = state;
        }
    }

    public interface WidgetExceptionListener {
        void onJSException(String type, String message);
    }

    public interface WidgetInitListener {
        void onWidgetInit(boolean display);
    }

    public interface WidgetJSLogListener {
        void onDebugConsoleLog(String log);
    }

    public interface WidgetMonitorListener {
        void onAPICall(String api, com.alibaba.fastjson.JSONObject params);

        void onWidgetTouch(com.alibaba.fastjson.JSONObject params);

        void onWidgetClick(android.view.MotionEvent event);
    }

    private static final java.util.concurrent.atomic.AtomicInteger NEXT_ID = new java.util.concurrent.atomic.AtomicInteger();

    private final String groupId;
    private final String instanceId = "widget_" + NEXT_ID.incrementAndGet();
    private final TRWidgetInstanceImpl impl;

    public TRWidgetInstance(Context context) {
        groupId = "host_" + System.identityHashCode(context);
        TRWidgetInstanceManager.getInstance().getInstanceMapByGroupId(groupId).put(instanceId, new WeakReference<>(this));
        impl = new TRWidgetInstanceImpl(context instanceof FragmentActivity ? (FragmentActivity) context : null, groupId, instanceId);
    }

    public void registerWidgetRenderListener(WidgetRenderListener listener) {
        impl.registerWidgetRenderListener(listener);
    }

    public void render(WidgetStartParams params) {
        impl.render(params);
    }

    public String getInstanceId() {
        return instanceId;
    }

    /** Whether the widget's view was attached by its host: no host in this build sends an attach, so never. */
    public boolean hasAttached() {
        return false;
    }

    public void pause() {
        impl.pause();
    }

    public void resume() {
        impl.resume();
    }

    public void stop() {
        impl.stop();
    }

    public void destroy() {
        impl.destroy();
        TRWidgetInstanceManager.getInstance().getInstanceMapByGroupId(groupId).remove(instanceId);
    }
}
