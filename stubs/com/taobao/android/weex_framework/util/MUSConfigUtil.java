// Stand-in for the Weex 2 engine's config switches (com.taobao.android.weex_framework.util.MUSConfigUtil):
// a switch is on only when the local setting orange_weexv2_option (the config centre stand-in) says "true".
package com.taobao.android.weex_framework.util;

import com.taobao.orange.OrangeConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MUSConfigUtil {
    private static final MUSConfigUtil INSTANCE = new MUSConfigUtil();

    public static MUSConfigUtil getInstance() {
        return INSTANCE;
    }

    /** A config value of the group from the config centre, else the default. */
    public String getConfig(String group, String key, String defaultValue) {
        return OrangeConfig.getInstance().getConfig(group, key, defaultValue);
    }

    public static boolean isOpenCheckPlatformViewWhiteScreen() {
        return Boolean.parseBoolean(OrangeConfig.getInstance().getConfig("weexv2_option", "open_check_platform_view_white_screen", "false"));
    }

    /** Render engine switches as engine start arguments, one "--name=value" each. */
    public static List<String> getRenderEngineOrangeList(Map<String, Object> config) {
        List<String> args = new ArrayList<>();
        if (config != null) {
            for (Map.Entry<String, Object> entry : config.entrySet()) {
                args.add("--" + entry.getKey() + "=" + entry.getValue());
            }
        }
        return args;
    }
}
