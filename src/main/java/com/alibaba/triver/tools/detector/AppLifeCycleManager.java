/*
 * Checks that the environment service can name a top activity and stores SUCCESS, FAIL_INIT or
 * Exception in result. getResult adds the tag and an environment type.
 */
package com.alibaba.triver.tools.detector;

import android.app.Activity;
import android.content.Context;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;

import java.lang.ref.WeakReference;

/**
 * The container asks the host's environment service for the top activity; the host must follow
 * the activity lifecycle to answer it.
 */
public class AppLifeCycleManager implements Detector {

    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            WeakReference<Activity> top = RVProxy.get(RVEnvironmentService.class).getTopActivity();
            // A null reference and a cleared one are treated alike, as no top activity.
            if (top == null || top.get() == null) {
                result.code = "FAIL_INIT";
                result.message = "页面生命周期未接入，无法获取栈顶Activity";
            } else {
                result.code = "SUCCESS";
            }
        } catch (Throwable throwable) {
            // Any throw from the lookup is reported with its message rather than passed to the
            // caller.
            result.code = "Exception";
            result.message = throwable.getMessage();
        }
    }

    @Override
    public Result getResult() {
        result.tag = "应用生命周期";
        result.type = Type.COREENV;
        return result;
    }
}
