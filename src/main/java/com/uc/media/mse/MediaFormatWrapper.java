/*
 * Wraps a platform MediaFormat behind MediaFormatView and forwards every call to it. The format is
 * either passed to the public constructor or built by the static audio and video factories.
 */
package com.uc.media.mse;

import android.media.MediaFormat;

import java.nio.ByteBuffer;

public final class MediaFormatWrapper implements MediaFormatView {
    private MediaFormat format;

    public MediaFormatWrapper(MediaFormat mediaFormat) {
        format = mediaFormat;
    }

    public static MediaFormatWrapper createAudioFormat(String mime,
                                                       int sampleRate,
                                                       int channelCount) {
        // The private constructor leaves format null; the factory assigns it right after, so
        // instances leave here with a format set.
        MediaFormatWrapper wrapper = new MediaFormatWrapper();
        wrapper.format = MediaFormat.createAudioFormat(mime, sampleRate, channelCount);
        return wrapper;
    }

    public static MediaFormatWrapper createVideoFormat(String mime,
                                                       int width,
                                                       int height) {
        MediaFormatWrapper wrapper = new MediaFormatWrapper();
        wrapper.format = MediaFormat.createVideoFormat(mime, width, height);
        return wrapper;
    }

    @Override
    public final boolean containsKey(String name) {
        return format.containsKey(name);
    }

    /**
     * MediaCodecWrapper.configure reads this to hand the platform format to MediaCodec.
     */
    public final MediaFormat getFormat() {
        return format;
    }

    @Override
    public final void setInteger(String name, int value) {
        format.setInteger(name, value);
    }

    @Override
    public final int getInteger(String name) {
        return format.getInteger(name);
    }

    @Override
    public final void setByteBuffer(String name, ByteBuffer bytes) {
        format.setByteBuffer(name, bytes);
    }

    @Override
    public final String getMime() {
        return format.getString(MediaFormat.KEY_MIME);
    }

    private MediaFormatWrapper() {}
}
