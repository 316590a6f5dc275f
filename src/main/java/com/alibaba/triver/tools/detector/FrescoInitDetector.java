/*
 * Asks fresco through reflection whether it has been initialised, and reports SUCCESS, FAIL_INIT
 * or FAIL_EMPTY.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

public class FrescoInitDetector implements Detector {
    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            // A missing fresco class throws here and reports FAIL_EMPTY.
            Class clazz = Class.forName("com.facebook.drawee.backends.pipeline.Fresco");
            // The method is static, hence the null receiver. Because the call goes through
            // reflection, this class compiles without fresco on the classpath.
            Object initialized = clazz.getMethod("hasBeenInitialized").invoke(null);
            // A null or non-Boolean answer counts as not initialised.
            if (Boolean.TRUE.equals(initialized)) {
                result.code = "SUCCESS";
            } else {
                result.code = "FAIL_INIT";
                result.message = "fresco未初始化";
            }
        } catch (Throwable throwable) {
            // Every failure here, including a missing method or a failed invoke, is reported as
            // not integrated.
            result.code = "FAIL_EMPTY";
            result.message = "fresco未接入";
        }
    }

    @Override
    public Result getResult() {
        result.tag = "fresco初始化";
        result.type = Type.OPTIONSDK;
        return result;
    }
}
