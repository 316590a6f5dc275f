// Stand-in for the mini-app runtime's environment (com.taobao.windmill.rt.util.WMLEnv): extra modules a
// host declares besides the bundled list (none until set).
package com.taobao.windmill.rt.util;

import com.alibaba.fastjson.JSONObject;

public class WMLEnv {
    private static JSONObject extraModules;

    public static JSONObject getExtraModules() {
        return extraModules;
    }

    public static void setExtraModules(JSONObject modules) {
        extraModules = modules;
    }
}
