/*
 * Owns a group of render threads, one RenderQueue per thread, each with its own backend context,
 * and reference-counts the whole group. The constructor starts the threads and schedules
 * initDevice on queue 0. Every other queue blocks on that task's result before initializing its
 * own context with the same config, so queue 0's context is set up first. initDevice publishes
 * GlCapabilities for getDescription callers and fires the one-shot init callback. When release or
 * close drops the count to zero, shutdownQueues destroys each context on its own thread and quits
 * the threads.
 */
package render.gl;

import android.graphics.SurfaceTexture;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Closeable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicInteger;

import java.util.function.Consumer;
import gl.query.GlCapabilities;

public class RenderDevice implements Closeable {

    public final RenderBackend driver;

    public final HandlerThread[] threads;

    /**
     * Starts at 1 for the reference the creator holds. Once it reaches 0, acquire refuses to raise
     * it again.
     */
    public final AtomicInteger refCount = new AtomicInteger(1);

    public final RenderQueue[] queues;

    public GlCapabilities description;

    public Consumer<RenderDevice> initCallback;

    public RenderDevice(
        RenderBackend driver,
        Object deviceConfig,
        @Nullable Consumer<RenderDevice> initCallback
    ) {
        this.driver = driver;
        this.initCallback = initCallback;

        // commit threads
        this.threads = new HandlerThread[driver.getSurfaceCount()];
        this.queues = new RenderQueue[this.threads.length];
        final String baseName = driver.getName();
        // One thread per backend surface, named after the backend's name plus the index.
        for (int i = 0; i < this.threads.length; i++) {
            threads[i] = new HandlerThread(baseName + i);
            threads[i].start();
        }
        for (int i = 0; i < this.queues.length; i++) {
            // getLooper blocks until the thread has its looper, which requires the thread to have
            // been started in the loop above.
            Looper looper = threads[i].getLooper();
            queues[i] = new RenderQueue(i, looper, driver, this);
        }

        // schedule context initialization
        final FutureTask<Object> initFutureTask = new FutureTask<>(() -> initDevice(deviceConfig));
        // Queue 0 initializes first; the FutureTask lets the other queues wait on its result.
        queues[0].enqueue(initFutureTask);

        for (int i = 1; i < queues.length; i++) {
            RenderQueue queue = queues[i];
            // Each other queue's thread blocks in initFutureTask.get() until queue 0 finishes,
            // then builds its own context. If initDevice throws, get throws too and that queue's
            // context is never initialized.
            queue.enqueue(new FutureTask<Void>(() -> completeQueueInit(queue, initFutureTask)));
        }
    }

    public void acquire() throws IllegalStateException {
        // A result of 1 or less means the count was already 0 or below, so the device was
        // released. For example, 0 becomes 1, is put back to 0, and the call throws.
        if (refCount.incrementAndGet() <= 1) {
            refCount.decrementAndGet();

            throw new IllegalStateException("attempting to acquire a dead instance");
        }
    }

    public SurfaceTexture createSurfaceTexture(
        int textureId,
        int width,
        int height,
        SurfaceTexture.OnFrameAvailableListener listener,
        RenderQueue queue
    ) {
        SurfaceTexture texture;
        texture = new SurfaceTexture(textureId);
        texture.setDefaultBufferSize(width, height);
        // Frame-available callbacks are delivered on the given queue's handler thread, the thread
        // that initialized that queue's context.
        texture.setOnFrameAvailableListener(listener, queue.handler);
        return texture;
    }

    public final Void completeQueueInit(RenderQueue queue, FutureTask<Object> initFutureTask) throws Exception {
        // Blocks until initDevice has returned. Its return value is the config passed in, so every
        // queue initializes with the same one.
        Object deviceConfig = initFutureTask.get();
        driver.initialize(queue.contextId, deviceConfig);
        return null;
    }

    public final Object initDevice(Object deviceConfig) throws Exception {
        // Runs on queue 0's thread with context index 0; the id it returns is then used to query
        // capabilities.
        int contextId = driver.initialize(0, deviceConfig);
        // fetch device info
        GlCapabilities description = new GlCapabilities();
        description.initialize(contextId);
        // Publishing under the monitor and calling notifyAll wakes threads waiting in
        // getDescriptionWithTimeout.
        synchronized (RenderDevice.this) {
            this.description = description;
            this.notifyAll();
        }
        // notify init completion
        final Consumer<RenderDevice> initCallback = this.initCallback;
        if (initCallback != null) {
            initCallback.accept(this);
            this.initCallback = null;
        }

        return deviceConfig;
    }

    public synchronized GlCapabilities getDescription() {
        return description;
    }

    public synchronized GlCapabilities getDescriptionWithTimeout(int timeout) {
        // Each wait lasts up to timeout milliseconds, and 0 means no limit. The loop keeps waiting
        // while description is null, so it returns only after initDevice publishes it, or after an
        // interrupt, possibly with null.
        while (this.description == null) {
            try {
                this.wait(timeout);
            }
            catch (InterruptedException ex) {
                break;
            }
        }
        return this.description;
    }

    public final void shutdownQueues() {
        for (int i = 0; i < queues.length; i++) {
            final RenderQueue queue = queues[i];
            // Slots are nulled, so getCommandQueue returns null for every index after shutdown.
            queues[i] = null;
            // ensure that the backend resource could be disposed on the render thread
            queue.handler.post(() -> this.stopQueue(queue));
        }
        for (final HandlerThread thread : threads) {
            // quitSafely still runs messages already queued, including the stopQueue posts above,
            // before the looper stops; that is why the posts come first.
            thread.quitSafely();
        }
    }

    public void release() throws IllegalStateException {
        int count = refCount.decrementAndGet();
        // Only the step to exactly 0 shuts down, so the queues are torn down once. A further
        // release goes negative and throws, with the count left decremented.
        if (count == 0) {
            shutdownQueues();
        } else if (count < 0) {
            throw new IllegalStateException("unbalanced release: " + count);
        }
    }

    private void stopQueue(RenderQueue queue) {
        releaseQueue(queue);
    }

    @Override
    public void close() {
        // Drops one reference, so try-with-resources balances the initial reference or one
        // acquire.
        release();
    }

    @NonNull
    public RenderOutput createWindowSurfaceRenderOutput(Object nativeWindow) {
        return driver.createSurface(nativeWindow);
    }

    public final void releaseQueue(RenderQueue queue) {
        driver.destroyContext(queue.contextId);
    }

    public RenderQueue getCommandQueue(int index) {
        return queues[index];
    }

    public int getCommandQueueCount() {
        return queues.length;
    }

    public RenderBackend getDriver() {
        return this.driver;
    }

    public boolean isReleased() {
        return refCount.get() <= 0;
    }
}
