/*
 * Decides whether the security guard SDK was initialized by scanning SecurityGuardManager's
 * declared fields for one typed as the IInitializeComponent interface and checking that its static
 * value is non-null. The older package is scanned first, then the open package, and the first
 * non-null component returns SUCCESS. If neither does, control ends at FAIL_INIT, which also
 * replaces any code and message written by a catch. getResult labels it COREENV.
 */
package com.alibaba.triver.tools.detector;

import android.content.Context;

import com.taobao.wireless.security.sdk.SecurityGuardManager;
import com.taobao.wireless.security.sdk.initialize.IInitializeComponent;

import java.lang.reflect.Field;

public class SecurityGuardInitDetector implements Detector {
    public Result result = new Result();

    @Override
    public void detect(Context context) {
        try {
            int probe = SecurityGuardManager.e;
            Field[] fields = SecurityGuardManager.class.getDeclaredFields();
            if (fields != null) {
                for (Field field : fields) {
                    // Types are matched by fully qualified name, so a field of a subtype, or the
                    // same-named interface from the other package, does not match.
                    if ("com.taobao.wireless.security.sdk.initialize.IInitializeComponent".equals(field.getType().getName())) {
                        field.setAccessible(true);
                        // Passing the Class as the target works only for static fields, where
                        // Field.get ignores it; an instance field would throw and end this scan.
                        IInitializeComponent object = (IInitializeComponent) field.get(SecurityGuardManager.class);
                        if (object != null) {
                            result.code = "SUCCESS";
                            return;
                        }
                    }
                }
            }


        } catch (Throwable throwable) {
            result.code = "Exception";
            result.message = throwable.getMessage();
        }

        try {
            int probe = com.alibaba.wireless.security.open.SecurityGuardManager.i;
            Field[] fields = com.alibaba.wireless.security.open.SecurityGuardManager.class.getDeclaredFields();
            if (fields != null) {
                for (Field field : fields) {
                    if ("com.alibaba.wireless.security.open.initialize.IInitializeComponent".equals(field.getType().getName())) {
                        field.setAccessible(true);
                        com.alibaba.wireless.security.open.initialize.IInitializeComponent object =
                                (com.alibaba.wireless.security.open.initialize.IInitializeComponent) field.get(com.alibaba.wireless.security.open.SecurityGuardManager.class);
                        if (object != null) {
                            result.code = "SUCCESS";
                            return;
                        }
                    }
                }
            }

        } catch (Throwable throwable) {
            result.code = "Exception";
            result.message = throwable.getMessage();
        }
        result.code = "FAIL_INIT";
        result.message = "无线保镖未正常初始化";
    }

    @Override
    public Result getResult() {
        result.tag = "无线保镖";
        result.type = Type.COREENV;
        return result;
    }
}
