/*
 * Repacks byte-buffer samples written by an upstream node into empty buffers handed over by the
 * downstream node, so output packet size follows the downstream buffers whatever the input size.
 * Input samples collect in inputQueue and empty buffers in outputQueue. Each arrival runs
 * drainQueues, which copies head to head through transferHead until one queue is empty. Consumed
 * inputs are released through sinkPort and filled outputs are written to sourcePort. configure
 * must supply the sample rate and sample size before data flows.
 */
package com.taobao.taopai.mediafw.impl;

import com.taobao.drabelor.mediafw.impl.HandlerMediaNode;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;

import app.media.format.MediaFormatUtils;

import com.taobao.taopai.mediafw.MediaContext;

import app.log.Logger;

import media.pipeline.MediaEndpoint;
import media.pipeline.Port;
import media.pipeline.Sample;
import media.pipeline.SampleBufferPool;
import media.pipeline.SampleReleaser;
import media.pipeline.SampleWriter;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class ByteBufferSampleExchange extends HandlerMediaNode implements SampleWriter<Sample<ByteBuffer>>, SampleBufferPool<ByteBuffer> {
    public ArrayDeque<Sample<ByteBuffer>> inputQueue = new ArrayDeque<>();
    public ArrayDeque<Sample<ByteBuffer>> outputQueue = new ArrayDeque<>();
    public int sampleRate; // samples per second
    public int bytesPerSample;
    /**
     * Samples already copied out of the current head input; offsets the timestamps of output
     * buffers that start partway through it.
     */
    public int samplesConsumed;
    /**
     * Bit 1 means upstream reached end of stream; bit 2 means the end-of-stream flag is already
     * attached to a sample.
     */
    public int state;

    public SampleReleaser sinkPort;
    public SampleWriter<Sample<ByteBuffer>> sourcePort;

    public ByteBufferSampleExchange(MediaContext context, Looper looper) {
        super(context, looper);
    }

    @Override
    public int validateConnections() {
        if (null == sourcePort) {
            Logger.fi("ByteBufferSampleXCHG", "Node(%d, %s): source port not connected", host.getID(), host.getName());
            return -1;
        }

        if (null == sinkPort) {
            Logger.fi("ByteBufferSampleXCHG", "Node(%d, %s): sink port not connected", host.getID(), host.getName());
            return -1;
        }

        return 0;
    }

    @Override
    public void setSinkPortLink(int portIndex, Port sink) {
        if (0 != portIndex) {
            throw new IndexOutOfBoundsException();
        }
        setSinkPortLink((SampleReleaser) sink);
    }

    public void setSinkPortLink(SampleReleaser sink) {
        sinkPort = sink;
    }

    @Override
    public void setSourcePortLink(int portIndex, MediaEndpoint source) {
        if (0 != portIndex) {
            throw new IndexOutOfBoundsException();
        }
        setSourcePort((SampleWriter) source);
    }

    public void setSourcePort(SampleWriter<Sample<ByteBuffer>> writer) {
        sourcePort = writer;
    }

    @Override
    public SampleWriter<Sample<ByteBuffer>> getSinkPort(int portIndex) {
        return 0 != portIndex ? null : this;
    }

    @Override
    public SampleBufferPool<ByteBuffer> getSourcePort(int portIndex) {
        return 0 != portIndex ? null : this;
    }

    @Override
    public void onEndOfStream(int portIndex) {
        state |= 1;
        sendEndOfStream();
    }

    public final void sendEndOfStream() {
        if (0 == (state & 1)) {
            return;
        }
        if (0 != (state & 2)) {
            return;
        }
        // If input is still pending, the flag rides on the last input sample and transferHead
        // carries it into the final output. Otherwise a free buffer is sent carrying only the
        // flag. If both queues are empty nothing is marked, and the next drainQueues call retries.
        if (!inputQueue.isEmpty()) {
            Sample <ByteBuffer> sample = inputQueue.getLast();
            sample.flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
            state |= 2;
        } else if (!outputQueue.isEmpty()) {
            Sample <ByteBuffer> sample = outputQueue.removeFirst();
            ((Buffer) sample.buffer).rewind();
            sample.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
            sourcePort.writeSample(sample);
            state |= 2;
        }
    }

    @Override
    public boolean writeSample(Sample<ByteBuffer> sample) {
        sendOrRunFirst(0, 0, sample);
        return true;
    }

    @Override
    public void addSampleBuffer(int portIndex, ByteBuffer buffer) {
        sendOrRunSecond(portIndex, 0, buffer);
    }

    @Override
    public void recycleSample(Sample<ByteBuffer> sample) {

    }

    @Override
    public void handleInput(int arg1, int arg2, Object obj) {
        inputQueue.addLast((Sample<ByteBuffer>) obj);
        Logger.fv("ByteBufferSampleXCHG", "Node(%d, %s): doInput in=%d", host.getID(), host.getName(), inputQueue.size());
        drainQueues();
    }

    @Override
    public void handleOutput(int arg1, int arg2, Object obj) {
        // Each returned buffer gets a fresh Sample whose id is arg1. clear resets position to 0
        // and limit to capacity so transferHead can fill it.
        Sample<ByteBuffer> sample = new Sample<>();
        sample.id = arg1;
        sample.buffer = (ByteBuffer) obj;
        ((Buffer) sample.buffer).clear();
        outputQueue.addLast(sample);
        Logger.fv("ByteBufferSampleXCHG", "Node(%d, %s): doOutput out=%d", host.getID(), host.getName(), outputQueue.size());
        drainQueues();
    }

    public final void drainQueues() {
        while (!inputQueue.isEmpty() && !outputQueue.isEmpty()) {
            transferHead();
        }
        sendEndOfStream();
    }

    public final void transferHead() {
        Sample<ByteBuffer> inSample = inputQueue.peekFirst();
        Sample<ByteBuffer> outSample = outputQueue.peekFirst();
        // Timestamps are set only while the output buffer is empty. A buffer completed from a
        // later input keeps the timestamps of its first bytes.
        if (0 == outSample.buffer.position()) {
            outSample.pts = inSample.pts + samplesToMicros();
            outSample.dts = inSample.dts + samplesToMicros();
        }
        // The end-of-stream flag is dropped when the input does not fit entirely, so only the
        // output holding the input's last bytes carries it.
        outSample.flags = inSample.buffer.remaining() > outSample.buffer.remaining() ? inSample.flags & ~MediaCodec.BUFFER_FLAG_END_OF_STREAM : inSample.flags;
        int inSize = inSample.buffer.remaining();
        int outSize = outSample.buffer.remaining();
        // The input fits with room to spare, so it is copied whole and released. The partly filled
        // output stays queued for the next input, unless this is the end: then flip trims it to
        // the written bytes and it is sent.
        if (inSize < outSize) {
            outSample.buffer.put(inSample.buffer);
            Logger.fv("ByteBufferSampleXCHG", "Node(%d, %s): partial packet size=%d flags=%d pts=%d ", host.getID(), host.getName(), inSize, outSample.flags, outSample.pts);
            if (0 == (outSample.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM)) {
                outSample = null;
            } else {
                ((Buffer) outSample.buffer).flip();
                outputQueue.removeFirst();
            }
            inputQueue.removeFirst();
            samplesConsumed = 0;
        } else {
            // The output fills completely, so the input limit is lowered temporarily to make put
            // copy exactly outSize bytes. Example with 4-byte samples at 44100 Hz and 4096-byte
            // buffers: after the first buffer samplesConsumed is 1024, so the second buffer gets
            // pts offset 1024 * 1000000 / 44100 = 23219.
            int limit = inSample.buffer.limit();
            ((Buffer) inSample.buffer).limit(inSample.buffer.position() + outSize);
            outSample.buffer.put(inSample.buffer);
            ((Buffer) inSample.buffer).limit(limit);
            ((Buffer) outSample.buffer).rewind();
            Logger.fv("ByteBufferSampleXCHG", "Node(%d, %s): send packet size=%d flags=%d pts=%d ", host.getID(), host.getName(), outSize, outSample.flags, outSample.pts);
            outputQueue.removeFirst();
            // Only a partly consumed input is kept; nulling inSample skips its release below.
            if (inSize > outSize) {
                samplesConsumed += outSize / bytesPerSample;
                inSample = null;
            } else {
                inputQueue.removeFirst();
                samplesConsumed = 0;
            }
        }
        if (null != inSample) {
            Logger.fv("ByteBufferSampleXCHG", "Node(%d, %s): releasing one in sample", host.getID(), host.getName());
            sinkPort.releaseSample(inSample.id, Long.MAX_VALUE);
        }
        if (null != outSample) {
            Logger.fv("ByteBufferSampleXCHG", "Node(%d, %s): releasing one out sample", host.getID(), host.getName());
            if (0 != (outSample.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM)) {
                state |= 2;
            }
            sourcePort.writeSample(outSample);
        }
    }

    /**
     * Long arithmetic keeps large counts from overflowing. sampleRate stays zero until configure
     * runs, and dividing by it then throws.
     */
    public final long samplesToMicros() {
        return samplesConsumed * 1000000L / sampleRate;
    }

    public void configure(MediaFormat format) {
        sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        bytesPerSample = MediaFormatUtils.getAudioSampleByteSize(format);
    }
}
