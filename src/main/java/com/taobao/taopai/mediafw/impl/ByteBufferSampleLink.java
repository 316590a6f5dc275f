/*
 * Buffers byte-buffer samples between a writer and a downstream consumer that pulls them.
 * writeSample rescales timestamps, returns samples outside the time range and queues the rest. It
 * notifies the listener when a started link's queue goes from empty to non-empty. produceSample
 * then hands each queued sample to the given output, shifted by startTime, and releases it
 * upstream. state bit 1 marks start and bit 2 upstream end of stream; both share this object's
 * lock with the queue.
 */
package com.taobao.taopai.mediafw.impl;

import androidx.annotation.GuardedBy;

import com.taobao.taopai.mediafw.MediaContext;

import app.log.Logger;

import media.pipeline.MediaEndpoint;
import media.pipeline.Port;
import media.pipeline.Sample;
import media.pipeline.SampleAvailableListener;
import media.pipeline.SampleOutput;
import media.pipeline.SampleProducer;
import media.pipeline.SampleReleaser;
import media.pipeline.SampleWriter;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class ByteBufferSampleLink extends AbstractMediaNode implements SampleWriter<Sample<ByteBuffer>>, SampleProducer<Sample<ByteBuffer>> {
    public static final float NO_TIME_SCALE = 1.0f;
    public final int maxQueueSize = 10;
    @GuardedBy("this")
    public final ArrayDeque<Sample> queue = new ArrayDeque<>();

    public SampleReleaser sinkPort;
    public SampleAvailableListener sourcePort;
    public long startTime;
    public float timeScale = NO_TIME_SCALE;
    public long rangeStart = Long.MIN_VALUE;
    public long rangeEnd = Long.MAX_VALUE;
    @GuardedBy("this")
    public int state;

    public ByteBufferSampleLink(MediaContext mediaCtx) {
        super(mediaCtx);
    }

    @Override
    public int start() {
        if (null == sourcePort) {
            Logger.fd("ByteBufferSampleLink", "Node(%d, %s): source port is not connected", host.getID(), host.getName());
            return -1;
        }
        synchronized (this) {
            state |= 1;
        }
        // Notifying right after start lets the consumer pull samples that were queued before start
        // and triggered no notification.
        sourcePort.onSampleAvailable(this);
        return 0;
    }

    @Override
    public int stop() {
        return 0;
    }

    @Override
    public int produceSample(SampleOutput<Sample<ByteBuffer>> output) {
        Sample<ByteBuffer> sample;
        synchronized (this) {
            sample = queue.pollFirst();
            // An empty queue returns -11 while upstream is still open. Once end of stream was
            // reported, the empty queue instead reports end of stream to the host.
            if (null == sample) {
                if (0 == (state & 2)) {
                    Logger.fv("ByteBufferSampleLink", "Node(%d, %s): queue empty", host.getID(), host.getName());
                    return -11;
                }
            }
        }
        if (null == sample) {
            host.notifySourcePortEndOfStream(0);
            return -541478725;
        }
        sample.pts -= startTime;
        sample.dts -= startTime;
        // The sample is released upstream in finally, so it is returned even when writing throws.
        try {
            return output.writeSample(sample);
        } finally {
            sinkPort.releaseSample(sample.id, Long.MAX_VALUE);
        }
    }

    @Override
    public void onHostValue(int flags) {
        Logger.fv("ByteBufferSampleLink", "Node(%d, %s): SinkPortLink %d EOS", host.getID(), host.getName(), flags);
        synchronized (this) {
            state |= 2;
        }
        if (null != sourcePort) {
            sourcePort.onSampleAvailable(this);
        }
    }

    @Override
    public boolean writeSample(Sample<ByteBuffer> sample) {
        // Timestamps are scaled before the range check, so the range applies to scaled times. For
        // example, scale 0.5 turns pts 2000000 into 1000000, which passes a 500000..1500000 range
        // and, with startTime 500000, is produced as 500000.
        if (NO_TIME_SCALE != timeScale) {
            sample.pts *= timeScale;
            sample.dts *= timeScale;
        }
        boolean success = false;
        boolean needNotify = false;
        if (rangeStart <= sample.pts && sample.pts < rangeEnd) {
            synchronized (this) {
                needNotify = isStarted() && queue.isEmpty();
                queue.addLast(sample);
                // The sample is queued either way. false only reports that the queue has reached
                // 10 entries, as a back-pressure signal.
                if (queue.size() < maxQueueSize) {
                    success = true;
                }
            }
        } else {
            // Samples outside the range are returned upstream at once.
            sinkPort.releaseSample(sample.id, Long.MAX_VALUE);
        }
        // The listener is called outside the lock.
        if (needNotify) {
            sourcePort.onSampleAvailable(this);
        }
        return success;
    }

    @Override
    public void setSinkPortLink(int portIndex, Port sink) {
        if (0 != portIndex) {
            throw new IndexOutOfBoundsException();
        }
        sinkPort = (SampleReleaser) sink;
    }

    @Override
    public void setSourcePortLink(int portIndex, MediaEndpoint source) {
        if (0 != portIndex) {
            throw new IndexOutOfBoundsException();
        }
        sourcePort = (SampleAvailableListener) source;
    }

    @Override
    public SampleWriter getSinkPort(int portIndex) {
        return 0 != portIndex ? null : this;
    }

    @Override
    public SampleProducer<Sample<ByteBuffer>> getSourcePort(int portIndex) {
        return this;
    }

    @GuardedBy("this")
    public final boolean isStarted() {
        return (state & 1) > 0;
    }

    public void setTimeScale(float scale) {
        timeScale = scale;
    }

    public void setStartTime(long timeUs) {
        startTime = timeUs;
    }

    public void setTimeRange(long timeStartUs, long timeEndUs) {
        rangeStart = timeStartUs;
        rangeEnd = timeEndUs;
    }
}
