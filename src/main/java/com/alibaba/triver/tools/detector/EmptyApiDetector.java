/*
 * Looks up two proxies in order and records the first one that has no implementation. result
 * becomes SUCCESS only when both are found.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.alibaba.ariver.commonability.device.proxy.RVCommonAbilityProxy;
import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVAccountService;

/**
 * Fails when a proxy behind the system-info or user APIs has no implementation, so those APIs would
 * answer empty.
 */
public class EmptyApiDetector implements Detector {
    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            // This proxy is checked first, so when both are missing the message names only
            // RVCommonAbilityProxy.
            if (RVProxy.get(RVCommonAbilityProxy.class, true) == null) {
                result.code = "FAIL_EMPTY";
                result.message = "请实现RVCommonAbilityProxy";
                return;
            } else if (RVProxy.get(RVAccountService.class, true) == null) {
                result.code = "FAIL_EMPTY";
                result.message = "请实现RVAccountService";
                return;
            }
        } catch (Throwable throwable) {
            // A throw from either lookup reports Exception and skips the SUCCESS below.
            result.code = "Exception";
            result.message = throwable.getMessage();
            return;
        }
        // Reached only when neither lookup returned null.
        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "API实现";
        result.type = Type.CORESDK;
        return result;
    }
}
