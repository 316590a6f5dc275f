package com.alibaba.triver.tools.detector;

import android.content.Context;
import android.taobao.windvane.extra.core.WVCore;

/**
 * The container renders with the UC web core once it is prepared; otherwise pages fall back to the
 * system WebView.
 */
public class RendererTypeDetector implements Detector {

    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            if (WVCore.getInstance().isUCSupport()) {
                result.code = "SUCCESS";
            } else {
                result.code = "FAIL_INIT";
                result.message = "UC内核未初始化，当前使用系统WebView渲染";
            }
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "UC内核未接入";
        }
    }

    @Override
    public Result getResult() {
        result.tag = "渲染内核";
        result.type = Type.UI;
        return result;
    }
}
