package com.alibaba.triver.tools.detector;

import android.content.Context;

public class FlexboxDetector implements Detector {
    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            // Class.forName throws when the library is absent, which reports FAIL_EMPTY.
            Class clazz = Class.forName("com.google.android.flexbox.FlexboxLayout");
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "flexbox未接入";
            return;
        }
        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "flexbox组件";
        result.type = Type.OPTIONSDK;
        return result;
    }
}
