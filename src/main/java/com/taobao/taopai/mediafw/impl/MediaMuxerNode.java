/*
 * A node that writes samples from several inputs into one muxer file. Each input is a MuxerPort
 * added by addInPort before start. onStartNode adds one muxer track per port in list order, stores
 * its index, prompts the port and starts the muxer. Each produce pass either pulls from the port
 * with the smallest last-written dts (ordered mode) or drains every port (real-time mode). Once
 * every port has ended it reports EOS on port -1; since no output link has that port, the host
 * treats this as the node completing.
 */
package com.taobao.taopai.mediafw.impl;

import com.taobao.drabelor.mediafw.impl.HandlerMediaNode;

import android.media.MediaFormat;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.taobao.taopai.media.MediaMuxer;
import com.taobao.taopai.mediafw.MediaContext;
import com.taobao.drabelor.tracking.AbstractTracker;
import com.taobao.taopai.tracking.MuxerTracker;
import com.taobao.drabelor.tracking.TrackerRegistry;

import app.media.format.MediaSource;
import app.media.format.MediaSourceSetup;

import media.pipeline.Sample;
import media.pipeline.SampleAvailableListener;
import media.pipeline.SampleOutput;
import media.pipeline.SampleProducer;
import media.pipeline.Port;

import app.log.Logger;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class MediaMuxerNode extends HandlerMediaNode {
    public final ArrayList<MuxerPort> sinkPorts = new ArrayList<MuxerPort>();
    public final MediaMuxer muxer;
    public MuxerTracker tracker;
    public boolean realTime;
    /**
     * A muxer track index, not a port index. Progress is sent only for samples on this track, and
     * -1 means none until setPrimaryTrack is called.
     */
    public int primaryTrack = -1;

    public MediaMuxerNode(@NonNull MediaContext context, @NonNull Looper workLooper,
            @NonNull String outputPath) throws IOException {
        this(context, workLooper, outputPath, TrackerRegistry.TRACKER, 0);
    }

    public MediaMuxerNode(@NonNull MediaContext context, @NonNull Looper workLooper,
            @NonNull String outputPath, @NonNull AbstractTracker tracker, int pipelineMuxerType)
            throws IOException {
        this(context, workLooper, new MediaSource(outputPath), tracker, pipelineMuxerType);
    }

    public MediaMuxerNode(MediaContext context, Looper workLooper, MediaSource outputFile)
            throws IOException {
        this(context, workLooper, outputFile, TrackerRegistry.TRACKER, 0);
    }

    public MediaMuxerNode(MediaContext context, Looper workLooper, MediaSource outputFile,
            AbstractTracker tracker, int pipelineMuxerType) throws IOException {
        super(context, workLooper);
        this.muxer = MediaSourceSetup.createMediaMuxer(outputFile, tracker, pipelineMuxerType);
    }

    public void setMediaMuxerTracker(MuxerTracker tracker) {
        this.tracker = tracker;
    }

    public void setPrimaryTrack(int trackIndex) {
        primaryTrack = trackIndex;
    }

    public void setRealTime(boolean realTime) {
        this.realTime = realTime;
    }

    @Override
    public void close() throws IOException {
        muxer.close();
    }

    /**
     * Writes the payload from its current position for its remaining bytes. port.dts is updated
     * before the write, so ordered mode moves past this port's time even if the write throws. A
     * failure is reported to the host as error 1025, and the method still returns 0.
     */
    public final int writeSampleData(MuxerPort port, Sample<ByteBuffer> sample) {
        if (tracker != null) {
            tracker.onWriteMediaSimple(port.format);
        }

        final int trackIndex = port.trackIndex;
        final ByteBuffer payload = sample.buffer;
        final int offset = payload.position();
        final int size = payload.remaining();
        final int flags = sample.flags;
        final long pts = sample.pts;
        final long dts = sample.dts;

        port.dts = dts;

        Logger.fv("DefaultMediaMuxer", "Node(%d, %s): writeSampleData+ %d pts=%d dts=%d size=%d", host.getID(), host.getName(), trackIndex, pts, dts, size);

        try {
            muxer.writeSampleData(trackIndex, payload, offset, size, pts, dts, flags);
        }
        catch (Throwable ex) {
            Logger.fe("DefaultMediaMuxer", ex, "Node(%d, %s): failed to write sample", host.getID(), host.getName());

            host.sendError(ex, 1025);
        }

        Logger.fv("DefaultMediaMuxer", "Node(%d, %s): writeSampleData-", host.getID(), host.getName());

        if (primaryTrack == trackIndex) {
            // The dts is divided by one million; for example, dts 2500000 sends 2.5.
            float fraction = dts / 1e6F;

            host.sendProgress(fraction);
        }

        return 0;
    }

    /**
     * Keeps asking the port with the earliest dts for one sample while its producer returns a
     * non-negative value. A negative result returns at once without the end check, which runs only
     * when no port is left unended.
     */
    public final void produceOrdered() {
        for (;;) {
            MuxerPort earliest = findEarliestPort();

            if (earliest == null) {
                break;
            }

            SampleProducer<Sample<ByteBuffer>> linkedSource = earliest.sinkLink;

            if (0 <= linkedSource.produceSample(earliest)) {
                continue;
            }

            /*
             * A negative result stops production.
             */

            return;
        }
        notifyEndIfAllEnded();
    }

    /**
     * Drains each unended port until its producer returns a negative value. The end check runs
     * only if the whole pass produced nothing, so a pass that wrote samples waits for a later
     * produce call to detect the end.
     */
    public final void produceRealTime() {
        int frameCount = 0;

        for (MuxerPort sinkPort : sinkPorts) {
            if (sinkPort.ended) {
                continue;
            }

            SampleProducer<Sample<ByteBuffer>> linkedSource = sinkPort.sinkLink;

            for (;;) {
                if (0 > linkedSource.produceSample(sinkPort)) {
                    /*
                     * A negative result stops production on this port.
                     */

                    break;
                }

                ++frameCount;
            }
        }

        if (frameCount == 0) {
            notifyEndIfAllEnded();
        }
    }

    /**
     * Locate the port, with the earliest submitted frame.
     */
    public final MuxerPort findEarliestPort() {
        // New ports start at Long.MIN_VALUE, so each port is picked before ordering by time
        // begins. The strict less-than sends ties to the earlier port in the list.
        long earliestTimestamp = Long.MAX_VALUE;
        MuxerPort earliestPort = null;

        for (MuxerPort sinkPort : sinkPorts) {
            if (sinkPort.ended) {
                continue;
            }

            long dts = sinkPort.dts;

            if (dts < earliestTimestamp) {
                earliestTimestamp = dts;
                earliestPort = sinkPort;
            }
        }

        return earliestPort;
    }

    /**
     * Returns true and posts EOS on port -1 only when no port remains unended, which also holds
     * when there are no ports.
     */
    public final boolean notifyEndIfAllEnded() {
        /*
         * Check if every sink ports are ended.
         */

        for (MuxerPort sinkPort : sinkPorts) {
            if (!sinkPort.ended) {
                return false;
            }
        }

        host.notifySourcePortEndOfStream(-1);

        return true;
    }

    public int addInPort(MediaFormat trackFormat) {
        // The returned index is the port's position in sinkPorts, which getSinkPort,
        // setSinkPortLink and onSinkPortLinkEndOfStream use as portId.
        final int muxerChannel = sinkPorts.size();
        MuxerPort sinkPort = new MuxerPort();
        sinkPort.format = trackFormat;
        sinkPorts.add(sinkPort);
        return muxerChannel;
    }

    public class MuxerPort implements SampleAvailableListener, SampleOutput<Sample<ByteBuffer>> {
        public SampleProducer<Sample<ByteBuffer>> sinkLink;
        public int trackIndex;
        public MediaFormat format;
        public boolean ended;
        // fairly synchronize samples
        public long dts = Long.MIN_VALUE;

        public void triggerSampleAvailable() {
            // Signals availability on the linked producer so that a produce pass is scheduled for
            // this port.
            onSampleAvailable(sinkLink);
        }

        @Override
        public int writeSample(Sample<ByteBuffer> sample) {
            return writeSampleData(this, sample);
        }

        @Override
        public void onSampleAvailable(Port port) {
            // Passes this port's muxer track index to onSinkPortUpdated.
            onSinkPortUpdated(trackIndex);
        }
    }

    @Override
    public void onSinkPortLinkEndOfStream(int portId) {
        // An out-of-range port id marks nothing ended, but the update is still signaled.
        if (portId >= 0 && portId < sinkPorts.size()) {
            sinkPorts.get(portId).ended = true;
        }
        onSinkPortUpdated(portId);
    }

    @Override
    public void onProduce(int portId) throws Throwable {
        if (realTime) {
            produceRealTime();
        }
        else {
            produceOrdered();
        }
    }

    @Override
    public void onStartNode() throws Throwable {
        if (tracker != null) {
            tracker.onStart();
        }

        /*
         * Add a muxer track for every sink port.
         */
        for (MuxerPort sinkPort : sinkPorts) {
            MediaFormat format = sinkPort.format;

            // Tracks are added in sinkPorts order, and the index the muxer returns is what
            // writeSampleData later uses.
            int trackIndex = muxer.addTrack(format);
            String trackMime = format.getString(MediaFormat.KEY_MIME);
            sinkPort.trackIndex = trackIndex;

            Logger.fi("DefaultMediaMuxer", "Node(%d, %s), addTrack: %d mime=%s", host.getID(), host.getName(), trackIndex, trackMime);

            sinkPort.triggerSampleAvailable();
        }

        // The muxer is started only after every port's track has been added.
        muxer.start();
    }

    @Override
    public void onStopNode() throws Throwable {
        muxer.stop();

        if (tracker != null) {
            tracker.onStop();
        }
    }

    @Override
    public SampleAvailableListener getSinkPort(int portId) {
        // An unknown port id throws IndexOutOfBoundsException from the list.
        return sinkPorts.get(portId);
    }

    @Override
    public void setSinkPortLink(int portId, Port link) {
        @SuppressWarnings("unchecked")
        SampleProducer<Sample<ByteBuffer>> sampleProducer = (SampleProducer) link;
        sinkPorts.get(portId).sinkLink = sampleProducer;
    }
}
