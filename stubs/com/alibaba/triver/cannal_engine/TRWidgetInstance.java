// Stand-in for the widget engine's instance facade (com.alibaba.triver.cannal_engine.TRWidgetInstance).
// The widget (Weex) engine is not in this build: render() answers the registered listener with a
// render error naming the url it was asked for; the lifecycle calls have nothing to drive.
package com.alibaba.triver.cannal_engine;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.triver.cannal_engine.scene.WidgetStartParams;

import java.util.HashMap;
import java.util.Map;

import widgeterror.WidgetErrorType;

public class TRWidgetInstance {
    /** Error code given when no widget engine can render. */
    public static final String ERROR_NO_ENGINE = "WIDGET_ENGINE_UNAVAILABLE";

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

    private WidgetRenderListener renderListener;
    private final String instanceId = "widget_" + NEXT_ID.incrementAndGet();

    public TRWidgetInstance(Context context) {
    }

    public void registerWidgetRenderListener(WidgetRenderListener listener) {
        renderListener = listener;
    }

    public void render(WidgetStartParams params) {
        if (renderListener != null) {
            Map<String, String> extra = new HashMap<>();
            extra.put("url", params != null ? params.getDebugUrl() : null);
            renderListener.onRenderError(new WidgetErrorType(ERROR_NO_ENGINE, "widget engine unavailable"), extra);
        }
    }

    public String getInstanceId() {
        return instanceId;
    }

    /** Whether the widget's view is attached to a window: with no engine it never renders, so never. */
    public boolean hasAttached() {
        return false;
    }

    public void pause() {
    }

    public void resume() {
    }

    public void stop() {
    }

    public void destroy() {
        renderListener = null;
    }
}
