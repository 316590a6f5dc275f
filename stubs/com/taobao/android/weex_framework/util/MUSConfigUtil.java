// Stand-in for the Weex 2 engine's config switches (com.taobao.android.weex_framework.util.MUSConfigUtil):
// a switch is on only when the local setting orange_weexv2_option (the config centre stand-in) says "true".
package com.taobao.android.weex_framework.util;

import com.taobao.orange.OrangeConfig;

public class MUSConfigUtil {
    public static boolean isOpenCheckPlatformViewWhiteScreen() {
        return Boolean.parseBoolean(OrangeConfig.getInstance().getConfig("weexv2_option", "open_check_platform_view_white_screen", "false"));
    }
}
