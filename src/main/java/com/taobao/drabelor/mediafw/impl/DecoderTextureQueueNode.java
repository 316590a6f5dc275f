/*
 * Queues decoded video samples, releases them one at a time onto a SurfaceTexture, and exposes the
 * latched frame as a GL texture to the downstream node. writeSample can filter and retime samples
 * through a TimeEditor, then appends them to a queue guarded by this node's lock. onProcess and
 * acquireNextImage release the next sample through the SampleReleaser with a nanosecond timestamp.
 * When the SurfaceTexture signals a frame on the handler, the downstream listener is notified and
 * calls acquireNextImage, which latches the frame and releases the following sample. End of stream
 * is reported only after the queue drains and no released sample is still waiting for its frame.
 */
package com.taobao.drabelor.mediafw.impl;

import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.view.Surface;

import androidx.annotation.GuardedBy;

import com.taobao.taopai.mediafw.MediaContext;
import com.taobao.taopai.mediafw.impl.TimeEditor;
import app.log.Logger;
import media.pipeline.ImageTextureSource;
import media.pipeline.MediaEndpoint;
import media.pipeline.Port;
import media.pipeline.Sample;
import media.pipeline.SampleAvailableListener;
import media.pipeline.SampleReleaser;
import media.pipeline.SampleWriter;
import render.gl.RenderQueue;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;

