/*
 * Implements MediaCodecApi by delegating each call to one platform MediaCodec, created in the
 * constructor either by codec name or by mime type as a decoder or an encoder. Formats and buffer
 * info are converted to and from the MediaFormatView and BufferInfoHolder wrappers. MediaCodec
 * crypto errors from queueing and configuring are rethrown as CodecCryptoException with the same
 * error code and message.
 */
package com.uc.media.mse;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

final class MediaCodecWrapper implements MediaCodecApi {
    /**
     * Created once in the constructor and never replaced; every call forwards to it.
     */
    private MediaCodec codec;

    public MediaCodecWrapper(String type, boolean isDecoder, boolean isCodecName)
            throws IOException {
        // isCodecName takes precedence: type is then an exact codec name and isDecoder is ignored,
        // as with CodecFactory.createByCodecName passing (name, true, true).
        if (isCodecName) {
            codec = MediaCodec.createByCodecName(type);
        } else {
            if (isDecoder) {
                codec = MediaCodec.createDecoderByType(type);
            } else {
                codec = MediaCodec.createEncoderByType(type);
            }
        }
    }

    @Override
    public final void setCallback(MediaCodec.Callback cb, Handler handler) {
        codec.setCallback(cb, handler);
    }

    @Override
    public final ByteBuffer[] getOutputBuffers() {
        return codec.getOutputBuffers();
    }

    @Override
    public final MediaFormatView getInputFormat() {
        // Each call wraps the platform format in a new wrapper.
        MediaFormat format = codec.getInputFormat();
        return new MediaFormatWrapper(format);
    }

    @Override
    public final MediaFormatView getOutputFormat() {
        MediaFormat format = codec.getOutputFormat();
        return new MediaFormatWrapper(format);
    }

    @Override
    public final int dequeueInputBuffer(long timeoutUs) {
        return codec.dequeueInputBuffer(timeoutUs);
    }

    @Override
    public final ByteBuffer getOutputBuffer(int index) {
        return codec.getOutputBuffer(index);
    }

    @Override
    public final void release() {
        codec.release();
    }

    @Override
    public final ByteBuffer getInputBuffer(int index) {
        return codec.getInputBuffer(index);
    }

    @Override
    public final void queueInputBuffer(int index,
                                       int offset,
                                       int size,
                                       long presentationTimeUs,
                                       int flags) {
        try {
            codec.queueInputBuffer(index, offset, size, presentationTimeUs, flags);
        } catch (MediaCodec.CryptoException e) {
            // The platform crypto error becomes CodecCryptoException with its code and message
            // kept, so the failure surfaces as the codec-independent type.
            throw new CodecCryptoException(
                    e.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public final void setParameters(Bundle params) {
        codec.setParameters(params);
    }

    @Override
    public final void queueSecureInputBuffer(int index,
                                             int offset,
                                             MediaCodec.CryptoInfo info,
                                             long presentationTimeUs) {
        try {
            // The flags argument of the platform call is always 0.
            codec.queueSecureInputBuffer(index, offset, info, presentationTimeUs, 0);
        } catch (MediaCodec.CryptoException e) {
            throw new CodecCryptoException(
                    e.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public final void releaseOutputBuffer(int index, boolean render) {
        codec.releaseOutputBuffer(index, render);
    }

    @Override
    public final int dequeueOutputBuffer(BufferInfoHolder info, long timeoutUs) {
        // Only BufferInfoWrapper is accepted; any other holder, such as ReflectBufferInfo, throws
        // ClassCastException here.
        BufferInfoWrapper wrapper = (BufferInfoWrapper) info;
        return codec.dequeueOutputBuffer(wrapper.getInfo(), timeoutUs);
    }

    @Override
    public final void configure(MediaFormatView format,
                                Surface surface,
                                MediaCrypto crypto,
                                int flags) {
        // Only MediaFormatWrapper is accepted; a ReflectFormat throws ClassCastException.
        MediaFormatWrapper wrapper = (MediaFormatWrapper)format;
        try {
            codec.configure(wrapper.getFormat(), surface, crypto, flags);
        } catch (MediaCodec.CryptoException e) {
            throw new CodecCryptoException(
                    e.getErrorCode(), e.getMessage());
        }
    }

    @Override
    public final void setOutputSurface(Surface surface) {
        codec.setOutputSurface(surface);
    }

    @Override
    public final ByteBuffer[] getInputBuffers() {
        return codec.getInputBuffers();
    }

    @Override
    public final MediaCodecInfo getCodecInfo() {
        return codec.getCodecInfo();
    }

    @Override
    public final void flush() {
        codec.flush();
    }

    @Override
    public final String getName()  {
        // Falls back to "unknown" when the platform call throws, so getName never propagates an
        // exception.
        String name = "unknown";
        try {
            name = codec.getName();
        } catch (Exception e) {
        }
        return name;
    }

    @Override
    public final void start() {
        codec.start();
    }

    @Override
    public final void stop() {
        codec.stop();
    }
}
