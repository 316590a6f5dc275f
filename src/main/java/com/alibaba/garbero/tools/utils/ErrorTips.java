/*
 * Keeps a static map from error code strings to short Chinese messages, filled once when the class
 * is loaded.
 */
package com.alibaba.garbero.tools.utils;

import java.util.HashMap;
import java.util.Map;

public class ErrorTips {

    public static final Map<String, String> tipHash = new HashMap<String, String>();

    static {
        tipHash.put("WORKER_API_FAILED", "API调用失败");
        tipHash.put("CHECK_PERMISSION_FAILED", "API无权限调用");
        tipHash.put("RENDER_JS_ERROR", "渲染JS错误");
        tipHash.put("WORKER_JS_ERROR", "执行JS错误");
    }
}
