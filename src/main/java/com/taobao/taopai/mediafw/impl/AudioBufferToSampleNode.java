/*
 * Turns PCM audio read from an AudioSource into timestamped samples written downstream, filling
 * buffers lent through the inherited pending-sample queue. configure must run before data flows:
 * it sets the frame size and rate used for timestamps and builds a resampler when the target rate
 * differs. consumeSample then takes either a direct copy path or a resample path, and start and
 * stop attach and detach this node as the source's consumer. Timestamps come from a running frame
 * count, not from the source.
 */
package com.taobao.taopai.mediafw.impl;

import androidx.annotation.Nullable;

import app.audio.AudioSource;

import com.taobao.taopai.media.ff.FfAudioUtils;
import com.taobao.taopai.media.ff.ResampleContext;
import com.taobao.taopai.mediafw.MediaContext;

import app.media.format.MediaFormatUtils;

import java.nio.ByteBuffer;
import java.util.concurrent.Future;

import app.log.Logger;
import media.pipeline.Sample;
import media.pipeline.SampleConsumer;
import media.pipeline.SampleReader;

public class AudioBufferToSampleNode extends UseBufferNode<ByteBuffer> implements SampleConsumer<ByteBuffer> {
    /**
     * Staging buffer for the resample path and for discarding input when no downstream buffer is
     * free; one read into it holds at most 8192 bytes.
     */
    public final ByteBuffer readBuffer = ByteBuffer.allocateDirect(8192);
    public final AudioSource receiver;
    @Nullable
    public ResampleContext resampler;
    public int sampleRate;
    public int frameByteSize;
    /**
     * Total frames sent so far; each sample's pts is this count converted to microseconds before
     * the count advances.
     */
    public long sampleCount;

    public AudioBufferToSampleNode(MediaContext host, @Nullable AudioSource receiver) {
        super(host);
        this.receiver = receiver;
    }

    public void configure(int sourceRate, int pcmEncoding, int channelCount, int targetRate) {
        sampleRate = sourceRate;
        frameByteSize = MediaFormatUtils.getAudioSampleByteSize(pcmEncoding, channelCount);

        // When the rates match, or when createResampler fails and returns null, resampler stays
        // null and consumeSample uses the copy path.
        if (targetRate != sourceRate) {
            resampler = createResampler(sourceRate, pcmEncoding, channelCount, targetRate);
        }
    }

    @Override
    public int consumeSample(SampleReader<ByteBuffer> reader) {
        if (null == resampler) {
            return readSampleFast(reader);
        }
        else {
            return readAndResample(reader);
        }
    }

    public final int readAndResample(SampleReader<ByteBuffer> reader) {
        // read an input sample
        readBuffer.clear();
        final int inputByteCount = reader.readSample(readBuffer);
        if (inputByteCount <= 0) {
            return inputByteCount;
        }

        final Sample<ByteBuffer> sample = pollPendingSample();
        if (null != sample) {
            // The pts is in microseconds from the frames already sent: for example, 22050 frames
            // at a sampleRate of 44100 gives 500000.
            sample.pts = sampleCount * 1_000_000L / sampleRate;
            final ByteBuffer subBuffer = sample.buffer;
            // write this buffer to the sample
            final int outputSamples = resampler.convert(subBuffer,
                subBuffer.capacity() / frameByteSize,
                readBuffer,
                (inputByteCount / frameByteSize));

            subBuffer.limit(frameByteSize * outputSamples);
            Logger.fv("AudioBufferToSample", "readAndResample, sending sample pts=%d", sampleCount);
            writeToDownstream(sample);
            // update sample count so that the increment of PTS is valid
            sampleCount += outputSamples;
            // The resampler can hold more output than one buffer took, so further pending buffers
            // are filled from it now instead of waiting for the next read.
            drainBufferedSamples();
        }

        return inputByteCount;
    }

    public final void drainBufferedSamples() {
        for (; ; ) {
            final Sample<ByteBuffer> sample = pollPendingSample();
            if (null == sample)
                return;
            final int outputSamples = sample.buffer.capacity() / frameByteSize;
            // Converts with no new input only while the resampler can fill a whole buffer;
            // otherwise the buffer goes back to the tail of the pending queue and the loop ends.
            if (resampler.getOutSampleCount(0) < outputSamples) {
                pushPendingSample(sample);
                return;
            }
            sample.pts = sampleCount * 1_000_000L / sampleRate;
            int count = resampler.convert(sample.buffer, outputSamples, null, 0);
            sample.buffer.limit(frameByteSize * count);
            Logger.fv("AudioBufferToSample", "readBuffered sending sample pts=%d", sampleCount);
            writeToDownstream(sample);
            sampleCount += count;
        }
    }

    @Nullable
    public static ResampleContext createResampler(int sourceRate, int pcmEncoding, int channelCount, int targetRate) {
        final int dstfmt = FfAudioUtils.getSampleFormatFromAndroid(pcmEncoding);
        if (-1 == dstfmt) {
            Logger.fe("AudioBufferToSample", "unsupported pcm encoding: %d", pcmEncoding);
            return null;
        }

        final long channelLayout = FfAudioUtils.getDefaultChannelLayout(channelCount);
        if (0 == channelLayout) {
            Logger.fe("AudioBufferToSample", "unsupported channel count: %d", channelCount);
            return null;
        }

        final ResampleContext resampler = new ResampleContext();

        final int setResult = resampler.configure(channelLayout,
            dstfmt,
            sourceRate,
            channelLayout,
            dstfmt,
            targetRate);
        if (setResult != 0) {
            Logger.fe("AudioBufferToSample", "failed to create resampler: %d", setResult);
            resampler.close();
            return null;
        }

        return resampler;
    }

    @Override
    public int start() {
        if (receiver != null) {
            receiver.startReceiving(this);
        }

        return 0;
    }

    @Override
    public int stop() throws Throwable {
        if (receiver != null) {
            // synchronize
            Future<Void> future = receiver.stopReceiving(null);
            if (null != future) {
                future.get();
            }
        }

        return 0;
    }

    public final int readSampleFast(SampleReader<ByteBuffer> reader) {
        final Sample<ByteBuffer> sample = pollPendingSample();
        // With no free downstream buffer the input is still read, into readBuffer, and dropped, so
        // the source is drained and sampleCount does not advance for the lost audio.
        if (null == sample) {
            Logger.fw("AudioBufferToSample", "Node(%d, %s): dropping audio sample", host.getID(), host.getName());
            // discard audio buffer
            readBuffer.clear();
            return reader.readSample(readBuffer);
        }
        // read an audio sample
        final int actualSize = reader.readSample(sample.buffer);
        if (actualSize > 0) {
            Logger.fw("AudioBufferToSample",
                "Node(%d, %s): read sample size %d",
                host.getID(),
                host.getName(),
                actualSize);

            sample.buffer.limit(actualSize);
            final int sampleCount = actualSize / frameByteSize;
            sample.pts = this.sampleCount * 1_000_000L / sampleRate;
            this.sampleCount += sampleCount;
            Logger.fv("AudioBufferToSample", "readSampleFast, sending sample pts=%d", this.sampleCount);
            writeToDownstream(sample);
        }
        else {
            // A read of zero or less leaves the borrowed buffer unused, so it is returned to the
            // pending queue for a later call.
            pushPendingSample(sample);
        }

        return actualSize;
    }
}
