// Stand-in for the map vendor's SDK (com.amap.api.mapcore.util.ReflectionUtil): builds the named
// class when the app holds it, else the given built-in class, with the given constructor arguments.
package com.amap.api.mapcore.util;

import android.content.Context;

public class ReflectionUtil {
    public static Object loadInstance(Context context, Object sdkInfo, String className, Class<?> builtIn,
                                      Class<?>[] paramTypes, Object[] args) throws Exception {
        Class<?> type;
        try {
            type = Class.forName(className);
        } catch (ClassNotFoundException e) {
            type = builtIn;
        }
        return type.getConstructor(paramTypes).newInstance(args);
    }
}
