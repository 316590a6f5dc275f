package com.alibaba.garbero.cannal_engine.platformview.view;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;

import java.util.Map;

/**
 * Specialises the embed host for type "video". It copies camelCase render params to hyphenated
 * keys before delivery and turns numeric state events into named JS events. Its JS methods forward
 * playback commands as messages to the embed view. When a config switch is on, an "src" attribute
 * update rebuilds the embed view.
 */
public class TRWidgetVideoPlatformViewV3 extends TRWidgetEmbedPlatformViewV3 {

    private String TAG = "TRWidgetPlatformView_video_";

    public TRWidgetVideoPlatformViewV3(Context context, int viewId) {
        super(context, viewId, "video");
        TAG += mAppId;
    }

    /**
     * If parsing throws, the empty object created first is returned, so a bad argument becomes an
     * empty payload and not an exception.
     */
    public JSONObject parseJSONString(String dataJSONString) {
        JSONObject dataJSONObject = new JSONObject();
        try {
            dataJSONObject = JSON.parseObject(dataJSONString);
        } catch (Exception e) {
            // ignore
        }
        return dataJSONObject;
    }

    public void parseReceiveRenderParam(JSONObject rawData) {
        if (null == rawData) {
            return;
        }
        // A missing camelCase showThinProgressBar gives a hyphenated default, so {} becomes
        // {"show-thin-progress-bar":"false"}.
        if (!rawData.containsKey("showThinProgressBar")) {
            rawData.put("show-thin-progress-bar", "false");
        }
        super.parseReceiveRenderParam(rawData);

        // Each copy keeps the camelCase key as well: {"objectFit":"cover"} ends up holding both
        // objectFit and object-fit set to "cover".
        if (rawData.containsKey("objectFit")) {
            rawData.put("object-fit", rawData.get("objectFit"));
        }

        if (rawData.containsKey("initialTime")) {
            rawData.put("initial-time", rawData.get("initialTime"));
        }

        if (rawData.containsKey("enableProgressGesture")) {
            rawData.put("enable-progress-gesture", rawData.get("enableProgressGesture"));
        }

        if (rawData.containsKey("showCenterPlayBtn")) {
            rawData.put("show-center-play-btn", rawData.get("showCenterPlayBtn"));
        }

        if (rawData.containsKey("pageGesture")) {
            rawData.put("page-gesture", rawData.get("pageGesture"));
        }

        if (rawData.containsKey("mobilenetHintType")) {
            rawData.put("mobilenet-hint-type", rawData.get("mobilenetHintType"));
        }

        if (rawData.containsKey("showFullscreenBtn")) {
            rawData.put("show-fullscreen-btn", rawData.get("showFullscreenBtn"));
        }

        if (rawData.containsKey("showPlayBtn")) {
            rawData.put("show-play-btn", rawData.get("showPlayBtn"));
        }

        if (rawData.containsKey("fixProgressUnit")) {
            rawData.put("fix-progress-unit", rawData.get("fixProgressUnit"));
        }
    }

    public void onUpdateAttrs(Map<String, String> attrs) {
        super.onUpdateAttrs(attrs);
        // Only an update containing "src" reloads, and only with the config switch on; all other
        // attributes go to the base handler alone.
        if(attrs != null && attrs.containsKey("src")){
            if(app.widget.WidgetConfig.enableWidgetVideoUpdateSrc()){
                reloadEmbedView();
            }
        }
    }

    public void onSendEvent(String event, JSONObject data) {
        if (TextUtils.equals("onChangeState", event)) {
            // getIntValue gives 0 when "state" is absent, which maps to "stop". States 0 to 5
            // become stop, play, pause, loading, ended and renderstart, so state 2 sends "pause",
            // and any other number sends nothing.
            int state = data.getIntValue("state");
            switch (state) {
                case 0:
                    super.sendEvent("stop", null);
                    break;
                case 1:
                    super.sendEvent("play", null);
                    break;
                case 2:
                    super.sendEvent("pause", null);
                    break;
                case 3:
                    super.sendEvent("loading", null);
                    break;
                case 4:
                    super.sendEvent("ended", null);
                    break;
                case 5:
                    super.sendEvent("renderstart", null);
                    break;
                default:
            }
        } else if (TextUtils.equals("onTimeUpdate", event)) {
            // The time-update payload is passed through under the new name.
            super.sendEvent("timeupdate", data);
        } else {
            // Events other than these two reach JS unchanged.
            super.onSendEvent(event, data);
        }
    }

    @JSMethod
    public void playbackRate(String data) {
        // String arguments are parsed into a JSON payload, while play, pause and stop send empty
        // objects.
        JSONObject dataObject = parseJSONString(data);
        onReceivedMessage("playbackRate", dataObject);
    }

    @JSMethod
    public void seek(String data) {
        JSONObject dataObject = parseJSONString(data);
        onReceivedMessage("seek", dataObject);
    }

    @JSMethod
    public void pause() {
        onReceivedMessage("pause", new JSONObject());
    }

    @JSMethod
    public void play() {
        onReceivedMessage("play", new JSONObject());
    }

    @JSMethod
    public void stop() {
        onReceivedMessage("stop", new JSONObject());
    }

    @JSMethod
    public void mute(String data) {
        JSONObject dataObject = parseJSONString(data);
        onReceivedMessage("mute", dataObject);
    }
}
