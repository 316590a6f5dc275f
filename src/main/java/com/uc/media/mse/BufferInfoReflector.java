/*
 * Looks up the Apollo BufferInfo class and its four-argument set method, then exposes both for
 * reflective use by ReflectBufferInfo.
 */
package com.uc.media.mse;

import android.util.Log;

import com.uc.media.util.ReflectionUtils;

import java.lang.reflect.Method;

abstract class BufferInfoReflector {

    private static Class bufferInfoClass;
    private static Method setMethod;
    /**
     * True only when both the class and the set method were found.
     */
    private static boolean initialized;

    public static void init() {
        bufferInfoClass = ApolloClassResolver.getApolloClass("com.UCMobile.Apollo.MediaCodec$BufferInfo");
        // A missing class leaves initialized false, so isInitialized reports the failure.
        if (bufferInfoClass == null) {
            return;
        }

        try {
            // Parameter types follow the order offset, size, timeUs, flags; Integer.TYPE and
            // Long.TYPE are the primitive int and long.
            setMethod = ReflectionUtils.getMethod(bufferInfoClass, "set", new Class[]{
                    Integer.TYPE,
                    Integer.TYPE,
                    Long.TYPE,
                    Integer.TYPE});
        } catch (Exception e) {
            Log.e("ucmedia", "Exception happened: " + e);
            e.printStackTrace();
            return;
        }

        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static Class getBufferInfoClass() {
        return bufferInfoClass;
    }

    public static Method getSetMethod() {
        return setMethod;
    }
}
