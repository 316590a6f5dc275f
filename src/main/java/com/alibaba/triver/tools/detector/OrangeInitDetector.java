/*
 * Treats orange as initialized when the mContext field of the OrangeConfig singleton, read
 * reflectively, is non-null. A non-null value gives SUCCESS and null gives FAIL_INIT. Any
 * Throwable, such as a missing field or class, gives FAIL_EMPTY. getResult labels it COREENV.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.taobao.orange.OrangeConfig;

import java.lang.reflect.Field;

public class OrangeInitDetector implements Detector{

    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            // Reading the singleton first makes a missing orange SDK fail as FAIL_EMPTY.
            OrangeConfig orangeConfig = OrangeConfig.getInstance();
            // getDeclaredField finds only fields declared on OrangeConfig itself, not inherited
            // ones, so a field living in a superclass would throw and report FAIL_EMPTY.
            Field field = OrangeConfig.class.getDeclaredField("mContext");
            field.setAccessible(true);
            Context o = (Context) field.get(OrangeConfig.getInstance());
            if (o != null) {
                result.code = "SUCCESS";
                return;
            } else {
                result.code = "FAIL_INIT";
                result.message = "orange未初始化";
            }
        } catch (Throwable throwable) {
            result.code = "FAIL_EMPTY";
            result.message = "orange未接入";
        }
    }

    @Override
    public Result getResult() {
        result.tag = "orangeSDK";
        result.type = Type.COREENV;
        return result;
    }
}
