/*
 * Runs all work for one rendering context on a Looper thread through an Android Handler.
 * Runnables, Callables and messages are posted to the handler. Messages carry their own
 * Handler.Callback as obj, and handleMessage routes them back to it. Calls that touch the context
 * directly, making a surface current or swapping buffers, first check they are on the handler's
 * thread, then pass this queue's contextId to the backend.
 */
package render.gl;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.taobao.taopai.exception.CalledFromWrongThreadException;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import app.util.android.ThreadUtils;

public final class RenderQueue implements Handler.Callback {
    public final RenderBackend backend;
    public final int contextId;
    public final RenderDevice device;
    public final Handler handler;

    public RenderQueue(
        int contextId,
        final Looper looper,
        final RenderBackend backend,
        final RenderDevice device
    ) {
        this.backend = backend;
        this.contextId = contextId;
        this.device = device;
        // Passing this as the callback sends messages posted without their own Runnable to
        // handleMessage.
        this.handler = new Handler(looper, this);
    }

    public final void checkThread() throws CalledFromWrongThreadException {
        // Throws unless the caller is on the handler's thread, because GL context calls are only
        // valid there.
        if (!ThreadUtils.isCurrentThread(handler)) {
            throw new CalledFromWrongThreadException();
        }
    }

    public boolean commit(RenderOutput surface) throws CalledFromWrongThreadException {
        checkThread();
        return backend.swapBuffers(contextId, surface);
    }

    public GpuSync createFenceSync() {
        // Fence syncs need ES3 fence support on the device; otherwise this throws rather than
        // returning a sync that cannot work.
        if (!this.device.getDescription().hasFenceSyncES3()) {
            throw new UnsupportedOperationException("fence sync not supported");
        }
        return new FenceSync(this);
    }

    public void enqueue(Runnable action) {
        handler.post(action);
    }

    public void enqueueAndReleaseFenceSync(GpuSync sync) {
        sync.waitOn(this);
        // The sync is closed right after the wait is issued, so the caller must not use it again.
        sync.close();
    }

    public <T> FutureTask<T> enqueue(final Callable<T> action) {
        final FutureTask<T> task = new FutureTask<>(action);
        // The caller can wait on the returned task, but calling get on the queue's own thread
        // before the task runs would block forever.
        handler.post(task);
        return task;
    }

    public void enqueueDelay(Runnable action, long delayMills) {
        handler.postDelayed(action, delayMills);
    }

    public RenderDevice getDevice() {
        return device;
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public boolean handleMessage(Message msg) {
        Object object = msg.obj;
        if (object instanceof Handler.Callback) {
            // A message whose obj is a Handler.Callback is passed to it. Any other message is
            // marked handled and dropped.
            return ((Handler.Callback) object).handleMessage(msg);
        }
        return true;
    }

    public final boolean hasMessage(int what, Handler.Callback callback) {
        // Matches both what and the exact callback object stored as obj.
        return handler.hasMessages(what, callback);
    }

    public void postMessage(int what, int arg1, int arg2, Handler.Callback callback) {
        // The callback goes in obj so handleMessage can route the message back to it.
        handler.obtainMessage(what, arg1, arg2, callback).sendToTarget();
    }

    public void postMessage(int what, Handler.Callback callback) {
        handler.obtainMessage(what, callback).sendToTarget();
    }

    public boolean setCurrentSurface(RenderOutput surface) throws CalledFromWrongThreadException {
        checkThread();
        return backend.makeCurrent(contextId, surface);
    }
}
