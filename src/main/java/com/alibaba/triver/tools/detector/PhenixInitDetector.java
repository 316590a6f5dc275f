/*
 * Reports through its result field whether a10.d_2.instance().applicationContext() yields a
 * context: SUCCESS if non-null, FAIL_INIT if null, FAIL_EMPTY if the call throws.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

public class PhenixInitDetector implements Detector {

    public Detector.Result result = new Detector.Result();

    @Override
    public void detect(Context context) {
        try {
            // 使用几个常用方法，如果没有接入phenix，就会报异常
            if (a10.d_2.instance().applicationContext() != null) {
                result.code = "SUCCESS";
            } else {
                result.code = "FAIL_INIT";
                result.message = "phenix未初始化";
            }
        } catch (Throwable e) {
            result.code = "FAIL_EMPTY";
            result.message = "phenix未接入";
        }
    }

    @Override
    public Result getResult() {
        result.tag = "phenixSDK";
        result.type = Detector.Type.COREENV;
        return result;
    }
}
