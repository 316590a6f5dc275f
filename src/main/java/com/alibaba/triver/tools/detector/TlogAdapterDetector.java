/*
 * Asks AdapterForTLog.isValid whether the tlog adapter is usable: true gives SUCCESS and false
 * gives FAIL_INVALID. Any Throwable, such as the adapter class being absent, gives FAIL_EMPTY.
 * getResult labels it CORESDK, separate from the COREENV init check under the same tag.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.taobao.tlog.adapter.AdapterForTLog;

public class TlogAdapterDetector implements Detector{

    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            boolean valid = AdapterForTLog.isValid();
            if (valid) {
                result.code = "SUCCESS";
                return;
            } else {
                result.code = "FAIL_INVALID";
                result.message = "未接入tlog";
            }
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "tlogadapter未接入:";
        }
    }

    @Override
    public Result getResult() {
        result.tag = "tlogSDK";
        result.type = Type.CORESDK;
        return result;
    }
}
