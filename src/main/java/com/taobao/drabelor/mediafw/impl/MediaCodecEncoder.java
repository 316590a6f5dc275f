/*
 * Encoder node base that writes encoded output buffers as Samples to a single downstream writer
 * and releases each buffer to the codec when the writer releases its sample. Codec config buffers
 * are handed to onCodecConfig and released rather than written. Timestamps are rebased so that the
 * first non-config output has pts 0. Subclasses can reshape each buffer in prepareOutputBuffer and
 * capture config data in onCodecConfig, both of which are empty here.
 */
package com.taobao.drabelor.mediafw.impl;

import com.taobao.taopai.mediafw.impl.MediaCodecNode;

import android.media.MediaCodec;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.media.CodecSession;

import com.taobao.taopai.mediafw.MediaContext;

import media.pipeline.MediaEndpoint;
import media.pipeline.Sample;
import media.pipeline.SampleReleaser;
import media.pipeline.SampleWriter;

import app.log.Logger;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public abstract class MediaCodecEncoder
    extends MediaCodecNode
    implements SampleReleaser
{
    private static final String LOG_TAG = "MediaCodecEncoder";

    /**
     * Downstream writer for output port 0, set by setSourcePortLink; validateConnections returns
     * -1 while it is null.
     */
    public SampleWriter sinkPort;
    /**
     * MAX_VALUE means no output has been seen yet; the first non-config buffer's pts becomes the
     * base.
     */
    public long baseTimestamp = Long.MAX_VALUE;

    public MediaCodecEncoder(@NonNull MediaContext context,
                             @NonNull Looper looper,
                             @NonNull CodecSession session,
                             int flags)
    {
        super(context, looper, session, false, flags);
    }

    @Override
    public int validateConnections()
    {
        if (sinkPort == null) {
            Logger.fi(LOG_TAG, "Node(%d, %s): source port not connected", host.getID(), host.getName());
            return -1;
        }

        return super.validateConnections();
    }

    /**
     * Handle the codec config event.
     *
     * @param id The BufferId
     * @param info The BufferInfo instance
     */
    public final void skipCodecConfig(int id, MediaCodec.BufferInfo info)
    {
        final ByteBuffer buffer = getOutputBufferSafely(id);
        if (null != buffer) {
            onCodecConfig(buffer, info);
        }
        // Released even when the buffer could not be read, so the codec always gets the slot back.
        releaseOutputBuffer(id);
        Logger.fd(LOG_TAG, "Node(%d, %s): skipping codec config size=%d", host.getID(), host.getName(), info.size);
    }

    public final void writeOutputSample(int id, MediaCodec.BufferInfo info)
    {
        final ByteBuffer buffer = getOutputBufferSafely(id);
        if (null == buffer) {
            return;
        }
        // Runs before limit and position are set, so any change it makes to info.offset or
        // info.size decides the range the sample exposes.
        prepareOutputBuffer(buffer, info);

        ((Buffer) buffer).limit(info.offset + info.size);
        ((Buffer) buffer).position(info.offset);

        final Sample sample = new Sample<>();
        sample.id = id;
        sample.buffer = buffer;
        sample.flags = info.flags;
        // Encoded output uses the same value for dts and pts.
        sample.dts = sample.pts = info.presentationTimeUs;
        sinkPort.writeSample(sample);
    }

    @Override
    public void onOutputBufferAvailable(int id, MediaCodec.BufferInfo info)
    {
        if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) > 0) {
            skipCodecConfig(id, info);
            return;
        }

        // The first buffer at 5000000 sets the base and becomes 0, and a later one at 5033333
        // becomes 33333. info is changed in place, so everything below sees the rebased value.
        if (Long.MAX_VALUE == baseTimestamp) {
            baseTimestamp = info.presentationTimeUs;
            info.presentationTimeUs = 0;
        } else {
            info.presentationTimeUs -= baseTimestamp;
        }

        Logger.fv(LOG_TAG, "Node(%d, %s): output buffer size=%d pts=%d flag=%d", host.getID(), host.getName(),
                info.size, info.presentationTimeUs,
                info.flags);

        if (info.size > 0) {
            writeOutputSample(id, info);
        } else if (id >= 0) {
            releaseOutputBuffer(id);
        }

        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) > 0) {
            host.notifySourcePortEndOfStream(0);
        }

        // by default, the progress is indeterminate
        host.sendProgress(-1);
    }

    // SampleReleaser
    @Override
    public final void releaseSample(int id, long timestamp)
    {
        Logger.fv(LOG_TAG, "Node(%d, %s): releaseSample id=%d", host.getID(), host.getName(), id);
        // The timestamp is ignored: encoded buffers are always released without a render time.
        releaseOutputBuffer(id);
    }

    @Override
    public final void setSourcePortLink(int sourcePort, MediaEndpoint inputPort)
    {
        if (sourcePort != 0) {
            throw new IndexOutOfBoundsException();
        }
        sinkPort = (SampleWriter) inputPort;
    }

    public void prepareOutputBuffer(ByteBuffer buffer, @NonNull android.media.MediaCodec.BufferInfo info)
    {
    }

    public void onCodecConfig(ByteBuffer buffer, @NonNull android.media.MediaCodec.BufferInfo info)
    {
    }

    @Override
    public final SampleReleaser getSourcePort(int sourcePort)
    {
        if (sourcePort != 0) {
            return null;
        }
        return this;
    }
}
