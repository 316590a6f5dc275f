/*
 * Owns one native drawing context handle, draws rectangles through it with a parameter buffer, and
 * releases it on close. Zero in the handle marks a closed context: drawing then throws, and
 * finalization reports a leak if the handle was never released.
 */
package com.taobao.tixel.graphics.opengl;

import com.taobao.drabelor.tracking.AbstractTracker;

import app.render2.ImageRenderContext;

import java.nio.ByteBuffer;

public
class NativeDraw2DContext extends ImageRenderContext
{
    /**
     * Zero means closed; close resets it so a second close does nothing.
     */
    public long nativeContext;

    public final AbstractTracker errorReporter;

    public NativeDraw2DContext(long nativeContext, AbstractTracker errorReporter)
    {
        this.nativeContext = nativeContext;

        this.errorReporter = errorReporter;
    }

    @Override
    public void close()
    {
        long context = this.nativeContext;
        if (0 != context) {
            // Disposed first and then cleared, so disposal happens at most once.
            nDispose(context);
            nativeContext = 0;
        }
    }

    @Override
    public void doDrawRect(ByteBuffer buffer)
    {
        // Throws NullPointerException once the context is closed, before native code can see a
        // zero handle.
        ensureOpen();

        nDoDrawRect(nativeContext, buffer);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void finalize()
    {
        // Only reports the leak; the native context is not disposed here.
        if (0 != nativeContext) {
            errorReporter.sendNativeLeak(this);
        }
    }

    public final void ensureOpen()
    {
        if (0 == nativeContext) {
            throw new NullPointerException();
        }
    }

    private static native void nDispose(long context);
    private static native void nDoDrawRect(long context, ByteBuffer buffer);
}
