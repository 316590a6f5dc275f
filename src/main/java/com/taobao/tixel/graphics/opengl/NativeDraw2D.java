/*
 * Wraps a native 2D image-drawing instance, identified by a handle, as an ImageRenderer. The
 * constructor gets the handle and asks native code for the minimum parameter-buffer size.
 * createParameterSet allocates a direct buffer aligned to the native alignment. Each setter checks
 * a buffer's capacity and then writes one parameter into it through a native call. createContext
 * takes a buffer from the supplied factory and creates a native context, returned as a
 * NativeDraw2DContext, which draws with a filled parameter buffer.
 */
package com.taobao.tixel.graphics.opengl;

import androidx.annotation.NonNull;

import com.taobao.retrovk.opengl.ShaderCapability;
import com.taobao.drabelor.tracking.AbstractTracker;

import image.ImageScaleMode;

import app.render2.ImageRenderer;

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.Objects;
import java.util.concurrent.Callable;

public
class NativeDraw2D implements ImageRenderer
{
    public static final int VERSION_1 = 1;

    // Query Parameter
    private static final int QUERY_DEVICE_BUFFER_SIZE = 2;
    /**
     * Query identifiers passed to nQueryInteger: the size result becomes minBufferSize, and the
     * alignment result drives the padding in createParameterSet.
     */
    private static final int QUERY_DEVICE_BUFFER_ALIGNMENT = 3;

    // shader parameters
    private static final int PARAMETER_DST_RECT = 1;
    /**
     * Identifiers passed to nSetRectF that select which rectangle inside the parameter buffer is
     * written.
     */
    private static final int PARAMETER_SRC_RECT = 2;

    /**
     * Native instance from nGetInstance, nonzero once construction succeeds, and passed as the
     * first argument of every native call made by this class.
     */
    public final long handle;

    public final AbstractTracker errorReporter;

    /**
     * Called once per createContext to supply the buffer handed to nCreateContext.
     */
    public final Callable<ByteBuffer> bufferFactory;

    public final int shaderCapability;

    /**
     * Queried once at construction; every parameter setter rejects smaller buffers, and
     * createParameterSet sizes its allocation from it.
     */
    public final int minBufferSize;

    public NativeDraw2D(
            @NonNull Callable<ByteBuffer> bufferFactory,
            int instanceType,
            @ShaderCapability int shaderCapability,
            @NonNull AbstractTracker errorReporter)
    {
        // The factory is checked before any native instance is requested, so a null factory fails
        // without touching native code; errorReporter gets no such check.
        Objects.requireNonNull(bufferFactory);
        this.handle = nGetInstance(instanceType);
        // A zero handle means no instance exists for instanceType, reported as an illegal
        // argument.
        if (0 == handle) {
            throw new IllegalArgumentException();
        }

        this.errorReporter = errorReporter;
        this.bufferFactory = bufferFactory;
        this.shaderCapability = shaderCapability;

        // Queried only after the handle has been validated, since the query needs a live handle.
        minBufferSize = nQueryInteger(handle, QUERY_DEVICE_BUFFER_SIZE);
    }

    /**
     * Verify if the buffer has enough capacity
     */
    public final void checkCapacity(ByteBuffer buffer)
    {
        Objects.requireNonNull(buffer);

        // Only capacity is compared, not the bytes remaining, so position and limit do not matter;
        // a buffer of exactly minBufferSize passes.
        if (buffer.capacity() < minBufferSize) {
            throw new BufferOverflowException();
        }
    }

    /**
     * {@inheritDoc}
     * {@see ImageRenderer#createParameterSet}
     */
    @Override
    public ByteBuffer createParameterSet()
    {
        // The alignment is queried on each call rather than stored.
        final int alignment = nQueryInteger(handle, QUERY_DEVICE_BUFFER_ALIGNMENT);

        // The extra alignment - 1 bytes guarantee an aligned start with at least minBufferSize
        // bytes after it; for example size 256 and alignment 16 allocate 271 bytes.
        final ByteBuffer buffer = ByteBuffer.allocateDirect(minBufferSize + alignment - 1);

        final long address = nGetDirectBufferAddress(buffer);

        // Rounds the address up to the next multiple of alignment, which the mask requires to be a
        // power of two, then subtracts the address; for example address 0x1003 and alignment 16
        // give 0x1010, so the offset is 13.
        final long offset =
            ((alignment + address - 1) & ~((long)(alignment - 1))) - address;

        if (offset > 0) {
            buffer.position((int)offset);
            // The slice starts at the aligned byte and keeps the rest of the buffer, 271 - 13 =
            // 258 bytes in the example, so it still covers minBufferSize.
            return buffer.slice();
        }

        // Already aligned: the whole buffer is returned, including its alignment - 1 spare bytes.
        return buffer;
    }

