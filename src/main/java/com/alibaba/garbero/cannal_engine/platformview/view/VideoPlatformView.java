/*
 * Video component built on EmbedPlatformView and registered under the name "video". It turns the
 * embed view's numeric onChangeState reports into named play-state events and forwards every other
 * action unchanged. It adds hyphenated copies of camelCase render options before each render, and
 * when enabled by WidgetConfig it rebuilds the embed view whenever an attribute update contains
 * src.
 */
package com.alibaba.garbero.cannal_engine.platformview.view;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import app.unicorn.UnicornEngineManager;
import platformview.PlatformViewFactory;
import platformview.PlatformView;
import app.widget.WidgetConfig;

/**
 * video 组件 PlatformView
 */
public class VideoPlatformView extends EmbedPlatformView {
    public String logTag = "TRWidgetPlatformView_video_";

    @Override
    public String getLogTag() {
        return logTag;
    }

    public VideoPlatformView(Context context, int viewId, String name, HashMap<String, String> defParams, HashMap<String, Object> param, HashSet<String> events) {
        super(context, viewId, name, defParams, param, events);
        // The app id is appended after the base constructor has finished.
        this.logTag += mAppId;
    }

    /**
     * The three-argument create returns null; the six-argument form passes instanceId as the
     * component name.
     */
    public static void registerSelf(@NonNull UnicornEngineManager manager, @NonNull final String type) {
        manager.registerPlatformView(type, "video", new PlatformViewFactory() {
            @Override
            public PlatformView create(Context context, int id, String instanceId) {
                return null;
            }

            @Override
            public PlatformView create(Context context, int id, String instanceId, HashMap<String, String> defParams, HashMap<String, Object> param, HashSet<String> events) {
                return new VideoPlatformView(context, id, instanceId, defParams, param, events);
            }
        });
    }

    @Override
    public void dispatchEvent(String action, JSONObject data) {
        // getIntValue gives 0 for a missing state, so an onChangeState without one fires "stop".
        // For example, {"state":2} fires "pause", and states outside 0 to 5 fire nothing; every
        // one of these events is sent with null data.
        if (TextUtils.equals("onChangeState", action)) {
            int state = data.getIntValue("state");
            switch (state) {
                case 0:
                    //stop
                    fireEvent("stop", null);
                    break;
                case 1:
                    //play
                    fireEvent("play", null);
                    break;
                case 2:
                    //pause
                    fireEvent("pause", null);
                    break;
                case 3:
                    //loading
                    fireEvent("loading", null);
                    break;
                case 4:
                    //ended
                    fireEvent("ended", null);
                    break;
                case 5:
                    //renderstart
                    fireEvent("renderStart", null);
                    break;
                default:
                    break;
            }
        } else {
            super.dispatchEvent(action, data);
        }
    }

    @Override
    public void onAttach() {

    }

    @Override
    public void onDetach() {

    }

    @Override
    public void onUpdateAttrs(Map<String, String> attrs) {
        // The attributes are merged first so that a rebuilt view renders with the new src.
        super.onUpdateAttrs(attrs);
        // Only a src change triggers a full rebuild, and only when WidgetConfig allows it; other
        // attributes wait for the next render.
        if (attrs != null && attrs.containsKey("src") && WidgetConfig.enableWidgetVideoUpdateSrc()) {
            recreateEmbedView();
        }
    }

    @Override
    public void parseReceiveRenderParam(JSONObject params) {
        super.parseReceiveRenderParam(params);
        // Adds the string "false" for show-thin-progress-bar unless the caller set
        // showThinProgressBar. The camelCase key is not copied, so a caller's own value is never
        // turned into the hyphenated form.
        if (!params.containsKey("showThinProgressBar")) {
            params.put("show-thin-progress-bar", "false");
        }
        // Each remaining option keeps its camelCase key and gains a hyphenated copy with the same
        // value; for example {"objectFit":"cover"} also gets "object-fit":"cover". Because
        // renderParams is changed in place, later renders simply overwrite these copies.
        if (params.containsKey("objectFit")) {
            params.put("object-fit", params.get("objectFit"));
        }
        if (params.containsKey("initialTime")) {
            params.put("initial-time", params.get("initialTime"));
        }
        if (params.containsKey("enableProgressGesture")) {
            params.put("enable-progress-gesture", params.get("enableProgressGesture"));
        }
        if (params.containsKey("showCenterPlayBtn")) {
            params.put("show-center-play-btn", params.get("showCenterPlayBtn"));
        }
        if (params.containsKey("pageGesture")) {
            params.put("page-gesture", params.get("pageGesture"));
        }
        if (params.containsKey("mobilenetHintType")) {
            params.put("mobilenet-hint-type", params.get("mobilenetHintType"));
        }
        if (params.containsKey("showFullscreenBtn")) {
            params.put("show-fullscreen-btn", params.get("showFullscreenBtn"));
        }
        if (params.containsKey("showPlayBtn")) {
            params.put("show-play-btn", params.get("showPlayBtn"));
        }
        if (params.containsKey("fixProgressUnit")) {
            params.put("fix-progress-unit", params.get("fixProgressUnit"));
        }
    }
}
