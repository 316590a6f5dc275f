/*
 * Decoder node that turns codec output buffers into Samples for the single downstream
 * SampleWriter, and acts as that writer's SampleReleaser so released buffers go back to the codec.
 * When setFrameIntervalMin was given a positive value, output timestamps are pushed forward to
 * keep at least that interval between frames. An end-of-stream flag on output is passed to the
 * host as end of stream on port 0.
 */
package com.taobao.drabelor.mediafw.impl;

import com.taobao.taopai.mediafw.impl.MediaCodecNode;

import app.media.CodecSession;
import app.media.format.MediaFormatUtils;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;

import com.taobao.taopai.mediafw.MediaContext;
import com.taobao.tixel.media.CodecPolicies;

import media.pipeline.Sample;
import media.pipeline.SampleReleaser;
import media.pipeline.SampleWriter;
import media.pipeline.MediaEndpoint;

import app.log.Logger;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class MediaCodecDecoder
    extends MediaCodecNode
    implements SampleReleaser
{
    private static final String LOG_TAG = "AMCDecoder";

    /**
     * Writer on output port 0, set through setSourcePortLink; validateConnections returns -1 while
     * it is null.
     */
    public SampleWriter sourcePort;
    public final int flags;
    /**
     * Holds the minimum frame interval from setFrameIntervalMin, not a timestamp; 0 turns spacing
     * off.
     */
    public long lastPts = 0;
    /**
     * Starts at MIN_VALUE, so the first frame's comparison is against a large negative sum and its
     * pts passes unchanged.
     */
    public long lastOutputPts = Long.MIN_VALUE;

    public MediaCodecDecoder(MediaContext context,
                             Looper looper,
                             CodecSession session,
                             boolean secure)
    {
        this(context, looper, session, secure, 0);
    }

    public MediaCodecDecoder(MediaContext context,
                             Looper looper,
                             CodecSession session,
                             boolean secure,
                             int flags)
    {
        // The decoder's own flags are kept in the field, while the superclass receives 0.
        super(context, looper, session, secure, 0);
        this.flags = flags;
    }

    @Override
    public int validateConnections()
    {
        if (sourcePort == null) {
            Logger.fd(LOG_TAG, "Node(%d, %s): source port is not connected", host.getID(), host.getName());
            return -1;
        }

        return super.validateConnections();
    }

    @Override
    public MediaFormat adjustOutputFormat(MediaFormat outputFormat)
    {
        // When the policy applies, color description fields in the output format are corrected
        // from the input format before the format is returned.
        if (CodecPolicies.shouldFixDecoderColorDescription(flags)) {
            MediaFormatUtils.fixColorDescription(outputFormat, getInputFormat());
        }

        return outputFormat;
    }

    public final void writeOutputSample(int bufferId, MediaCodec.BufferInfo info)
    {
        final ByteBuffer buffer;
        // A secure decoder exposes no readable memory, so the sample carries a null buffer with
        // only id and timing. If a non-secure buffer cannot be fetched, no sample is written.
        if (isSecure()) {
            buffer = null;
        } else {
            buffer = getOutputBufferSafely(bufferId);
            if (null == buffer) {
                return;
            }
            ((Buffer) buffer).position(info.offset);
            ((Buffer) buffer).limit(info.offset+info.size);
        }

        final Sample sample = new Sample<>();

        // keep output timestamps at least the minimum frame interval apart
        long pts = info.presentationTimeUs;
        // With an interval of 33333 and previous output 1000000, an incoming 1020000 is below
        // 1033333 and is written as 1033333; the next frame is then compared against that adjusted
        // value.
        if (lastPts > 0 && pts < lastOutputPts + lastPts) {
            Logger.fw(LOG_TAG, "Node(%s): fixing pts %d < %d + %d",
                      host.getLongName(),
                      pts,
                      lastOutputPts,
                      lastPts);
            pts = lastOutputPts + lastPts;
        }

        lastOutputPts = pts;
        sample.pts = pts;
        sample.flags = info.flags;
        // The id lets downstream hand the buffer back through releaseSample.
        sample.id = bufferId;
        sample.buffer = buffer;
        sourcePort.writeSample(sample);
    }

    @Override
    public final void onOutputBufferAvailable(int bufferId, MediaCodec.BufferInfo info)
    {
        // Empty buffers go straight back to the codec, but their flags are still checked below, so
        // an empty end-of-stream buffer still ends the stream.
        if (info.size > 0) {
            writeOutputSample(bufferId, info);
        } else {
            releaseOutputBuffer(bufferId);
        }

        if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) > 0) {
            host.notifySourcePortEndOfStream(0);
        }
    }

    // SampleReleaser#releaseSample
    @Override
    public void releaseSample(int id, long timestamp)
    {
        Logger.fv(LOG_TAG, "Node(%d, %s): releaseSample %d", host.getID(), host.getName(), id);
        // Long.MAX_VALUE means release without a render time; any other value is passed as the
        // render timestamp.
        if (Long.MAX_VALUE == timestamp) {
            releaseOutputBuffer(id);
        } else {
            releaseOutputBufferAtTime(id, timestamp);
        }
    }

    @Override
    public final void setSourcePortLink(int sourcePort, MediaEndpoint inputPort)
    {
        // Only port 0 exists; another index throws here, while getSourcePort returns null for it.
        if (sourcePort != 0) {
            throw new IndexOutOfBoundsException();
        }
        setSourcePort((SampleWriter) inputPort);
    }

    @Override
    public final SampleReleaser getSourcePort(int sourcePort)
    {
        if (sourcePort != 0) {
            return null;
        }
        return this;
    }

    public void setSourcePort(SampleWriter sourcePort)
    {
        this.sourcePort = sourcePort;
    }

    public void setFrameIntervalMin(long frameIntervalMin)
    {
        lastPts = frameIntervalMin;
    }
}