    @Override
    public void setDstRect(ByteBuffer buffer, float left, float top, float width, float height)
    {
        checkCapacity(buffer);

        // The int result of nSetRectF is discarded.
        nSetRectF(handle, buffer, PARAMETER_DST_RECT, left, top, width, height);
    }

    @Override
    public void setImageLayout(ByteBuffer buffer, int width, int height, int stride, int uv_plane_offset, ImageScaleMode scaleMode)
    {
        checkCapacity(buffer);

        int colorModel;
        boolean fullRange;
        // Without a scale mode the layout falls back to color model 2 and limited range; with one,
        // full range is chosen only when its fullRange field equals exactly 1.
        if (null != scaleMode) {
            colorModel = scaleMode.colorModel;
            fullRange = 1 == scaleMode.fullRange;
        }
        else {
            colorModel = 2;
            fullRange = false;
        }

        nSetImageLayout(handle, buffer, width, height, stride, uv_plane_offset, fullRange, colorModel);
    }

    @Override
    public void setImageTexture(ByteBuffer buffer, int unit, int texture, float[] matrix)
    {
        checkCapacity(buffer);

        nSetImageTexture(handle, buffer, unit, texture, matrix);
    }

    @Override
    public void setOutputLayout(ByteBuffer buffer, int width, int height, int stride, ImageScaleMode scaleMode)
    {
        checkCapacity(buffer);

        // Same defaulting as setImageLayout, but the output layout takes no UV plane offset.
        int colorModel;
        boolean fullRange;
        if (null != scaleMode) {
            colorModel = scaleMode.colorModel;
            fullRange = 1 == scaleMode.fullRange;
        }
        else {
            colorModel = 2;
            fullRange = false;
        }

        nSetOutputLayout(handle, buffer, width, height, stride, fullRange, colorModel);
    }

    /**
     * {@inheritDoc}
     * {@see ImageRenderer#setSrcRect}
     */
    @Override
    public void setSrcRect(ByteBuffer buffer, float left, float top, float width, float height)
    {
        checkCapacity(buffer);

        nSetRectF(handle, buffer, PARAMETER_SRC_RECT, left, top, width, height);
    }

    @Override
    public NativeDraw2DContext createContext()
    {
        Callable<ByteBuffer> bufferFactory = this.bufferFactory;

        ByteBuffer buffer;
        try {
            buffer = bufferFactory.call();
        }
        catch (Exception e) {
            // A failing factory is reported and yields null instead of an exception, so callers
            // must handle a null context.
            errorReporter.sendError(e);
            return null;
        }

        // A factory that returns null, rather than throwing, surfaces as a NullPointerException
        // and is not reported.
        Objects.requireNonNull(buffer);
        final long contextHandle = nCreateContext(handle, buffer, shaderCapability);

        // A zero context handle from native code is reported as memory exhaustion.
        if (0 == contextHandle) {
            throw new OutOfMemoryError();
        }

        // The returned object owns the native context handle and releases it in close.
        return new NativeDraw2DContext(contextHandle, errorReporter);
    }

    private static native long nCreateContext(long draw, ByteBuffer buffer, @ShaderCapability int shaderCapability);
    private static native long nGetDirectBufferAddress(ByteBuffer buffer);
    private static native long nGetInstance(int version);
    private static native int nQueryInteger(long draw, int parameter);
    private static native void nSetImageLayout(long draw, ByteBuffer buffer, int width, int height, int stride, int uv_plane_offset, boolean fullRange, int colorModel);
    private static native void nSetImageTexture(long draw, ByteBuffer buffer, int frameIndex, int textureTarget, float[] coorMatrix);
    private static native void nSetOutputLayout(long draw, ByteBuffer buffer, int width, int height, int stride, boolean fullRange, int colorModel);
    private static native int nSetRectF(long draw, ByteBuffer buffer, int parameter, float left, float top, float width, float height);
}
