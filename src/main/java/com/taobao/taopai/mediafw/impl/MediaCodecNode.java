/*
 * Wraps an Android MediaCodec as a pipeline node driven by a CodecController: start, stop,
 * unrealize and end-of-stream calls only send message codes to the controller and return at once,
 * while the dispatch methods do the codec work. dispatchStart, dispatchStop and dispatchUnrealize
 * report back through host.postMessage codes 0, 1 and 2, which onNodeMessage turns into state
 * changes. Input reaches the codec either through a Surface, when the input format's color format
 * is COLOR_FormatSurface, or through codec input buffers lent to a linked SampleBufferPool and
 * returned filled via writeSample. Output handling is left to subclasses, and most codec calls are
 * wrapped so failures go to host.sendError instead of propagating.
 */
package com.taobao.taopai.mediafw.impl;

import app.media.CodecSession;

import android.media.MediaCodec;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaFormat;
import android.os.Looper;
import android.view.Surface;

import androidx.annotation.Nullable;

import com.taobao.taopai.mediafw.MediaContext;
import com.taobao.taopai.mediafw.MediaNode;

import java.nio.ByteBuffer;

import app.log.Logger;
import media.pipeline.CodecController;
import media.pipeline.EndOfStreamWriter;
import media.pipeline.MediaEndpoint;
import media.pipeline.Port;
import media.pipeline.Sample;
import media.pipeline.SampleBufferPool;

public abstract class MediaCodecNode extends AbstractMediaNode implements EndOfStreamWriter {
    /**
     * The codec instance
     */
    public final MediaCodec codec;
    /**
     * The configuration for the codec, ie. dimension
     */
    public final MediaFormat inputFormat;
    public final boolean secure;
    public final int codecFlags;

    /**
     * Bit 1 records that end of input was requested; bit 2 records that it has been acted on, so
     * the request is handled only once.
     */
    protected static final int STATUS_BIT_INPUT_EOS = 1;
    protected static final int STATUS_BIT_INPUT_EOS_QUEUED = 2;

    public CodecController codecController;

    public Surface inputSurface;
    public MediaFormat outputFormat;
    /**
     * end-of-stream status bits
     */
    public int status = 0;

    /**
     * Set only for buffer input; surface-input nodes leave it null.
     */
    public SampleBufferPool<ByteBuffer> sinkBufferPort;

    public MediaCodecNode(
        MediaContext host,
        Looper alternateLooper,
        CodecSession session,
        boolean secure,
        int flags) {
        super(host);
        this.codec = session.getMediaCodec();
        this.codecFlags = flags;
        this.inputFormat = session.getMediaFormat();
        this.secure = secure;
        this.codecController = new MediaCodecController(codec, this, alternateLooper);
    }

    public final boolean isSecure() {
        return secure;
    }

    public final boolean hasSurfaceInput() {
        // The key is checked first, so a format without a color format counts as buffer input.
        return inputFormat.containsKey(MediaFormat.KEY_COLOR_FORMAT) && CodecCapabilities.COLOR_FormatSurface == inputFormat.getInteger(
            MediaFormat.KEY_COLOR_FORMAT);
    }

    /**
     * A node can start only with a surface input or a linked buffer pool; the -1 result is passed
     * through start unchanged.
     */
    public int validateConnections() {
        if (hasSurfaceInput() || null != sinkBufferPort)
            return 0;
        Logger.fi("MediaCodec", "Node(%d, %s) sink port not connected", host.getID(), host.getName());
        return -1;
    }

    public void startCodec() throws Throwable {
        // A non-null surface is stored through host.postCallback, and storing it also tells the
        // host that source port 0 is configured.
        Surface surface = codecController.start();
        if (null != surface) {
            host.postCallback(() -> onSurfaceReady(surface));
        }
    }

    public final void postStopped() {
        host.onStateChanged(MediaNode.State.IDLE);
    }

