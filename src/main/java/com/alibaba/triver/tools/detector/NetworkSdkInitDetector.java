/*
 * Reads the mInit flag of SessionCenter reflectively to tell whether the network SDK was
 * initialized: true gives SUCCESS and false gives FAIL_INIT. Any Throwable, including a missing
 * class or field, gives FAIL_EMPTY. getResult labels it COREENV under the same tag as the access
 * check.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import anet.channel.SessionCenter;

import java.lang.reflect.Field;

public class NetworkSdkInitDetector implements Detector{

    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            // Reading TAG first makes an absent SessionCenter fail before any reflection runs.
            String tag = SessionCenter.TAG;
            Field field = SessionCenter.class.getDeclaredField("mInit");
            field.setAccessible(true);
            if (field.getBoolean(SessionCenter.class)) {
                result.code = "SUCCESS";
                return;
            } else {
                result.code = "FAIL_INIT";
                result.message = "networksdk未正常初始化";
            }
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "networksdk未接入";
        }
    }

    @Override
    public Result getResult() {
        result.type = Type.COREENV;
        result.tag = "networkSDK";
        return result;
    }
}
