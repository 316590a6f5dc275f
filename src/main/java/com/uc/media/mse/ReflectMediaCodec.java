/*
 * Drives a MediaCodec-like decoder from the Apollo library without compiling against it. The
 * constructor loads the class through ApolloClassResolver and creates a decoder, and every
 * interface method funnels through call, which finds a public method by name and argument count,
 * caches it and invokes it on that decoder. Failures other than unchecked exceptions thrown by the
 * decoder are logged and become null, which the typed wrappers turn into -1, null or a default
 * value. Format and buffer-info arguments are unwrapped to the Apollo objects they hold before
 * being passed on.
 */
package com.uc.media.mse;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;

/**
 * MediaCodecApi over the Apollo MediaCodec, reached only through reflection: each call goes to the
 * Apollo method of the same name and argument count. It takes the ReflectBufferInfo and
 * ReflectFormat of its own backend.
 */
final class ReflectMediaCodec implements MediaCodecApi {
    /**
     * The Apollo MediaCodec class; every lookup in call searches its public methods.
     */
    private final Class codecClass;
    /**
     * The decoder every call is invoked on; construction throws rather than leave it null.
     */
    private final Object codec;
    /** Methods already looked up, by name and argument count: the buffer calls run once per frame. */
    private final java.util.Map<String, Method> methods = new java.util.concurrent.ConcurrentHashMap<>();

    /**
     * Creates an Apollo decoder for mime; a missing Apollo class or a failed creation surfaces as
     * IOException.
     */
    public ReflectMediaCodec(String mime) throws IOException {
        codecClass = ApolloClassResolver.getApolloClass("com.UCMobile.Apollo.MediaCodec");
        if (codecClass == null) {
            throw new IOException("class com.UCMobile.Apollo.MediaCodec not found.");
        }
        // Here codec is still null, so invoke has no receiver: this succeeds only if
        // createDecoderByType is static, otherwise the failure is logged, null returns and the
        // IOException below is thrown.
        codec = call("createDecoderByType", mime);
        if (codec == null) {
            throw new IOException("Apollo createDecoderByType failed: " + mime);
        }
    }

    private Object call(String name, Object... args) {
        // For example, call("queueInputBuffer", 1, 0, 512, 0L, 0) is cached under
        // "queueInputBuffer/5"; overloads with the same argument count share a key, and the first
        // one getMethods returns is kept.
        String key = name + "/" + args.length;
        Method method = methods.get(key);
        if (method == null) {
            // The scan runs only on a cache miss; a name that is never found is scanned for again
            // on each call, since nothing is cached for it.
            for (Method m : codecClass.getMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    method = m;
                    methods.put(key, m);
                    break;
                }
            }
        }
        if (method == null) {
            Log.e("ucmedia", "ApolloMediaCodec has no method " + name);
            return null;
        }
        try {
            // invoke unboxes the boxed arguments to the target's primitive parameters; a type
            // mismatch raises IllegalArgumentException, which the second catch logs.
            return method.invoke(codec, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // Unchecked exceptions thrown by the decoder are rethrown unwrapped, so callers see
            // them as from a direct call; checked exceptions and Errors are only logged.
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            Log.e("ucmedia", "ApolloMediaCodec." + name + " failed: " + cause);
        } catch (Exception e) {
            Log.e("ucmedia", "ApolloMediaCodec." + name + " failed: " + e);
        }
        return null;
    }

    /**
     * A missing or non-Integer result becomes -1, so a failed call looks to the dequeue callers
     * like MediaCodec.INFO_TRY_AGAIN_LATER.
     */
    private static int toInt(Object value) {
        return value instanceof Integer ? (Integer) value : -1;
    }

    @Override
    public final int dequeueInputBuffer(long timeoutUs) {
        return toInt(call("dequeueInputBuffer", timeoutUs));
    }

    @Override
    public final int dequeueOutputBuffer(BufferInfoHolder info, long timeoutUs) {
        // A holder from the platform backend causes a ClassCastException here.
        return toInt(call("dequeueOutputBuffer", ((ReflectBufferInfo) info).getInfo(), timeoutUs));
    }

    @Override
    public final ByteBuffer getInputBuffer(int index) {
        return (ByteBuffer) call("getInputBuffer", index);
    }

    @Override
    public final void release() {
        call("release");
    }

    @Override
    public final void queueInputBuffer(int index, int offset, int size, long presentationTimeUs, int flags) {
        call("queueInputBuffer", index, offset, size, presentationTimeUs, flags);
    }

    @Override
    public final void queueSecureInputBuffer(int index, int offset, MediaCodec.CryptoInfo info, long presentationTimeUs) {
        // The Apollo method takes a trailing 0 after the timestamp, so it is looked up as
        // queueSecureInputBuffer/5.
        call("queueSecureInputBuffer", index, offset, info, presentationTimeUs, 0);
    }

    @Override
    public final void releaseOutputBuffer(int index, boolean render) {
        call("releaseOutputBuffer", index, render);
    }

    @Override
    public final void setCallback(MediaCodec.Callback cb, Handler handler) {
        call("setCallback", cb, handler);
    }

    @Override
    public final void setParameters(Bundle params) {
        call("setParameters", params);
    }

    @Override
    public final void setOutputSurface(Surface surface) {
        call("setOutputSurface", surface);
    }

    @Override
    public final void configure(MediaFormatView format, Surface surface, MediaCrypto crypto, int flags) {
        // Only a ReflectFormat is accepted; a MediaFormatWrapper causes a ClassCastException.
        call("configure", ((ReflectFormat) format).getFormat(), surface, crypto, flags);
    }

    @Override
    public final ByteBuffer getOutputBuffer(int index) {
        return (ByteBuffer) call("getOutputBuffer", index);
    }

    @Override
    public final ByteBuffer[] getOutputBuffers() {
        return (ByteBuffer[]) call("getOutputBuffers");
    }

    @Override
    public final ByteBuffer[] getInputBuffers() {
        return (ByteBuffer[]) call("getInputBuffers");
    }

    @Override
    public final MediaCodecInfo getCodecInfo() {
        Object info = call("getCodecInfo");
        // Anything other than a MediaCodecInfo, including null from a failed call, becomes null.
        return info instanceof MediaCodecInfo ? (MediaCodecInfo) info : null;
    }

    @Override
    public final MediaFormatView getInputFormat() {
        // A failed call still yields a ReflectFormat, one wrapping null, not a null result.
        return new ReflectFormat(call("getInputFormat"));
    }

    @Override
    public final MediaFormatView getOutputFormat() {
        return new ReflectFormat(call("getOutputFormat"));
    }

    @Override
    public final void flush() {
        call("flush");
    }

    @Override
    public final String getName() {
        Object name = call("getName");
        // Falls back to "unknown" when the call fails or returns null.
        return name == null ? "unknown" : name.toString();
    }

    @Override
    public final void start() {
        call("start");
    }

    @Override
    public final void stop() {
        call("stop");
    }
}
