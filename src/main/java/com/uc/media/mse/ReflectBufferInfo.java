/*
 * Implements BufferInfoHolder over an instance of the Apollo BufferInfo class, reading its fields
 * and calling its set method through reflection. The static initializer runs
 * BufferInfoReflector.init the first time the class is used, so lookup is done before any instance
 * is built. If the class resolved but creating an instance failed, info stays null, so each
 * getter's field read fails and it logs and returns 0.
 */
package com.uc.media.mse;

import android.util.Log;

import com.uc.media.util.ReflectionUtils;

import java.lang.reflect.Field;

public final class ReflectBufferInfo implements BufferInfoHolder {
    /**
     * The Apollo BufferInfo instance; null when reflector initialization or instantiation failed.
     */
    private Object info;

    static {
        BufferInfoReflector.init();
    }

    public ReflectBufferInfo() {
        // Without a resolved class and set method, no instance is attempted.
        if (!BufferInfoReflector.isInitialized()) {
            Log.e("ucmedia", "ApolloBufferInfo init failed!");
            return;
        }

        try {
            info = BufferInfoReflector.getBufferInfoClass().newInstance();
        } catch (Exception e) {
            Log.e("ucmedia", "Create ApolloBufferInfo failed! Exception: " + e);
        }
    }

    @Override
    public final int getFlags() {
        // Fields are looked up by name on each call, and any read failure yields 0, which cannot
        // be told apart from a real zero value.
        Field field = ReflectionUtils.getField(
                BufferInfoReflector.getBufferInfoClass(), "flags");

        try {
            return field.getInt(info);
        } catch (Exception e) {
            Log.e("ucmedia", "ApolloBufferInfo Get 'flags' filed failed!");
        }
        return 0;
    }

    @Override
    public final long getPresentationTimeUs() {
        Field field = ReflectionUtils.getField(
                BufferInfoReflector.getBufferInfoClass(), "presentationTimeUs");

        try {
            return field.getLong(info);
        } catch (Exception e) {
            Log.e("ucmedia", "ApolloBufferInfo Get 'presentationTimeUs' filed failed!");
        }
        return 0;
    }

    @Override
    public final int getOffset() {
        Field field = ReflectionUtils.getField(
                BufferInfoReflector.getBufferInfoClass(), "offset");

        try {
            return field.getInt(info);
        } catch (Exception e) {
            Log.e("ucmedia", "ApolloBufferInfo Get 'offset' filed failed!");
        }
        return 0;
    }

    @Override
    public final int size() {
        Field field = ReflectionUtils.getField(
                BufferInfoReflector.getBufferInfoClass(), "size");

        try {
            return field.getInt(info);
        } catch (Exception e) {
            Log.e("ucmedia", "ApolloBufferInfo Get 'size' filed failed!");
        }
        return 0;
    }

    @Override
    public final void set(int newOffset, int newSize, long newTimeUs, int newFlags) {
        // Values are boxed in the order offset, size, timeUs, flags to match the parameter types
        // that BufferInfoReflector.init looked up.
        ReflectionUtils.invoke(void.class,
                info,
                BufferInfoReflector.getSetMethod(),
                new Object[]{
                        newOffset,
                        newSize,
                        newTimeUs,
                        newFlags});
    }

    /**
     * Exposes the raw Apollo object, which is null if construction failed.
     */
    public final Object getInfo() {
        return info;
    }
}
