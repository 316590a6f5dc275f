// Stand-in for the mini-app canvas backend's switches (com.alibaba.triver.flutter.canvas.backend.FCanvasConfig):
// read from the config centre group "triver_canvas" (local settings), with the callers' defaults (off, empty lists).
package com.alibaba.triver.flutter.canvas.backend;

import com.taobao.orange.OrangeConfig;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class FCanvasConfig {
    private static final String GROUP = "triver_canvas";

    private static String get(String key, String def) {
        return OrangeConfig.getInstance().getConfig(GROUP, key, def);
    }

    private static boolean listHit(String key, String appId) {
        String list = get(key, "");
        return appId != null && !list.isEmpty() && Arrays.asList(list.split(",")).contains(appId);
    }

    public static boolean isCanvasRenderObjectBlackListHit(String appId) {
        return listHit("renderObjectBlackList", appId);
    }

    public static boolean isCanvasRenderObjectWhiteListHit(String appId) {
        return listHit("renderObjectWhiteList", appId);
    }

    public static boolean enableCanvasRenderObjectCompletely() {
        return Boolean.parseBoolean(get("enableRenderObjectCompletely", "false"));
    }

    /** The settings handed to the canvas engine when an instance starts. */
    public static Map<String, String> getInitConfig() {
        Map<String, String> config = new HashMap<>();
        config.put("enableRenderObjectCompletely", String.valueOf(enableCanvasRenderObjectCompletely()));
        return config;
    }
}
