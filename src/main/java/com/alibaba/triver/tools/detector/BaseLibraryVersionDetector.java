package com.alibaba.triver.tools.detector;

import android.content.Context;
import android.text.TextUtils;

/**
 * Checks the versions of the base libraries the mini app needs: mtop first, then unified login.
 * The first library that fails gives the result.
 */
public class BaseLibraryVersionDetector implements Detector {

    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            Detector[] detectors = {new MtopVersionDetector(), new LoginVersionDetector()};
            for (Detector detector : detectors) {
                detector.detect(context);
                Result r = detector.getResult();
                if (!TextUtils.equals(r.code, "SUCCESS")) {
                    result.code = r.code;
                    result.message = r.message;
                    return;
                }
            }
            result.code = "SUCCESS";
        } catch (Throwable throwable) {
            result.code = "Exception";
            result.message = throwable.getMessage();
        }
    }

    @Override
    public Result getResult() {
        result.tag = "基础库版本";
        result.type = Type.CORESDK;
        return result;
    }
}
