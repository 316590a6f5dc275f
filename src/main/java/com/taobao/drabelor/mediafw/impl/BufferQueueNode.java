/*
 * Keeps the buffers passed to addSampleBuffer in a FIFO of pending samples so a subclass can pass
 * them to its single linked sink, and carries an end-of-stream signal through to that sink. Each
 * buffer is wrapped in a Sample taken from a free pool, and recycleSample returns Samples to that
 * pool. Both queues and eosState are guarded by the node's monitor. End of stream arrives through
 * handleHostMessage and is forwarded by deliverEndOfStream, which needs one pending sample to
 * carry it when the sink is an EosSampleSink.
 */
package com.taobao.drabelor.mediafw.impl;

import com.taobao.drabelor.mediafw.NodeHost;

import java.util.ArrayDeque;

import app.log.Logger;
import ports.CarClubReqListenerOwnerOne;
import ports.EosSampleSink;
import media.pipeline.Sample;
import ports.SampleBufferPort;
import ports.SampleSink;

public abstract class BufferQueueNode<T> extends AbstractMediaNode implements SampleBufferPort<T> {

	/**
	 * SOURCED is set when end of stream arrives from the host. PROPAGATED is set once it has been
	 * forwarded, which limits forwarding to one time.
	 */
	private static final int EOS_BIT_SOURCED = 1;
	private static final int EOS_BIT_PROPAGATED = 2;

	public SampleSink<Sample<T>> linkedSink;
	public final ArrayDeque<Sample<T>> freeSamples = new ArrayDeque<>();
	public final ArrayDeque<Sample<T>> pendingSamples = new ArrayDeque<>();
	public int eosState;

	public BufferQueueNode(NodeHost host) {
		super(host);
	}

	public void onSampleAvailable() {
	}

	@Override
	public final SampleBufferPort<T> getSourcePort(int index) {
		if (index == 0) {
			return this;
		} else {
			return null;
		}
	}

	@Override
	public final void setSourcePortLink(int index, CarClubReqListenerOwnerOne link) {
		if (index != 0) {
			throw new IndexOutOfBoundsException();
		}
		setLinkedSink((SampleSink<Sample<T>>) link);
	}

	public final void setLinkedSink(SampleSink<Sample<T>> linkedSink) {
		this.linkedSink = linkedSink;
	}

	@Override
	public int realize() throws Throwable {
		// Realizing fails with -1 until setSourcePortLink has supplied a sink, so
		// writeSampleToLink can use linkedSink afterwards.
		if (null == linkedSink) {
			Logger.fw("UseBufferNode", "Node(%d, %s) realize: source port not connected", host.getID(),
					  host.getName());
			return -1;
		}
		return super.realize();
	}

	@Override
	public void addSampleBuffer(int index, T buffer) {
		boolean doPost = false;
		synchronized (this) {
			// A recycled Sample is reused when the pool has one; otherwise a new one is allocated.
			Sample<T> sample = freeSamples.poll();
			{
				if (null == sample) {
					sample = new Sample<>();
				}
				sample.buffer = buffer;
				sample.id = index;
			}
			{
				// After end of stream has arrived, each added buffer posts message 1, the case
				// that onNodeMessage maps to deliverEndOfStream. An end of stream that was waiting
				// for a carrier sample can then be forwarded. onSampleAvailable is not raised in
				// this case.
				if (0 != (eosState & EOS_BIT_SOURCED)) {
					// EOS has been set: post an end-of-stream message.
					host.postMessage(1, 0);
				} else {
					// doPost is true only when the queue was empty before this add.
					// onSampleAvailable therefore fires on the empty-to-non-empty change: three
					// adds in a row with nothing polled give one call. It runs after the lock is
					// released.
					doPost = pendingSamples.isEmpty();
				}
			}
			pendingSamples.add(sample);
		}
		if (doPost) {
			onSampleAvailable();
		}
	}

	@Override
	public void recycleSample(Sample<T> sample) {
		synchronized (this) {
			freeSamples.add(sample);
		}
	}

	public final Sample<T> pollPendingSample() {
		synchronized (this) {
			return pendingSamples.poll();
		}
	}

	public final void requeueSample(Sample<T> sample) {
		synchronized (this) {
			pendingSamples.add(sample);
		}
	}

	public final void writeSampleToLink(Sample<T> sample) {
		linkedSink.writeSample(sample);
	}

	/**
	 * PROPAGATED is set inside the lock, so concurrent callers forward end of stream only once.
	 * The host and sink calls then run without the monitor held.
	 */
	public void deliverEndOfStream() {
		Sample<T> sample;
		synchronized (this) {
			if (0 != (eosState & EOS_BIT_PROPAGATED)) {
				// EOS has already been propagated.
				Logger.fv("UseBufferNode", "Host(%d, %s): EOS already signaled", host.getID(), host.getName());
				return;
			}
			// Poll one sample for EOS samples.
			if (linkedSink instanceof EosSampleSink) {
				sample = pollPendingSample();
				if (null == sample) {
					// No more sample left. This operation is retried when the next sample buffer is added.
					Logger.fd("UseBufferNode", "Host(%d, %s): sample not available of EOS", host.getID(),
							  host.getName());
					return;
				}
			} else {
				// A sink that is not an EosSampleSink gets no sample. End of stream is marked and
				// reported to the host only.
				sample = null;
			}
			eosState |= EOS_BIT_PROPAGATED;
		}
		host.notifySourcePortEndOfStream(0);
		if (null != sample) {
			((EosSampleSink) linkedSink).writeEndOfStream(sample);
		}
	}

	@Override
	public void onNodeMessage(int message, int arg1) {
		switch (message) {
			case 1:
				deliverEndOfStream();
				break;
		}
	}

	@Override
	public final void handleHostMessage(int arg1) {
		Logger.fd("UseBufferNode", "Node(%d, %s): SinkPortLink EOS", host.getID(), host.getName());
		synchronized (this) {
			eosState |= EOS_BIT_SOURCED;
		}
		deliverEndOfStream();
	}

}
