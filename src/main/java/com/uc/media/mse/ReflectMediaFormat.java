/*
 * Resolves the Apollo MediaFormat class and the seven methods ReflectFormat calls on it, once, and
 * hands them out through static getters. init is the entry point, and ReflectFormat's factories
 * call it before using any handle. The getters return the handles as last assigned, so after a
 * failed init some may be null.
 */
package com.uc.media.mse;

import android.util.Log;

import com.uc.media.util.ReflectionUtils;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

abstract class ReflectMediaFormat {
    /**
     * True only if every method was found.
     */
    private static boolean initialized;
    /**
     * Set before the lookup starts, so even a failed attempt is never repeated; later calls just
     * return initialized.
     */
    private static boolean initAttempted;

    private static Class formatClass;
    private static Method createAudioFormatMethod;
    private static Method createVideoFormatMethod;
    private static Method containsKeyMethod;
    private static Method getIntegerMethod;
    private static Method setIntegerMethod;
    private static Method setByteBufferMethod;
    private static Method getStringMethod;

    public static boolean init() {
        if (initAttempted) {
            return initialized;
        }
        initialized = false;
        initAttempted = true;
        // Going through ApolloClassResolver may trigger its one-time plugin load and
        // initialization if no earlier call has.
        formatClass = ApolloClassResolver.getApolloClass("com.UCMobile.Apollo.codec.MediaFormat");
        if (formatClass == null) {
            Log.e("ucmedia", "class com.UCMobile.Apollo.codec.MediaFormat not found.");
            return false;
        }

        try {
            // Integer.TYPE denotes primitive int, so these signatures match methods declared with
            // int parameters.
            createAudioFormatMethod = ReflectionUtils.getMethod(formatClass,
                    "createAudioFormat",
                    new Class[]{
                            String.class,
                            Integer.TYPE,
                            Integer.TYPE});
            createVideoFormatMethod = ReflectionUtils.getMethod(formatClass,
                    "createVideoFormat",
                    new Class[]{
                            String.class,
                            Integer.TYPE,
                            Integer.TYPE});
            containsKeyMethod = ReflectionUtils.getMethod(formatClass,
                    "containsKey",
                    new Class[]{
                            String.class});
            getIntegerMethod = ReflectionUtils.getMethod(formatClass,
                    "getInteger",
                    new Class[]{
                            String.class});
            setIntegerMethod = ReflectionUtils.getMethod(formatClass,
                    "setInteger",
                    new Class[]{
                            String.class,
                            Integer.TYPE});
            setByteBufferMethod = ReflectionUtils.getMethod(formatClass,
                    "setByteBuffer",
                    new Class[]{
                            String.class,
                            ByteBuffer.class});
            getStringMethod = ReflectionUtils.getMethod(formatClass,
                    "getString",
                    new Class[]{
                            String.class});
        } catch (Exception e) {
            // Any lookup failure leaves initialized false, and because initAttempted is already
            // set, init keeps returning false; handles found before the failure stay assigned.
            Log.e("ucmedia", "Exception happened: " + e);
            e.printStackTrace();
            return false;
        }
        initialized = true;
        return true;
    }

    public static Method getCreateAudioFormatMethod() {
        return createAudioFormatMethod;
    }

    public static Method getCreateVideoFormatMethod() {
        return createVideoFormatMethod;
    }

    public static Method getContainsKeyMethod() {
        return containsKeyMethod;
    }

    public static Method getGetIntegerMethod() {
        return getIntegerMethod;
    }

    public static Method getSetIntegerMethod() {
        return setIntegerMethod;
    }

    public static Method getSetByteBufferMethod() {
        return setByteBufferMethod;
    }

    public static Method getGetStringMethod() {
        return getStringMethod;
    }
}
