// Stand-in for the video SDK's FFmpeg audio filter graph (media.FFFilterGraph). The filters are the native
// library's; this one passes the audio of its first buffer source through to its one buffer sink
// unchanged (one source per "abuffer" of the description, at least one).
package com.taobao.taopai.media;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class FFFilterGraph {
    private static final int AVERROR_EAGAIN = -11;
    private static final int AVERROR_EOF = -541478725;
    private static final int MAX_QUEUED = 8;

    private int sourceCount = 1;
    private boolean[] endOfStream = new boolean[1];
    private final ArrayDeque<byte[]> queue = new ArrayDeque<>();

    public int parse(String filters) {
        int count = 0;
        // Only counts "abuffer=" in the description and returns 0, so a malformed description
        // still succeeds here, where FFmpeg's graph parser returns a negative code.
        for (int i = filters.indexOf("abuffer="); i >= 0; i = filters.indexOf("abuffer=", i + 1)) {
            ++count;
        }
        sourceCount = Math.max(1, count);
        endOfStream = new boolean[sourceCount];
        return 0;
    }

    public int configure() {
        return 0;
    }

    public int getBufferSourceCount() {
        return sourceCount;
    }

    public int getBufferSinkCount() {
        return 1;
    }

    public void setAudioBufferSink(int index, int[] sampleRates, int[] sampleFormats, long[] channelLayouts, int[] channels) {
    }

    public void setBufferSinkFrameSize(int index, int frameSize) {
    }

    public int getBufferSourceRequestCount(int index) {
        return endOfStream[index] || queue.size() >= MAX_QUEUED ? 0 : 1;
    }

    public int writeAudio(int index, ByteBuffer buffer, long pts) {
        final byte[] data = new byte[buffer.remaining()];
        buffer.duplicate().get(data);
        // This stub drops audio written to any source but 0, though it still returns the byte
        // count, whereas a real graph with several sources takes input from each.
        if (0 == index) {
            queue.add(data);
        }
        return data.length;
    }

    public int writeEndOfStream(int index) {
        endOfStream[index] = true;
        return 0;
    }

    public int readAudio(int index, ByteBuffer out) {
        final byte[] data = queue.peek();
        if (null == data) {
            return endOfStream[0] ? AVERROR_EOF : AVERROR_EAGAIN;
        }
        final int length = Math.min(data.length, out.remaining());
        out.duplicate().put(data, 0, length);
        queue.poll();
        if (length < data.length) {
            final byte[] rest = new byte[data.length - length];
            System.arraycopy(data, length, rest, 0, rest.length);
            queue.addFirst(rest);
        }
        return length;
    }
}
