/*
 * Checks only that a10.d_2 can be loaded, by reading its static M field: FAIL_EMPTY if that
 * throws, otherwise SUCCESS.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

public class PhenixSdkDetector implements Detector {

    public Detector.Result result = new Detector.Result();

    @Override
    public void detect(Context context) {
        try {
            // 访问phenix的类，如果没有接入phenix，就会报异常
            a10.d_2 imageLoader = a10.d_2.M;
        } catch (Throwable e) {
            result.code = "FAIL_EMPTY";
            result.message = "phenix未接入";
            // Returning here keeps the SUCCESS assignment below from overwriting the failure.
            return;
        }
        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "phenixSDK";
        result.type = Type.CORESDK;
        return result;
    }
}
