/*
 * Reads the init state from the TLogInitializer singleton, and only state 2 counts as SUCCESS. Any
 * other value gives FAIL_INIT with the state appended to the message, and any Throwable gives the
 * code Exception. getResult labels it COREENV.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.taobao.tao.log.TLogInitializer;

public class TlogInitDetector implements Detector{
    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            int status = TLogInitializer.getInstance().getInitState();
            if (status == 2){
                result.code = "SUCCESS";
            } else {
                result.code = "FAIL_INIT";
                result.message = "tlog为正常初始化，当前状态:" + status;
            }
        } catch (Throwable throwable) {
            result.code = "Exception";
            result.message = throwable.getMessage();
        }
    }

    @Override
    public Result getResult() {
        result.tag = "tlogSDK";
        result.type = Type.COREENV;
        return result;
    }
}
