/*
 * Keeps a pool of buffers lent by a downstream writer and hands them to a subclass that fills them
 * and writes them back. Buffers arrive through addSampleBuffer, are wrapped in Sample objects
 * reused from freeSamples, and wait in pendingSamples until a subclass takes one with
 * pollPendingSample and sends it with writeToDownstream. End of stream is tracked in eosFlags: a
 * host message sets the input end, and the output end is signaled once, carried on a pending
 * buffer when the downstream is an EndOfStreamWriter.
 */
package com.taobao.taopai.mediafw.impl;

import com.taobao.taopai.mediafw.MediaContext;

import java.util.ArrayDeque;

import app.log.Logger;
import media.pipeline.EndOfStreamWriter;
import media.pipeline.MediaEndpoint;
import media.pipeline.Sample;
import media.pipeline.SampleBufferPool;
import media.pipeline.SampleWriter;

public abstract class UseBufferNode<T> extends AbstractMediaNode implements SampleBufferPool<T> {
    /**
     * free sample list
     */
    public final ArrayDeque<Sample<T>> freeSamples = new ArrayDeque<>();
    /**
     * pending sample list
     */
    public final ArrayDeque<Sample<T>> pendingSamples = new ArrayDeque<>();

    public SampleWriter<Sample<T>> downstream;
    /**
     * flags for end of stream, 1 = input is end, 2 = output is end, 3 = both are end
     */
    public int eosFlags;
    private static final int FLAG_INPUT_EOS = 1;
    private static final int FLAG_OUTPUT_EOS = 2;

    public UseBufferNode(MediaContext host) {
        super(host);
    }

    @Override
    public void addSampleBuffer(int id, T buffer) {
        Sample<T> sample;
        boolean wasEmpty;
        int eos;
        synchronized (this) {
            sample = freeSamples.poll();
            if (null == sample) {
                sample = new Sample<>();
            }
            sample.buffer = buffer;
            sample.id = id;
            eos = (eosFlags & FLAG_INPUT_EOS);
            // Once input end of stream is set, the subclass is no longer prompted; instead message
            // 1 is posted so the new buffer can carry the end-of-stream marker if
            // signalEndOfStream earlier found none.
            wasEmpty = (0 == eos) && pendingSamples.isEmpty();
            pendingSamples.add(sample);
            if (0 != eos) {
                host.postMessage(1, 0);
            }
        }
        if (wasEmpty) {
            onQueueNonEmpty();
        }
    }

    @Override
    public void onNodeMessage(int what, int value1) {
        if (1 == what) {
            signalEndOfStream();
        }
    }

    public void onQueueNonEmpty() {
    }

    @Override
    public final void onHostValue(int value) {
        Logger.fd("UseBufferNode", "Node(%d, %s): SinkPortLink EOS", host.getID(), host.getName());
        synchronized (this) {
            eosFlags = eosFlags | FLAG_INPUT_EOS;
        }
        signalEndOfStream();
    }

    public final void pushPendingSample(Sample<T> sample) {
        synchronized (this) {
            pendingSamples.add(sample);
        }
    }

    public final Sample<T> pollPendingSample() {
        synchronized (this) {
            return pendingSamples.poll();
        }
    }

    public final void writeToDownstream(Sample<T> sample) {
        downstream.writeSample(sample);
    }

    /**
     * The output bit makes repeat calls return early. For an EndOfStreamWriter downstream a
     * pending buffer is required; without one it returns without setting the bit, so a later
     * addSampleBuffer retries. pollPendingSample re-enters this node's monitor, which Java allows.
     */
    public void signalEndOfStream() {
        Sample<T> sample = null;
        synchronized (this) {
            if (0 != (eosFlags & FLAG_OUTPUT_EOS)) {
                Logger.fv("UseBufferNode", "Host(%d, %s): EOS already signaled", host.getID(), host.getName());
                return;
            }
            if (downstream instanceof EndOfStreamWriter) {
                sample = pollPendingSample();
                if (null == sample) {
                    Logger.fd("UseBufferNode",
                        "Host(%d, %s): sample not available of EOS",
                        host.getID(),
                        host.getName());
                    return;
                }
            }
            eosFlags = eosFlags | FLAG_OUTPUT_EOS;
        }
        // Runs outside the lock but after the bit is set, so a concurrent call finds the bit and
        // returns early.
        host.notifySourcePortEndOfStream(0);
        if (null != sample) {
            ((EndOfStreamWriter) downstream).writeEndOfStream(sample);
        }
    }

    @Override
    public final void setSourcePortLink(int port, MediaEndpoint target) {
        if (port == 0) {
            setDownstream((SampleWriter<Sample<T>>) target);
        }
        else {
            throw new IndexOutOfBoundsException();
        }
    }

    @Override
    public final SampleBufferPool<T> getSourcePort(int port) {
        return (port == 0) ? this : null;
    }

    @Override
    public int realize() throws Throwable {
        if (null == downstream) {
            Logger.fw("UseBufferNode",
                "Node(%d, %s) realize: source port not connected",
                host.getID(),
                host.getName());
            return -1;
        }
        return super.realize();
    }

    @Override
    public void recycleSample(Sample<T> sample) {
        synchronized (this) {
            freeSamples.add(sample);
        }
    }

    public final void setDownstream(SampleWriter<Sample<T>> downstream) {
        this.downstream = downstream;
    }
}