    /**
     * codec.stop runs here only when flag bit 0x40000000 is set, while stopCodecOnUnrealize calls
     * it only when that bit is clear, so the flag decides which of the two paths stops the codec.
     */
    public void stopCodec() throws Throwable {
        codecController.stop();
        if (shouldStopCodec()) {
            codec.stop();
        }
    }

    /**
     * Returns false until end of input is requested. After that it returns true, and the first
     * call marks the request as queued once signalEndIfSurface has called signalEndOfInputStream
     * for surface input.
     */
    public final boolean tryQueueEndOfStream() {
        if (0 == (status & STATUS_BIT_INPUT_EOS)) {
            return false;
        }
        if (0 == (status & STATUS_BIT_INPUT_EOS_QUEUED) && signalEndIfSurface()) {
            status |= STATUS_BIT_INPUT_EOS_QUEUED;
        }
        return true;
    }

    public final void onInputBufferAvailable(int index) {
        Logger.fv("MediaCodec", "Node(%d, %s): onInputBufferAvailable: %d", host.getID(), host.getName(), index);
        ByteBuffer codecInputBuffer = getInputBufferSafely(index);
        if (null == codecInputBuffer)
            return;
        // Cleared so the pool receives the buffer with position 0 and limit at capacity, whatever
        // the codec left in it.
        codecInputBuffer.clear();
        // The codec buffer index becomes the sample id, which writeSample and writeEndOfStream
        // later use to queue the buffer back.
        sinkBufferPort.addSampleBuffer(index, codecInputBuffer);
    }

    public void dispatchInputBufferAvailable(int index) {
        try {
            onInputBufferAvailable(index);
        } catch (Throwable throwable) {
            host.sendError(throwable, 768);
        }
    }

    /**
     * Implementations hold the codec buffer at outputIndex until they hand it back with
     * releaseOutputBuffer or releaseOutputBufferAtTime; anything thrown is reported by
     * dispatchOutputBufferAvailable.
     */
    public abstract void onOutputBufferAvailable(int outputIndex, android.media.MediaCodec.BufferInfo info)
        throws Throwable;

    public void dispatchOutputBufferAvailable(int index, android.media.MediaCodec.BufferInfo info) {
        Logger.fv("MediaCodec",
            "Node(%d, %s): dequeueOutputBuffer index=%d %d +%d flags=%d pts=%d",
            host.getID(),
            host.getName(),
            index,
            info.offset,
            info.size,
            info.flags,
            info.presentationTimeUs);
        try {
            onOutputBufferAvailable(index, info);
        } catch (Throwable tx) {
            host.sendError(tx, 768);
        }
    }

    public MediaFormat adjustOutputFormat(MediaFormat original) {
        return original;
    }

    private void applyOutputFormat(MediaFormat newFormat) {
        outputFormat = adjustOutputFormat(newFormat);
        host.onSourcePortConfigured(0);
    }

    public void dispatchOutputFormatChanged(MediaFormat newFormat) {
        String mime = newFormat.getString(MediaFormat.KEY_MIME);
        Logger.fd("MediaCodec", "Node(%d, %s): output format available: %s", host.getID(), host.getName(), mime);
        // outputFormat is assigned through host.postCallback, and getOutputFormat reads it only
        // after host.threadGuard().
        host.postCallback(() -> applyOutputFormat(newFormat));
    }

    public void dispatchSendEndOfStream() {
        status |= STATUS_BIT_INPUT_EOS;
        tryQueueEndOfStream();
    }

    /**
     * This local status shadows the field; it only selects the 0 or -1 value posted with message
     * 0, which setStateFromCode maps to EXECUTING or IDLE.
     */
    public void dispatchStart() {
        int status = 0;
        try {
            startCodec();
        } catch (Throwable error) {
            host.sendError(error, 768);
            status = -1;
        }
        host.postMessage(0, status);
    }

