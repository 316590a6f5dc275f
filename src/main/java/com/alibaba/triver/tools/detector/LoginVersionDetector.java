/*
 * Compares a minimum login SDK version against a fixed current version string with
 * VersionUtils.compareVersion and records SUCCESS or FAIL_UCC_ENVIROMENT with the current version
 * in the message; getResult labels it CORESDK.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.alibaba.garbero.tools.utils.VersionUtils;

public class LoginVersionDetector implements Detector {

    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            String minVersion = "4.5.6.28";

            String verison = "4.5.7.24";
            int eq = VersionUtils.compareVersion(minVersion, verison);
            if (eq > 0) {
                result.code = "FAIL_UCC_ENVIROMENT";
                result.message = "统一登录SDK版本过旧， 当前版本：" + verison;
            } else {
                result.code = "SUCCESS";
            }
        } catch (Throwable throwable) {
            // Any Throwable from the comparison is reported as FAIL_EMPTY with the not-integrated
            // message, not as an exception.
            result.code = "FAIL_EMPTY";
            result.message = "统一登录SDK未接入";
        }
    }

    @Override
    public Result getResult() {
        result.tag = "统一登录SDK";
        result.type = Type.CORESDK;
        return result;
    }

}
