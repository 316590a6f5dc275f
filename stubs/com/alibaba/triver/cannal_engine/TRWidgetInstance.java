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

    public interface WidgetRenderListener {
        void onRenderSuccess(View view);

        void onRenderError(WidgetErrorType errorType, @Nullable Map<String, String> extraInfo);
    }

    /** Per-app widget data the engine keeps; the API calls are recorded for it (the engine reading them is not in the build). */
    public static class TRWidgetInstanceData {
        public void onAPICall(String api, com.alibaba.fastjson.JSONObject params) {
        }

        public void onDebugConsoleLog(String msg) {
        }

        public void onJSError(String msg) {
        }
    }

    private WidgetRenderListener renderListener;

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
