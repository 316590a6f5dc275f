package com.alibaba.triver.tools.detector;

import android.content.Context;

public class AndroidxDetector implements Detector {
    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            // The mini-app pages are AppCompat activities; without androidx the class is absent.
            Class clazz = Class.forName("androidx.appcompat.app.AppCompatActivity");
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "androidx未接入";
            return;
        }
        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "androidx";
        result.type = Type.CORESDK;
        return result;
    }
}
