/*
 * Pulls samples from an upstream source into buffers taken from the base class's pending pool and
 * writes filled ones downstream. When the base class reports its queue non-empty, the source is
 * asked for another sample.
 */
package com.taobao.drabelor.mediafw.impl;

import com.taobao.taopai.mediafw.impl.UseBufferNode;

import com.taobao.taopai.mediafw.MediaContext;

import media.pipeline.Port;
import media.pipeline.Sample;
import media.pipeline.SampleConsumer;
import media.pipeline.SampleReader;
import media.pipeline.SampleRequester;

public class SampleSinkNode<T> extends UseBufferNode<T> implements SampleConsumer<Sample<T>> {
    /**
     * Upstream port asked for a new sample through requestSample.
     */
    public SampleRequester sourcePort;

    public SampleSinkNode(MediaContext context) {
        super(context);
    }

    @Override
    public int consumeSample(SampleReader<Sample<T>> reader) {
        // On a negative read the buffer goes back to the pool, and the result is returned so the
        // source knows whether to advance.
        Sample<T> sample = pollPendingSample();
        if (null != sample) {
            final int result = reader.readSample(sample);
            if (result < 0) {
                pushPendingSample(sample);
            } else {
                writeToDownstream(sample);
            }
            return result;
        }
        // no sample buffer available
        return -11;
    }

    @Override
    public SampleConsumer<Sample<T>> getSinkPort(int port) {
        if (port == 0) {
            return this;
        }
        return null;
    }

    @Override
    public void onQueueNonEmpty() {
        // Restarts a source that stopped after a refused sample.
        sourcePort.requestSample();
    }

    public final void setSourcePort(SampleRequester sourcePort) {
        this.sourcePort = sourcePort;
    }

    @Override
    public void setSinkPortLink(int port, Port source) {
        if (port != 0) {
            throw new IndexOutOfBoundsException();
        }
        setSourcePort((SampleRequester) source);
    }
}
