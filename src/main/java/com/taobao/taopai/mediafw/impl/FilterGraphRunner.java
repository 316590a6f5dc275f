/*
 * Runs a parsed filter graph as a pipeline node: audio samples from producers go into the graph's
 * buffer sources, and consumers read filtered audio from its buffer sinks. configure must be
 * called after construction to create one input port per buffer source and one output port per
 * buffer sink, and configureAudio sets each sink's format. Processing alternates between pulling
 * every output until none yields data and feeding the inputs whose buffer sources ask for more. It
 * stops when no consumer asked for output, an input had nothing ready, or all outputs have ended.
 * Input end of stream is written to the graph once per port, and each output's end of stream is
 * signalled downstream.
 */
package com.taobao.taopai.mediafw.impl;

import com.taobao.drabelor.mediafw.impl.HandlerMediaNode;

import android.media.MediaFormat;
import android.os.Looper;

import com.taobao.taopai.media.FFFilterGraph;
import com.taobao.taopai.media.ff.FfAudioUtils;
import com.taobao.taopai.mediafw.MediaContext;

import app.media.format.MediaFormatUtils;

import media.pipeline.MediaEndpoint;
import media.pipeline.Port;
import media.pipeline.Sample;
import media.pipeline.SampleAvailableListener;
import media.pipeline.SampleConsumer;
import media.pipeline.SampleOutput;
import media.pipeline.SampleProducer;
import media.pipeline.SampleReader;
import media.pipeline.SampleRequester;

import app.log.Logger;

import java.nio.ByteBuffer;

public class FilterGraphRunner extends HandlerMediaNode {
    private final FFFilterGraph graph;

    private FilterGraphInputPort inputPorts[];
    private FilterGraphOutputPort outputPorts[];
    /**
     * Bit 1 is set when every output port has reached end of stream, which ends the loop in
     * onProgress.
     */
    int state;

    /**
     * Parses the filter description right away; the ports don't exist until configure runs.
     */
    public FilterGraphRunner(final MediaContext context, final Looper looper, final String filters) {
        super(context, looper);

        graph = new FFFilterGraph();
        graph.parse(filters);
    }

    /**
     * Returns whether port i has seen end of stream. The first time, it writes end of stream into
     * buffer source i and sets PENDING_EOS so later calls don't repeat it.
     */
    private boolean checkInputEos(final int i, final FilterGraphInputPort port) {
        if (0 == (port.flags & FilterGraphInputPort.EOS)) {
            return false;
        }

        if (0 == (port.flags & FilterGraphInputPort.PENDING_EOS)) {
            Logger.fd("FilterGraphRunner", "Node(%d, %s): sink port %d eos", node.getID(), node.getName(), i);

            graph.writeEndOfStream(i);

            port.flags |= FilterGraphInputPort.PENDING_EOS;
        }

        return true;
    }

    /**
     * Flags the port and notifies downstream, then scans all outputs. For example, with two
     * outputs, the first to end leaves state unchanged and the second sets bit 1.
     */
    private void markOutputEos(final int i, final FilterGraphOutputPort port) {
        port.flags |= FilterGraphOutputPort.EOS;

        node.notifySourcePortEndOfStream(i);

        boolean allEos = true;
        for (final FilterGraphOutputPort candidate : outputPorts) {
            if (0 == (candidate.flags & FilterGraphOutputPort.EOS)) {
                allEos = false;
            }
        }

        if (allEos) {
            state |= 1;
        }
    }

    /**
     * For each buffer source with a positive request count, asks its producer to produce a sample
     * into the port, which writes it into the graph. It returns false if any such port produced
     * nothing and hasn't reached end of stream, meaning input must be awaited. Ports whose input
     * has ended count as satisfied.
     */
    private boolean requestInputs() {
        boolean res = true;

        for (int i = 0; i < inputPorts.length; ++i) {
            final FilterGraphInputPort port = inputPorts[i];

            int count = graph.getBufferSourceRequestCount(i);

            Logger.fv("FilterGraphRunner", "Node(%d, %s): sink port %d request count %d", node.getID(), node.getName(), i, count);

            if (count > 0) {
                final int inRes = port.producer.produceSample(port);
                // The code treats this result as the end of input for the port.
                if (-541478725 == inRes) {
                    port.flags |= FilterGraphInputPort.EOS;
                }
                if (inRes < 0 && !checkInputEos(i, port)) {
                    Logger.fv("FilterGraphRunner", "Node(%d, %s): sink port %d no input: rv=%d", node.getID(), node.getName(), i, inRes);
                    res = false;
                }
            }
        }

        return res;
    }

    /**
     * Gives every consumer a chance to read and repeats while any consumer got data. It then
     * returns whether any consumer called readSample in the last round, that is, whether output is
     * still wanted.
     */
    private boolean pullOutputs() {
        do {
            boolean output = false;
            boolean request = false;

            for (int i = 0; i < outputPorts.length; ++i) {
                final FilterGraphOutputPort port = outputPorts[i];

                // Reset before each consume so readSample can record whether this consumer read at
                // all.
                port.requested = false;

                final int outRes = port.consumer.consumeSample(port);

                if (port.requested) {
                    request = true;
                }

                if (outRes > 0) {
                    output = true;
                }
                else if (-541478725 == outRes) {
                    markOutputEos(i, port);
                }
            }

            Logger.fv("FilterGraphRunner", "Node(%d, %s): pull graph output: output=%b request=%b", node.getID(), node.getName(), output, request);

            if (output) {
                continue;
            }

            return request;
        } while (true);
    }

    private int writeAudioSample(final int i, final Sample<ByteBuffer> sample) {
        Logger.fv("FilterGraphRunner", "Node(%d, %s): writeAudio index=%d", node.getID(), node.getName(), i);
        return graph.writeAudio(i, sample.buffer, sample.pts);
    }