public class DecoderTextureQueueNode
    extends HandlerDeviceNode
    implements SampleWriter<Sample<ByteBuffer>>,
        ImageTextureSource,
        SurfaceTexture.OnFrameAvailableListener
{
    /**
     * Downstream listener told each time a new frame lands on the SurfaceTexture.
     */
    public SampleAvailableListener sourcePort;

    /**
     * Upstream object through which queued samples are handed back by id, together with a
     * timestamp.
     */
    public SampleReleaser sampleReleaser;

    /**
     * Filled by writeSample and drained by releaseNextSample, which can run on different threads,
     * so both take this node's lock.
     */
    @GuardedBy("this")
    public final ArrayDeque<Sample<?>> sampleQueue = new ArrayDeque<>();

    public TimeEditor timeEditor;

    /**
     * Microseconds subtracted from each sample's pts before it goes to the surface and before the
     * latched timestamp is checked.
     */
    public long startTime;

    /**
     * Sample released to the surface whose frame has not been latched yet; releaseNextSample runs
     * only while this is null, so at most one released sample waits for its frame.
     */
    public Sample<?> pendingSample;

    /**
     * Sample whose frame is currently in the texture; getTimestamp reports its pts.
     */
    public Sample<?> currentSample;

    /**
     * Set by the frame-available callback and cleared when acquireNextImage latches the frame.
     */
    public boolean frameAvailable;

    /**
     * Bit 1 is set by onEndOfStream on the sink port.
     */
    public int endOfStreamFlags;

    public Surface inputSurface;

    public SurfaceTexture surfaceTexture;

    public int textureId;

    public final float[] transformMatrix = new float[16];

    public DecoderTextureQueueNode(
        MediaContext mediaContext,
        RenderQueue device) {
        super(mediaContext, device);
    }

    @Override
    public int checkPortLinks() {
        if (sampleReleaser == null || sourcePort == null) {
            Logger.fw("DecoderTextureQueue", "Node(%d, %s): source or sink not connected", host.getID(), host.getName());
            return -1;
        }
        return 0;
    }

    /**
     * Returns true and notifies the downstream only when the EOS bit is set, no released sample
     * waits for its frame and the queue is empty; otherwise the remaining frames are delivered
     * first.
     */
    public final boolean checkEndOfStream() {
        final int value = this.endOfStreamFlags;
        // check whether the sink port reached end of stream
        if ((value & (1)) == 0) {
            return false;
        }
        if (null != pendingSample) {
            Logger.fv("DecoderTextureQueue", "Host(%d, %s): EOS check: sample pending", host.getID(), host.getName());
            return false;
        }
        if (!sampleQueue.isEmpty()) {
            Logger.fv("DecoderTextureQueue", "Host(%d, %s): EOS check: queue not empty", host.getID(), host.getName());
            return false;
        }
        host.notifySourcePortEndOfStream(0);
        return true;
    }

    public final void notifyFrameAvailable() {
        frameAvailable = true;
        sourcePort.onSampleAvailable(this);
    }

    public final void releaseNextSample() {
        // get next
        final Sample<?> sample;
        synchronized (this) {
            sample = sampleQueue.poll();
        }
        if (null == sample) {
            Logger.fv("DecoderTextureQueue", "Node(%d, %s): no next sample", host.getID(), host.getName());
            return;
        }

        Logger.fv("DecoderTextureQueue", "Host(%d, %s): queue sample to SurfaceTexture: pts=%d", host.getID(), host.getName(), sample.pts);
        // Recorded before the release so acquireNextImage can pair the next frame with this
        // sample.
        pendingSample = sample;

        // Example: pts 2500000 us with startTime 500000 gives 2000000 us, sent as 2000000000 ns.
        final long pts = sample.pts - startTime;
        final long timestamp = TimeUnit.MICROSECONDS.toNanos(pts);
        sampleReleaser.releaseSample(sample.id, timestamp);
    }

    /**
     * Stores the surface that upstream writes into, exposed through getInputSurface, and tells the
     * host the sink port is configured.
     */
    public final void setInputSurface(Surface surface) {
        this.inputSurface = surface;
        host.onSinkPortConfigured(0);
    }

    @Override
    public boolean acquireNextImage() {
        assertOnHandlerThread();
        // End of stream is checked first, so once it is reported no further image is acquired.
        if (checkEndOfStream()) {
            return false;
        }
        // check whether new input frame is available
        if (!frameAvailable) {
            Logger.fv("DecoderTextureQueue", "Node(%d, %s): next frame not ready", host.getID(), host.getName());
            return false;
        }
        if (null == pendingSample) {
            Logger.fe("DecoderTextureQueue", "Node(%d, %s): BUG: no pending sample", host.getID(), host.getName());
        }
        // The pending sample becomes current even when null, in which case getTimestamp returns
        // Long.MAX_VALUE.
        this.currentSample = this.pendingSample;
        this.pendingSample = null;

        this.frameAvailable = false;

        try {
            final SurfaceTexture surfaceTexture = this.surfaceTexture;
            // updateTexImage latches the newest frame into the external texture; any failure goes
            // to the host as an error, and the method still releases the next sample and returns
            // true.
            surfaceTexture.updateTexImage();
            surfaceTexture.getTransformMatrix(transformMatrix);

            final long timestamp = surfaceTexture.getTimestamp();

            if (null != currentSample) {
                final long expectedTimeUs = currentSample.pts - startTime;
                // A mismatch between the expected nanoseconds and the surface timestamp is only
                // logged.
                if (TimeUnit.MICROSECONDS.toNanos(expectedTimeUs) != timestamp) {
                    Logger.fw("DecoderTextureQueue", "Node(%d, %s): timestamp mismatch: %dus vs %dns",
                        host.getID(), host.getName(),
                        expectedTimeUs,
                        timestamp);
                }
            }
        } catch (Throwable throwable) {
            host.sendError(throwable, 513);
        }

        // release the next queued sample to the surface
        releaseNextSample();
        return true;
    }

    @Override
    public int getTexture() {
        assertOnHandlerThread();
        return textureId;
    }

    @Override
    public long getTimestamp() {
        assertOnHandlerThread();
        if (null == currentSample) {
            // Returned before any frame has been acquired; otherwise the composition-time pts, not
            // offset by startTime.
            return Long.MAX_VALUE;
        }
        return currentSample.pts;
    }

    @Override
    public float[] getTransformMatrix() {
        assertOnHandlerThread();
        return transformMatrix;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        Logger.fv("DecoderTextureQueue", "Node(%d, %s): onFrameAvailable", host.getID(), host.getName());
        notifyFrameAvailable();
    }

    /**
     * Starts the release chain; later samples are released by acquireNextImage, so this acts only
     * while nothing is pending.
     */
    @Override
    public void onProcess(int nodeID, int note, Object object) {
        // consume queued samples
        if (null == pendingSample) {
            releaseNextSample();
        }
    }

    @Override
    public void setSinkPortLink(int port, Port source) {
        if (port != 0) {
            throw new IndexOutOfBoundsException();
        }
        setSinkPortLink((SampleReleaser) source);
    }

    @Override
    public void setSourcePortLink(int port, MediaEndpoint source) {
        if (port != 0) {
            throw new IndexOutOfBoundsException();
        }
        setSourcePortLink((SampleAvailableListener) source);
    }

    public void setSinkPortLink(SampleReleaser consumer) {
        this.sampleReleaser = consumer;
    }

    public void setSourcePortLink(SampleAvailableListener listener) {
        this.sourcePort = listener;
    }

    @Override
    public void onRealize() {
        int[] textureIDs = new int[1];
        GLES20.glGenTextures(1, textureIDs, 0);

        textureId = textureIDs[0];

        surfaceTexture = new SurfaceTexture(textureId);
        // Frame-available callbacks are posted to the node's handler, so onFrameAvailable runs on
        // the handler thread.
        surfaceTexture.setOnFrameAvailableListener(this, handlerHost.getHandler());

        // hand the input surface over through the host callback
        final Surface surface = new Surface(surfaceTexture);
        host.postCallback(() -> applySurface(surface));
    }

    private void applySurface(Surface surface) {
        setInputSurface(surface);
    }

    @Override
    public void onEndOfStream(int port) {
        // Marks the EOS bit; if frames remain, the check repeats on each acquireNextImage until
        // they drain.
        endOfStreamFlags |= 1;
        checkEndOfStream();
    }

    @Override
    public void onStart() {
        scheduleProcess();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onUnrealize() {
        // Releases the SurfaceTexture before deleting the texture it was built on.
        surfaceTexture.release();
        final int[] textureIDs = new int[]{textureId};
        GLES20.glDeleteTextures(1, textureIDs, 0);
    }

    @Override
    public boolean writeSample(Sample<ByteBuffer> sample) {
        final long rawPresentationTime = sample.pts;

        final TimeEditor editor = this.timeEditor;
        if (null != editor) {
            // Any nonzero feedSample result drops the sample: it is handed back with
            // Long.MAX_VALUE, never queued, and writeSample still reports success.
            if (editor.feedSample(rawPresentationTime, sample.flags) != 0) {
                sampleReleaser.releaseSample(sample.id, Long.MAX_VALUE);
                return true;
            }
            // A kept sample has its pts rewritten to composition time.
            sample.pts = timeEditor.getCompositionTime(rawPresentationTime);
        }

        boolean wakeUp;
        synchronized (this) {
            // Only the transition from empty schedules processing; a non-empty queue is already
            // drained sample by sample through acquireNextImage.
            wakeUp = sampleQueue.isEmpty();
            sampleQueue.addLast(sample);
        }

        Logger.fv("DecoderTextureQueue",
            "Node(%d, %s): queue frame %d wakeUp=%b",
            host.getID(), host.getName(),
            sample.pts,
            wakeUp);

        if (wakeUp) {
            scheduleProcess();
        }
        return true;
    }

    public Surface getInputSurface() {
        return inputSurface;
    }

    @Override
    public SampleWriter<Sample<ByteBuffer>> getSinkPort(int port) {
        if (port == 0) {
            return this;
        }
        return null;
    }

    @Override
    public ImageTextureSource getSourcePort(int port) {
        if (port == 0) {
            return this;
        }
        return null;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setTimeEditor(TimeEditor timeEditor) {
        this.timeEditor = timeEditor;
    }
}
