/*
 * Adapts the platform MediaCodec.BufferInfo to BufferInfoHolder; each method reads or writes the
 * one instance created with the wrapper.
 */
package com.uc.media.mse;

import android.media.MediaCodec;

public final class BufferInfoWrapper implements BufferInfoHolder {
    private MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();

    @Override
    public final int getFlags() {
        return info.flags;
    }

    @Override
    public final void set(int newOffset, int newSize, long newTimeUs, int newFlags) {
        info.set(newOffset, newSize, newTimeUs, newFlags);
    }

    @Override
    public final long getPresentationTimeUs() {
        return info.presentationTimeUs;
    }

    @Override
    public final int getOffset() {
        return info.offset;
    }

    /**
     * MediaCodecWrapper passes this instance to the platform dequeueOutputBuffer, which fills its
     * fields.
     */
    public final MediaCodec.BufferInfo getInfo() {
        return info;
    }

    @Override
    public final int size() {
        return info.size;
    }
}