    public void dispatchStop() {
        try {
            stopCodec();
        } catch (Throwable error) {
            host.sendError(error, 768);
        }
        // Message 1 is posted even when stopping failed, so the host still moves the node to IDLE.
        host.postMessage(1, 0);
    }

    public void dispatchUnrealize() {
        try {
            stopCodecOnUnrealize();
        } catch (Throwable error) {
            host.sendError(error, 768);
        }
        host.postMessage(2, 0);
    }

    public void dispatchError(Exception error) {
        host.sendError(error, 769);
    }

    @Override
    public void close() {
        codec.release();
    }

    public final void setInputSurface(Surface surface) {
        this.inputSurface = surface;
        host.onSourcePortConfigured(0);
    }

    private void onSurfaceReady(Surface surface) {
        setInputSurface(surface);
    }

    @Override
    public final void onNodeMessage(int what, int value1) {
        switch (what) {
            case 0:
                setStateFromCode(value1);
                break;
            case 1:
                postStopped();
                break;
            case 2:
                notifyLoaded();
                break;
            default:
                break;
        }
    }

    public MediaFormat getOutputFormat() {
        host.threadGuard();
        return outputFormat;
    }

    @Override
    public void onHostValue(int value1) {
        // A host message with what 1 is treated as end of input and passed to the controller as
        // message 4.
        sendEndOfStream();
    }

    @Override
    public boolean writeSample(Object buffer) {
        // The cast is unchecked: anything written here must be a Sample<ByteBuffer>.
        return writeSample((Sample<ByteBuffer>) buffer);
    }

    public boolean writeSample(Sample<ByteBuffer> buffer) {
        ByteBuffer codecInputBuffer = buffer.buffer;
        int index = buffer.id;
        // The buffer's position and remaining bytes become the queued offset and size, so a
        // producer leaves position at the first data byte and limit after the last; position 0
        // with limit 1024 queues 1024 bytes at offset 0.
        int position = codecInputBuffer.position();
        int remaining = codecInputBuffer.remaining();
        long ts = buffer.pts;
        int flags = buffer.flags;
        Logger.fv("MediaCodec",
            "Node(%d, %s): queueInputBuffer index=%d %d +%d pts=%d flags=%d",
            host.getID(),
            host.getName(),
            index,
            position,
            remaining,
            ts,
            flags);
        queueInputBuffer(index, position, remaining, ts, flags);
        return true;
    }

    @Override
    public void writeEndOfStream(Sample buffer) {
        int index = buffer.id;
        Logger.fv("MediaCodec", "Node(%d, %s): queueInputBuffer index=%d EOS", host.getID(), host.getName(), index);
        // The end-of-stream buffer is queued empty with timestamp 0; only its index is used.
        queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }

    public final boolean signalEndIfSurface() {
        if (hasSurfaceInput()) {
            signalEndOfInput();
            return true;
        }
        else {
            return true;
        }
    }

    public final void setStateFromCode(int value) {
        MediaNode.State state = (0 == value) ? MediaNode.State.EXECUTING : MediaNode.State.IDLE;
        host.onStateChanged(state);
    }

    /**
     * After reporting the failure it returns null, so onInputBufferAvailable skips that index.
     */
    public final @Nullable ByteBuffer getInputBufferSafely(int index) {
        try {
            return codecController.getInputBuffer(index);
        } catch (Throwable ex) {
            Logger.fe("MediaCodec", ex, "Node(%d, %s): getInputBuffer %d", host.getID(), host.getName(), index);
            host.sendError(ex, 773);
            return null;
        }
    }

    public @Nullable ByteBuffer getOutputBufferSafely(int index) {
        try {
            return codecController.getOutputBuffer(index);
        } catch (Throwable ex) {
            Logger.fe("MediaCodec", ex, "Node(%d, %s): getOutputBuffer %d", host.getID(), host.getName(), index);
            host.sendError(ex, 772);
            return null;
        }
    }

