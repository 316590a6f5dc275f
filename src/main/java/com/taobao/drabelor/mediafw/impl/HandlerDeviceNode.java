/*
 * Node whose messages go to a shared RenderQueue rather than a handler of its own, and whose
 * render device comes from that queue. Message 5 is queued at teardown, from unrealize when bit
 * 0x40000000 of mode is set and from close otherwise.
 */
package com.taobao.drabelor.mediafw.impl;

import androidx.annotation.NonNull;

import app.util.android.ThreadUtils;

import com.taobao.taopai.mediafw.MediaContext;

import render.gl.RenderDevice;
import render.gl.RenderQueue;

import java.io.IOException;

public class HandlerDeviceNode
    extends MediaNodeBase
{
    public final RenderDevice device;
    public final RenderQueue handlerHost;
    public final int mode;

    public HandlerDeviceNode(@NonNull MediaContext context, @NonNull RenderQueue handlerHost)
    {
        this(context, handlerHost, 0);
    }

    public HandlerDeviceNode(@NonNull MediaContext context, @NonNull RenderQueue handlerHost, int mode)
    {
        super(context);
        this.mode = mode;
        this.handlerHost = handlerHost;
        this.device = handlerHost.getDevice();
    }

    private boolean isCloseOnRelease()
    {
        // Tests bit 30 of mode: mode 0x40000000 gives true, mode 0 gives false.
        return 0 != (mode & 0x40000000);
    }

    @Override
    public void sendMessage(int id)
    {
        // Coalesces: an id that is already queued for this node is not posted again.
        if (handlerHost.hasMessage(id, this)) {
            return;
        }
        handlerHost.postMessage(id, this);
    }

    @Override
    public final void postMessageWithArgs(int what, int arg1, int arg2, Object object)
    {
        if (null != object) {
            // Only integer arguments pass through the queue, so any non-null object is rejected
            // before posting.
            throw new IllegalArgumentException("object message is not supported");
        }
        handlerHost.postMessage(what,arg1,arg2,this);
    }

    @Override
    public int unrealize()
        throws Throwable
    {
        // With the bit set, teardown is queued here and 1 is returned instead of the base result;
        // close then posts nothing, so message 5 comes from only one of the two paths.
        if (isCloseOnRelease()) {
            handlerHost.postMessage(5, this);
            return 1;
        } else {
            return super.unrealize();
        }
    }

    @Override
    public void close()
        throws IOException
    {
        if (!isCloseOnRelease()) {
            handlerHost.postMessage(5, this);
        }
    }

    public void assertOnHandlerThread()
    {
        ThreadUtils.threadGuard(handlerHost.getHandler());
    }
}
