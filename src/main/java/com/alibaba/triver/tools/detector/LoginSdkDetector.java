/*
 * Reports whether the login SDK's static session is set, storing SUCCESS, FAIL_UNINIT or
 * FAIL_EXCEPTION in result, which getResult then labels with its tag and the COREENV type. A
 * direct read of the field is tried first, then a reflective read of the same field.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.taobao.login4android.Login;
import com.taobao.login4android.session.ISession;

import java.lang.reflect.Field;

public class LoginSdkDetector implements Detector {

    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            if (Login.session != null) {
                result.code = "SUCCESS";
                return;
            }
        } catch (Throwable throwable) {
            //ignore
        }

        // Reached when the direct read is null or throws. Field.get ignores its argument for a
        // static field, so passing the Class object still returns the session.
        try {
            String tag = com.taobao.login4android.Login.TAG;
            Field field = com.taobao.login4android.Login.class.getDeclaredField("session");
            field.setAccessible(true);
            ISession session = (ISession) field.get(com.taobao.login4android.Login.class);
            if (session == null) {
                result.code = "FAIL_UNINIT";
                result.message = "统一登录sdk未正常初始化";
            } else {
                result.code = "SUCCESS";
            }
        } catch (Throwable throwable) {
            result.code = "FAIL_EXCEPTION";
            result.message = throwable.getMessage();
        }

    }

    @Override
    public Result getResult() {
        result.tag = "统一登录SDK";
        result.type = Type.COREENV;
        return result;
    }

}