    /**
     * @return MediaFormat the output format of the codec, or null if unavailable
     */
    public @Nullable MediaFormat getOutputFormatSafely() {
        try {
            return codec.getOutputFormat();
        } catch (Throwable ex) {
            Logger.fe("MediaCodec", ex, "Node(%d, %s): getOutputFormat", host.getID(), host.getName());
            host.sendError(ex, 774);
        }
        return null;
    }

    public final void notifyLoaded() {
        host.onStateChanged(MediaNode.State.LOADED);
    }

    public final boolean shouldStopCodec() {
        return 0 != (codecFlags & 0x40000000);
    }

    public final void queueInputBuffer(int index, int offset, int size, long ts, int flags) {
        // Failures are logged and reported to the host.
        try {
            codec.queueInputBuffer(index, offset, size, ts, flags);
        } catch (Throwable ex) {
            Logger.fe("MediaCodec",
                ex,
                "Node(%d, %s): queueInputBuffer index=%d offset=%d size=%d pts=%d flags=%d",
                host.getID(),
                host.getName(),
                index,
                offset,
                size,
                ts,
                flags);
            host.sendError(ex, 768);
        }
    }

    /**
     * Goes through the controller with a timestamp in nanoseconds, unlike releaseOutputBuffer,
     * which calls the codec directly with render set to false.
     */
    public void releaseOutputBufferAtTime(int index, long timestampNs) {
        try {
            codecController.releaseOutputBuffer(index, timestampNs);
        } catch (Throwable ex) {
            Logger.fe("MediaCodec", ex, "Node(%d, %s): guardedReleaseOutputBuffer", host.getID(), host.getName());
            host.sendError(ex, 770);
        }
    }

    public void releaseOutputBuffer(int index) {
        try {
            codec.releaseOutputBuffer(index, false);
        } catch (Exception ex) {
            Logger.e("MediaCodec", "guardedReleaseOutputBuffer", ex);
            host.sendError(ex, 770);
        }
    }

    public final void signalEndOfInput() {
        try {
            codec.signalEndOfInputStream();
        } catch (Throwable ex) {
            Logger.fe("MediaCodec", ex, "Node(%d, %s): signalEndOfInputStream", host.getID(), host.getName());
            host.sendError(ex, 768);
        }
    }

    private void stopCodecOnUnrealize() throws Exception {
        if (!shouldStopCodec()) {
            codec.stop();
        }
    }

    public final void sendEndOfStream() {
        codecController.sendMessage(4);
    }

    @Override
    public final int start() {
        int ret = validateConnections();
        if (ret < 0)
            return ret;
        // Returns 1 because the work is only queued to the controller; the outcome arrives later
        // through onNodeMessage.
        codecController.sendMessage(6);
        return 1;
    }

    @Override
    public final int stop() {
        codecController.sendMessage(7);
        return 1;
    }

    @Override
    public final int unrealize() {
        codecController.sendMessage(9);
        return 1;
    }

    public final void setSinkBufferPort(SampleBufferPool<ByteBuffer> port) {
        this.sinkBufferPort = port;
    }

    public final MediaFormat getInputFormat() {
        return inputFormat;
    }

    public final Surface getInputSurface() {
        return inputSurface;
    }

    /**
     * Links are accepted only on port 0 with buffer input; other ports and surface-input nodes
     * ignore the link instead of throwing as the base class does.
     */
    @Override
    public void setSinkPortLink(int port, Port u) {
        if (0 == port) {
            // do not allow linking to surface
            if (!hasSurfaceInput()) {
                setSinkBufferPort((SampleBufferPool<ByteBuffer>) u);
            }
        }
    }

    @Override
    public MediaEndpoint getSinkPort(int port) {
        // Port 0 is this node itself, an EndOfStreamWriter that queues into the codec;
        // surface-input nodes expose no sink port.
        return (0 == port && !hasSurfaceInput()) ? MediaCodecNode.this : null;
    }
}