    /**
     * Must run before any port access, since both port arrays are sized from the configured
     * graph's source and sink counts.
     */
    public void configure() {
        graph.configure();

        {
            final int count = graph.getBufferSourceCount();
            inputPorts = new FilterGraphInputPort[count];

            for (int i = 0; i < count; ++i) {
                inputPorts[i] = new FilterGraphInputPort(i);
            }
        }

        {
            final int count = graph.getBufferSinkCount();
            outputPorts = new FilterGraphOutputPort[count];

            for (int i = 0; i < count; ++i) {
                outputPorts[i] = new FilterGraphOutputPort(i);
            }
        }
    }

    /**
     * Sets buffer sink i to the format's sample rate, sample encoding and channel count, with the
     * default layout for that count. Each single-element array carries one value. The frame size
     * is set only when frameSize is positive.
     */
    public void configureAudio(final int i, final MediaFormat format, final int frameSize) {
        final int[] sampleRate = { format.getInteger(MediaFormat.KEY_SAMPLE_RATE) };
        final int[] sampleFormat = { FfAudioUtils.fromAndroidSampleFormat(MediaFormatUtils.getAudioSampleEncoding(format)) };
        final int[] channels = new int[1];
        final long[] channelLayout = { FfAudioUtils.getDefaultChannelLayout(channels[0] = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT)) };

        graph.setAudioBufferSink(i, sampleRate, sampleFormat, channelLayout, channels);

        if (frameSize > 0) {
            graph.setBufferSinkFrameSize(i, frameSize);
        }
    }

    @Override
    public void allocate() {
        // Nothing is allocated here; an initial run is scheduled instead.
        scheduleRun(0);
    }

    @Override
    public void release() {
    }

    @Override
    public void onStart(final int ticket) throws Throwable {
        // The ticket is used as the input port index.
        inputPorts[ticket].flags |= FilterGraphInputPort.RUNNING;
        onProgress(ticket);
    }

    @Override
    public void onDrain(final int ticket) throws Throwable {
        // Requests input first, then runs the pull and feed loop.
        requestInputs();
        onProgress(0);
    }

    @Override
    public void onProgress(final int ticket) throws Throwable {
        // Loops until no consumer wants output, all outputs have ended, the graph has no inputs,
        // or an input has nothing ready.
        do {
            if (false == pullOutputs() || ((state & 1) > 0)) {
               break;
            }

            if (0 >= inputPorts.length) {
                break;
            }

            if (false == requestInputs()) {
                break;
            }
        } while (true);
    }

    @Override
    public SampleAvailableListener getSinkPort(final int index) {
        return inputPorts[index];
    }

    @Override
    public SampleRequester getSourcePort(final int index) {
        return outputPorts[index];
    }

    @Override
    public void setSinkPortLink(final int index, final Port port) {
        this.inputPorts[index].producer = (SampleProducer<Sample<ByteBuffer>>)port;
    }

    @Override
    public void setSourcePortLink(final int index, final MediaEndpoint port) {
        outputPorts[index].consumer = (SampleConsumer<Sample<ByteBuffer>>)port;
    }

    /**
     * Per-source state, whose flags combine the RUNNING, PENDING_EOS and EOS bits.
     */
    private class FilterGraphInputPort implements SampleOutput<Sample<ByteBuffer>>, SampleAvailableListener {
        public static final int RUNNING = 1;
        public static final int PENDING_EOS = 2;
        public static final int EOS = 4;

        private final int index;
        private SampleProducer<Sample<ByteBuffer>> producer;
        private int flags = 0;

        public FilterGraphInputPort(final int index) {
            this.index = index;
        }

        @Override
        public int writeSample(final Sample<ByteBuffer> sample) {
            // Writes the sample straight into the graph's buffer source at this index.
            return writeInputSample(FilterGraphRunner.this, index, sample);
        }

        @Override
        public void onSampleAvailable(final Port port) {
            Logger.fv("FilterGraphRunner", "Node(%d, %s): sink port sample available: %d", node.getID(), node.getName(), index);
            scheduleInput(index);
        }
    }

    /**
     * requested records whether the consumer called readSample during the current pullOutputs
     * round.
     */
    private class FilterGraphOutputPort implements SampleRequester, SampleReader<Sample<ByteBuffer>> {
        public static final int EOS = 1;

        final int index;
        SampleConsumer<Sample<ByteBuffer>> consumer;
        int flags;
        boolean requested;

        public FilterGraphOutputPort(final int index) {
            this.index = index;
        }

        @Override
        public int readSample(final Sample<ByteBuffer> sample) {
            requested = true;

            final FFFilterGraph graph = getGraph(FilterGraphRunner.this);

            // Reads filtered audio at the buffer's current position. A non-negative length moves
            // the limit to position plus length; for example, position 0 and 4096 bytes give limit
            // 4096. A negative result is returned unchanged.
            final int length = graph.readAudio(index, sample.buffer);
            if (length >= 0) {
                sample.buffer.limit(sample.buffer.position() + length);
            }
            return length;
        }

        @Override
        public void requestSample() {
            Logger.fv("FilterGraphRunner", "Node(%d, %s): requestSample %d", node.getID(), node.getName(), index);
            // Any request schedules a run with ticket 0, whatever this port's index.
            scheduleRun(0);
        }
    }

    static FFFilterGraph getGraph(final FilterGraphRunner runner) {
        return runner.graph;
    }

    private static int writeInputSample(final FilterGraphRunner runner, final int i, final Sample<ByteBuffer> sample) {
        return runner.writeAudioSample(i, sample);
    }
}
