/*
 * Codec operations shared by the platform-backed wrapper and the reflection-backed Apollo codec,
 * so callers can drive either through one interface. Formats and buffer info travel as
 * MediaFormatView and BufferInfoHolder instead of platform types.
 */
package com.uc.media.mse;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.nio.ByteBuffer;

public interface MediaCodecApi {
    int dequeueInputBuffer(long timeoutUs);

    /**
     * Implementations expect the holder type that matches them; MediaCodecWrapper casts it to
     * BufferInfoWrapper.
     */
    int dequeueOutputBuffer(BufferInfoHolder info, long timeoutUs);

    ByteBuffer getInputBuffer(int index);

    void release();

    void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags);

    void queueSecureInputBuffer(int index, int offset, MediaCodec.CryptoInfo info, long presentationTimeUs);

    void releaseOutputBuffer(int index, boolean render);

    void setCallback(MediaCodec.Callback cb, Handler handler);

    void setParameters(Bundle params);

    void setOutputSurface(Surface surface);

    /**
     * The format must likewise be the implementation's own wrapper type.
     */
    void configure(MediaFormatView format, Surface surface, MediaCrypto crypto, int flags);

    ByteBuffer getOutputBuffer(int index);

    ByteBuffer[] getOutputBuffers();

    ByteBuffer[] getInputBuffers();

    MediaCodecInfo getCodecInfo();

    MediaFormatView getInputFormat();

    MediaFormatView getOutputFormat();

    void flush();

    String getName();

    void start();

    void stop();
}
