/*
 * Reports whether the UT analytics SDK has finished initialising by reading UTAnalytics's private
 * static boolean mInit through reflection. It stores SUCCESS or FAIL_INIT in the public Result,
 * and any failure along the way becomes an Exception code.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.ut.mini.UTAnalytics;

import java.lang.reflect.Field;

public class UtInitDetector implements Detector {

    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            // Reading a static field makes a missing UT SDK fail here
            int sdkProbe = UTAnalytics.a;
            Class<UTAnalytics> clazz = UTAnalytics.class;
            Field field = clazz.getDeclaredField("mInit");
            // Without this, reading a private field throws IllegalAccessException.
            field.setAccessible(true);
            // The argument is ignored for a static field.
            boolean isInit = field.getBoolean(UTAnalytics.class);
            if (isInit) {
                result.code = "SUCCESS";
            } else {
                result.code = "FAIL_INIT";
                result.message = "UT未正常初始化";
            }
        } catch (Throwable e) {
            result.code = "Exception";
            // This may be null when the Throwable has no message.
            result.message = e.getMessage();
        }
    }

    @Override
    public Result getResult() {
        result.tag = "ut-analytics";
        result.type = Type.COREENV;
        return result;
    }
}
