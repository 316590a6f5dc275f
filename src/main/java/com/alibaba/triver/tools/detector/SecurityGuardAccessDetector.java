/*
 * Checks the security guard SDK in two stages. Presence is accepted from either of two
 * SecurityGuardManager classes, and then the security body SDK interface is looked up by name. The
 * first missing stage sets FAIL_EMPTY with its own message and returns. getResult labels it
 * CORESDK.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.taobao.wireless.security.sdk.SecurityGuardManager;

public class SecurityGuardAccessDetector implements Detector{
    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            int sdkProbe = SecurityGuardManager.e;
        } catch (Throwable throwable) {
            // The open-package class is tried only when the first read throws, and FAIL_EMPTY is
            // recorded only if both reads fail.
            try {
                int openProbe = com.alibaba.wireless.security.open.SecurityGuardManager.i;
            } catch (Throwable throwable2) {
                result.code = "FAIL_EMPTY";
                result.message = "无线保镖未接入";
                return;
            }
        }

        try {
            Class clazz = Class.forName("com.alibaba.wireless.security.open.securitybodysdk.ISecurityBodyPageTrack");
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "核身SDK未接入";
            return;
        }
        result.code = "SUCCESS";
    }

    @Override
    public Result getResult() {
        result.tag = "无线保镖";
        result.type = Type.CORESDK;
        return result;
    }

}
