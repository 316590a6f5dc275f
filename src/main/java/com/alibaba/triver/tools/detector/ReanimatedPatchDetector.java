package com.alibaba.triver.tools.detector;

import android.content.Context;

/**
 * The reanimated package only works on top of react native: reports the first of the two missing.
 */
public class ReanimatedPatchDetector implements Detector {
    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            Class clazz = Class.forName("com.facebook.react.ReactInstanceManager");
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "reactnative未接入";
            return;
        }

        try {
            Class clazz = Class.forName("com.swmansion.reanimated.ReanimatedPackage");
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "reanimated未接入";
            return;
        }
        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "reanimated组件";
        result.type = Type.OPTIONSDK;
        return result;
    }
}
