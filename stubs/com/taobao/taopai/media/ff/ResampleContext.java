// Stand-in for the video SDK's FFmpeg audio resampler (media.ff.ResampleContext). Plain: interleaved PCM of
// one layout and sample format is buffered and converted to the target rate by picking the nearest frame.
package com.taobao.taopai.media.ff;

import java.io.Closeable;
import java.nio.ByteBuffer;

public class ResampleContext implements Closeable {
    private int frameSize;
    private int srcRate;
    private int dstRate;
    private byte[] pending = new byte[0];
    private double position;

    public int configure(long srcLayout, int srcFormat, int srcRate, long dstLayout, int dstFormat, int dstRate) {
        final int channels = Long.bitCount(srcLayout);
        final int bytes = bytesPerSample(srcFormat);
        // Unlike FFmpeg's resampler, which converts between layouts and sample formats, this stub
        // refuses any change of either with -22.
        if (channels <= 0 || bytes <= 0 || srcRate <= 0 || dstRate <= 0 || srcLayout != dstLayout || srcFormat != dstFormat) {
            return -22;
        }
        this.frameSize = channels * bytes;
        this.srcRate = srcRate;
        this.dstRate = dstRate;
        return 0;
    }

    private static int bytesPerSample(int format) {
        switch (format) {
            case 0:
            case 5:
                return 1;
            case 1:
            case 6:
                return 2;
            case 2:
            case 3:
            case 7:
            case 8:
                return 4;
            case 4:
            case 9:
            case 10:
            case 11:
                return 8;
            default:
                return -1;
        }
    }

    /** Output frames the buffered input (plus extraInput frames) makes. */
    public int getOutSampleCount(int extraInput) {
        final long frames = pending.length / frameSize + extraInput;
        return (int) Math.max(0, (long) ((frames - position) * dstRate / srcRate));
    }

    /** Takes inCount frames of input and writes up to outCount frames of output; returns the frames written. */
    public int convert(ByteBuffer out, int outCount, ByteBuffer in, int inCount) {
        if (null != in && inCount > 0) {
            final byte[] added = new byte[inCount * frameSize];
            in.duplicate().get(added, 0, Math.min(added.length, in.remaining()));
            final byte[] joined = new byte[pending.length + added.length];
            System.arraycopy(pending, 0, joined, 0, pending.length);
            System.arraycopy(added, 0, joined, pending.length, added.length);
            pending = joined;
        }
        final int available = pending.length / frameSize;
        final double step = (double) srcRate / dstRate;
        final int base = out.position();
        int written = 0;
        // This stub copies frames with no filtering, where FFmpeg's resampler filters between
        // samples: 44100 to 22050 Hz gives a step of 2.0 and keeps frames 0, 2, 4 and so on.
        while (written < outCount && (int) position < available) {
            out.position(base + written * frameSize);
            out.put(pending, (int) position * frameSize, frameSize);
            position += step;
            ++written;
        }
        out.position(base);
        final int consumed = Math.min((int) position, available);
        final byte[] rest = new byte[(available - consumed) * frameSize];
        System.arraycopy(pending, consumed * frameSize, rest, 0, rest.length);
        pending = rest;
        position -= consumed;
        return written;
    }

    @Override
    public void close() {
        pending = new byte[0];
    }
}
