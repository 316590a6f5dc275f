package com.alibaba.triver.tools.detector;

import android.content.Context;

/**
 * The reanimated package only works on top of react native: reports the first of the two missing.
 */
public class ReanimatedPatchDetector extends ReactNativeDetector {

    @Override
    public void detect(Context context) {
        super.detect(context);
        if (!"SUCCESS".equals(result.code)) {
            return;
        }
        try {
            Class clazz = Class.forName("com.swmansion.reanimated.ReanimatedPackage");
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "reanimated未接入";
        }
    }

    @Override
    public Result getResult() {
        super.getResult();
        result.tag = "reanimated组件";
        return result;
    }
}
