/*
 * Common view of codec output buffer metadata, so platform and Apollo buffer info can be handled
 * alike.
 */
package com.uc.media.mse;

public interface BufferInfoHolder {
    int getFlags();

    void set(int newOffset, int newSize, long newTimeUs, int newFlags);

    long getPresentationTimeUs();

    int getOffset();

    int size();
}
