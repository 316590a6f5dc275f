/*
 * Treats phenix as present when ImageLoader2.INSTANCE can be read. If the read throws, FAIL_EMPTY
 * is recorded; otherwise SUCCESS is set. getResult labels it CORESDK.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import image.ImageLoader2;

public class PhenixAccessDetector implements Detector{
    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            ImageLoader2 phenix = ImageLoader2.INSTANCE;
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "phenix未接入";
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
