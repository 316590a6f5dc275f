/*
 * Reports SUCCESS unconditionally, with no probe, and getResult labels it orangeSDK and CORESDK.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

public class OrangeStubDetector implements Detector{
    public Result result = new Result();

    @Override
    public Result getResult() {
        result.tag = "orangeSDK";
        result.type = Type.CORESDK;
        return result;
    }

    @Override
    public void detect(Context context) {
        result.code = "SUCCESS";
    }

}
