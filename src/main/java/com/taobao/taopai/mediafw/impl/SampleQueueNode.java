/*
 * Buffers samples between an upstream requester and a downstream listener. consumeSample copies
 * each incoming sample into a newly allocated direct buffer, shifts its timestamps by startTime
 * and appends it to a bounded queue, while produceSample hands queued samples to the given output.
 * The queue and end-of-stream flag are guarded by this node's monitor. When a sample enters an
 * empty queue, message 1 is posted, and onNodeMessage turns it into onSampleAvailable for the
 * listener. setBufferSize must be called before start, and both links must be set before realize.
 */
package com.taobao.taopai.mediafw.impl;

import androidx.annotation.GuardedBy;

import com.taobao.taopai.mediafw.MediaContext;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

import app.log.Logger;
import media.pipeline.MediaEndpoint;
import media.pipeline.Port;
import media.pipeline.Sample;
import media.pipeline.SampleAvailableListener;
import media.pipeline.SampleConsumer;
import media.pipeline.SampleOutput;
import media.pipeline.SampleProducer;
import media.pipeline.SampleReader;
import media.pipeline.SampleRequester;

/**
 * a simple queue for samples
 */
public class SampleQueueNode extends AbstractMediaNode implements SampleConsumer<Sample<ByteBuffer>>, SampleProducer<Sample<ByteBuffer>> {
    public SampleRequester upstream;
    public SampleAvailableListener sampleListener;
    public int bufferSize;
    /**
     * Once 10 samples are queued, consumeSample refuses input with -11 without reading, so the
     * sample stays upstream.
     */
    public int maxQueueSize = 10;
    /**
     * the timestamp value added to each sample before it can be read by the consumer of this queue
     */
    public long startTime;

    @GuardedBy("this")
    public final ArrayDeque<Sample<ByteBuffer>> queue = new ArrayDeque<>();
    @GuardedBy("this")
    public int eosFlags;
    private static final int FLAG_INPUT_EOS = 1;


    public SampleQueueNode(MediaContext host) {
        super(host);
    }

    public void setBufferSize(int bufferSize) {
        this.bufferSize = bufferSize;
    }

    @Override
    public void onNodeMessage(int what, int value1) {
        if (1 == what && null != sampleListener) {
            sampleListener.onSampleAvailable(this);
        }
    }

    @Override
    public void onHostValue(int value) {
        boolean isEmpty;

        synchronized (this) {
            eosFlags |= FLAG_INPUT_EOS;
            isEmpty = queue.isEmpty();
        }

        // If samples remain queued, produceSample reports end of stream later, when the queue runs
        // dry; only an already empty queue reports it now and wakes the listener so it can see the
        // end.
        if (isEmpty) {
            host.notifySourcePortEndOfStream(0);
            if (null != sampleListener)
                sampleListener.onSampleAvailable(this);
        }
    }

    @Override
    public int start() {
        if (bufferSize == 0)
            throw new IllegalStateException("buffer size not set: " + bufferSize);
        return 0;
    }

    @Override
    public int stop() {
        return 0;
    }

    @Override
    public int consumeSample(SampleReader<Sample<ByteBuffer>> reader) {
        synchronized (this) {
            if (queue.size() >= maxQueueSize) {
                Logger.fw("SampleQueue", "Node(%d, %s): sample queue is full", host.getID(), host.getName());
                return -11;
            }
        }

        final Sample<ByteBuffer> sample = new Sample<>();
        // A new direct buffer of bufferSize bytes is allocated for every sample read.
        sample.buffer = ByteBuffer.allocateDirect(bufferSize);
        final int ret = reader.readSample(sample);
        if (ret >= 0) {
            // With a startTime of 2000000, a sample read with pts 500 leaves the queue with pts
            // 2000500.
            sample.pts += startTime;
            sample.dts += startTime;
            boolean isEmpty;
            synchronized (this) {
                isEmpty = queue.isEmpty();
                queue.add(sample);
            }
            // Only the change from empty to non-empty posts a notification; samples added after
            // that depend on the listener still draining the queue.
            if (isEmpty) {
                host.postMessage(1, 0);
            }
        }
        return ret;
    }

    @Override
    public int produceSample(SampleOutput<Sample<ByteBuffer>> output) {
        Sample<ByteBuffer> sample;

        synchronized (this) {
            sample = queue.poll();
            // An empty queue after input end of stream ends the stream. Otherwise an empty queue
            // requests another sample from upstream and returns -11.
            if (null == sample && 0 != (eosFlags & FLAG_INPUT_EOS)) {
                host.notifySourcePortEndOfStream(0);
                return -541478725;
            }
        }

        if (null == sample) {
            upstream.requestSample();
            return -11;
        }
        else {
            return output.writeSample(sample);
        }
    }

    public void setSourcePortLink(SampleAvailableListener listener) {
        this.sampleListener = listener;
    }

    public void setUpstream(SampleRequester upstream) {
        this.upstream = upstream;
    }

    @Override
    public void setSinkPortLink(int port, Port u) {
        if (port == 0) {
            setUpstream((SampleRequester) u);
        }
        else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public void setSourcePortLink(int port, MediaEndpoint u) {
        if (port == 0) {
            setSourcePortLink((SampleAvailableListener) u);
        }
        else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public SampleConsumer<Sample<ByteBuffer>> getSinkPort(int port) {
        return (port == 0) ? this : null;
    }

    @Override
    public SampleProducer<Sample<ByteBuffer>> getSourcePort(int port) {
        return (port == 0) ? this : null;
    }

    @Override
    public int realize() throws Throwable {
        if (null != sampleListener && upstream != null) {
            return 0;
        }
        else {
            Logger.fd("SampleQueue", "Node(%d, %s): realize: port not connected", host.getID(), host.getName());
            return -1;
        }
    }

    /**
     * Sets the offset added to the timestamps of the samples delivered by this node.
     */
    public void setStartTime(long microseconds) {
        this.startTime = microseconds;
    }
}
