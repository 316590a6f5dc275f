/*
 * Implements MediaFormatView over an Apollo MediaFormat object, calling its methods through the
 * Method handles that ReflectMediaFormat resolves. The static factories run
 * ReflectMediaFormat.init first and return null if it fails. Instance methods use the cached
 * handles directly, so they rely on that init having succeeded.
 */
package com.uc.media.mse;

import android.util.Log;

import com.uc.media.util.ReflectionUtils;

import java.nio.ByteBuffer;

public final class ReflectFormat implements MediaFormatView {
    private Object format;

    public ReflectFormat(Object mediaFormat) {
        format = mediaFormat;
    }

    public static ReflectFormat createAudioFormat(String mime,
                                                  int sampleRate,
                                                  int channelCount) {
        // init runs its lookup only once, so after a failed attempt every later factory call
        // returns null at once without retrying.
        if (!ReflectMediaFormat.init()) {
            Log.e("ucmedia", "createAudioFormat: ApolloMediaFormat init failed!");
            return null;
        }

        ReflectFormat mediaFormat = new ReflectFormat();
        // A null target calls the Apollo createAudioFormat as a static method; the result is kept
        // as a plain Object.
        mediaFormat.format = ReflectionUtils.invoke(Object.class,
                null,
                ReflectMediaFormat.getCreateAudioFormatMethod(),
                new Object[]{
                        mime,
                        sampleRate,
                        channelCount});
        return mediaFormat;
    }

    public static ReflectFormat createVideoFormat(String mime,
                                                  int width,
                                                  int height) {
        if (!ReflectMediaFormat.init()) {
            Log.e("ucmedia", "createVideoFormat: ApolloMediaFormat init failed!");
            return null;
        }

        ReflectFormat mediaFormat = new ReflectFormat();
        mediaFormat.format = ReflectionUtils.invoke(Object.class,
                null,
                ReflectMediaFormat.getCreateVideoFormatMethod(),
                new Object[]{
                        mime,
                        width,
                        height});
        return mediaFormat;
    }

    @Override
    public final boolean containsKey(String name) {
        // Unboxing the returned Boolean means a null result throws NullPointerException.
        return (Boolean) ReflectionUtils.invoke(boolean.class,
                format,
                ReflectMediaFormat.getContainsKeyMethod(),
                new Object[]{
                        name});
    }


    public final Object getFormat() {
        return format;
    }


    @Override
    public final void setInteger(String name, int value) {
        ReflectionUtils.invoke(void.class,
                format,
                ReflectMediaFormat.getSetIntegerMethod(),
                new Object[]{
                        name,
                        value});
    }

    @Override
    public final int getInteger(String name) {
        // As in containsKey, a null Integer would throw NullPointerException when unboxed.
        return (Integer) ReflectionUtils.invoke(int.class,
                format,
                ReflectMediaFormat.getGetIntegerMethod(),
                new Object[]{
                        name});
    }

    @Override
    public final void setByteBuffer(String name, ByteBuffer bytes) {
        ReflectionUtils.invoke(void.class,
                format,
                ReflectMediaFormat.getSetByteBufferMethod(),
                new Object[]{
                        name,
                        bytes});
    }

    @Override
    public final String getMime() {
        // Reads the literal key "mime" through getString, the same key the platform KEY_MIME
        // constant names in MediaFormatWrapper.
        return (String) ReflectionUtils.invoke(String.class,
                format,
                ReflectMediaFormat.getGetStringMethod(),
                new Object[]{
                        "mime"});

    }

    /**
     * Used only by the factories, which set format right after construction.
     */
    private ReflectFormat() {}
}
