/*
 * Reports FAIL_CONFLICT only when the dev-tools switch is on and the package lacks
 * FLAG_DEBUGGABLE. The other three combinations report SUCCESS.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.config.DevToolsConfig;

/**
 * The dev-tools switch (config centre, on by default) must not stay on in a package that is not
 * debuggable.
 */
public class ExtensionConfigConflictDetector implements Detector {

    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            // Tests the single flag bit: a debuggable build has it set, so the AND result is
            // non-zero.
            boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            if (DevToolsConfig.enableAppDevTools() && !debuggable) {
                result.code = "FAIL_CONFLICT";
                result.message = "调试工具开关与正式包冲突";
                return;
            }
            result.code = "SUCCESS";
        } catch (Throwable throwable) {
            // A failure reading the flags or the switch becomes Exception with the throwable's
            // message.
            result.code = "Exception";
            result.message = throwable.getMessage();
        }
    }

    @Override
    public Result getResult() {
        result.tag = "扩展配置冲突";
        result.type = Type.OPTIONSDK;
        return result;
    }
}
