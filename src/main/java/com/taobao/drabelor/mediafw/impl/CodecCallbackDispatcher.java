/*
 * Routes codec events and pipeline control messages onto one looper thread and forwards each one
 * to the owning MediaCodecNode. Each post method runs the matching dispatch method inline when
 * called on the handler's thread. From any other thread it queues a message holding the buffer id,
 * BufferInfo, format or exception, and handleMessage unpacks that message and calls the same
 * dispatch method. Start, stop, unrealize and end of stream reach handleMessage only as empty
 * messages sent through sendMessage. Subclasses supply buffer access and start.
 */
package com.taobao.drabelor.mediafw.impl;

import com.taobao.taopai.mediafw.impl.MediaCodecNode;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Surface;

import androidx.annotation.CallSuper;

import app.util.android.ThreadUtils;

import media.pipeline.CodecController;

import java.nio.ByteBuffer;

public abstract class CodecCallbackDispatcher
    implements CodecController, Handler.Callback
{
    /**
     * handleMessage switches on these codes; a message with any other code is consumed without
     * action.
     */
    public static final int WHAT_INPUT_BUFFER_AVAILABLE = 0;
    public static final int WHAT_OUTPUT_BUFFER_AVAILABLE = 1;
    public static final int WHAT_OUTPUT_FORMAT_CHANGED = 3;
    public static final int WHAT_SEND_END_OF_STREAM = 4;
    public static final int WHAT_START = 6;
    public static final int WHAT_STOP = 7;
    public static final int WHAT_ERROR = 8;
    public static final int WHAT_UNREALIZE = 9;

    public MediaCodec codec;
    public Handler handler;
    public MediaCodecNode owner;

    public CodecCallbackDispatcher(MediaCodec codec, MediaCodecNode owner, Looper looper)
    {
        this.codec = codec;
        // The handler delivers to this object's handleMessage on the given looper, so every call
        // to owner happens on that looper's thread, whether it comes from a queued message or an
        // inline post.
        handler = new Handler(looper, this);
        this.owner = owner;
    }

    public void postError(final Exception e)
    {
        // An inline call avoids a queue hop; from another thread the exception travels in msg.obj.
        if (ThreadUtils.isCurrentThread(handler)) {
            dispatchError(e);
        } else {
            handler.obtainMessage(WHAT_ERROR, e).sendToTarget();
        }
    }

    public void postInputBufferAvailable(final int id)
    {
        if (ThreadUtils.isCurrentThread(handler)) {
            dispatchInputBufferAvailable(id);
        } else {
            // The buffer id rides in arg1; arg2 is unused.
            handler.obtainMessage(WHAT_INPUT_BUFFER_AVAILABLE, id, 0).sendToTarget();
        }
    }

    public void postOutputBufferAvailable(final int id, MediaCodec.BufferInfo info)
    {
        if (ThreadUtils.isCurrentThread(handler)) {
            dispatchOutputBufferAvailable(id, info);
        } else {
            // Message stores the BufferInfo reference in obj, so the caller must not reuse that
            // instance for another buffer before this message is handled.
            handler.obtainMessage(WHAT_OUTPUT_BUFFER_AVAILABLE, id, 0, info).sendToTarget();
        }
    }

    public void postOutputFormatChanged(MediaFormat format)
    {
        if (ThreadUtils.isCurrentThread(handler)) {
            dispatchOutputFormatChanged(format);
        } else {
            handler.obtainMessage(WHAT_OUTPUT_FORMAT_CHANGED, format).sendToTarget();
        }
    }

    /**
     * Subclasses that override must call super, or these codes stop reaching the owner.
     */
    @CallSuper
    @Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what) {
            case WHAT_START:
                dispatchStart();
                break;

            case WHAT_UNREALIZE:
                dispatchUnrealize();
                break;

            case WHAT_STOP:
                dispatchStop();
                break;

            case WHAT_INPUT_BUFFER_AVAILABLE:
                final int id = msg.arg1;
                dispatchInputBufferAvailable(id);
                break;

            case WHAT_OUTPUT_BUFFER_AVAILABLE:
                dispatchOutputBufferAvailable(msg.arg1, (MediaCodec.BufferInfo) msg.obj);
                break;

            case WHAT_OUTPUT_FORMAT_CHANGED:
                MediaFormat format = (MediaFormat)msg.obj;
                dispatchOutputFormatChanged(format);
                break;

            case WHAT_ERROR:
                dispatchError((Exception)msg.obj);
                break;

            case WHAT_SEND_END_OF_STREAM:
                dispatchSendEndOfStream();
                break;
        }
        // Returns true for every message, unknown codes included, so the Handler treats each one
        // as handled.
        return true;
    }

    /**
     * Does nothing here; the owner's stop path runs when a WHAT_STOP message arrives through
     * sendMessage.
     */
    @Override
    public void stop()
    {
    }

    @Override
    public void sendMessage(int what)
    {
        // Always queued, even on the handler thread, so the control step runs after the current
        // callback returns.
        handler.sendEmptyMessage(what);
    }

    @Override
    public abstract ByteBuffer getInputBuffer(int id);

    @Override
    public abstract ByteBuffer getOutputBuffer(int id);

    @Override
    public abstract void releaseOutputBuffer(int id, long when);

    @Override
    public abstract Surface start();

    /**
     * Each dispatch method only forwards to owner and runs on whatever thread calls it, which is
     * the handler thread when reached through a post method or handleMessage.
     */
    public final void dispatchStop()
    {
        owner.dispatchStop();
    }

    public final void dispatchUnrealize()
    {
        owner.dispatchUnrealize();
    }

    public final void dispatchStart()
    {
        owner.dispatchStart();
    }

    public final void dispatchError(Exception exception)
    {
        owner.dispatchError(exception);
    }

    public final void dispatchInputBufferAvailable(int id)
    {
        owner.dispatchInputBufferAvailable(id);
    }

    public final void dispatchOutputFormatChanged(MediaFormat format)
    {
        owner.dispatchOutputFormatChanged(format);
    }

    public final void dispatchOutputBufferAvailable(int id, MediaCodec.BufferInfo info)
    {
        owner.dispatchOutputBufferAvailable(id, info);
    }

    public final void dispatchSendEndOfStream()
    {
        owner.dispatchSendEndOfStream();
    }
}
