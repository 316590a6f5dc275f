package com.alibaba.triver.tools.detector;

import android.content.Context;

public class ReactNativeDetector implements Detector {
    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            // Class.forName throws when the library is absent, which reports FAIL_EMPTY.
            Class clazz = Class.forName("com.facebook.react.ReactInstanceManager");
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "reactnative未接入";
            return;
        }
        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "reactnative组件";
        result.type = Type.OPTIONSDK;
        return result;
    }
}
