/*
 * Feeds one 12-byte audio input into the exchange, marks end of stream, then offers output buffers
 * of 8 and 16 bytes. Chunks go to a collecting source port, and a do-nothing sink link lets the
 * exchange run without an upstream node. The check is that 12 bytes arrive as 8 then 4, and only
 * the second carries the end-of-stream flag. The nested host context is shared with the other
 * media tests, which read its end-of-stream count.
 */
package com.taobao.taopai.mediafw.impl;

import static org.junit.Assert.assertEquals;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Looper;

import com.taobao.taopai.mediafw.MediaContext;
import com.taobao.taopai.mediafw.MediaNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

import media.pipeline.Sample;

/**
 * The exchange re-chunks audio into the output buffers it is given; the last input, marked as the
 * end of the stream, must arrive whole, and only its final chunk may end the stream.
 */
@RunWith(RobolectricTestRunner.class)
public class ByteBufferSampleExchangeTest {

    @Test
    public void lastInputLargerThanAnOutputArrivesWholeBeforeTheEnd() {
        ByteBufferSampleExchange exchange = new ByteBufferSampleExchange(new Context(), Looper.getMainLooper());
        // The format is raw 16-bit PCM at 44100 Hz in two channels.
        exchange.configure(MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, 44100, 2));
        List<Sample<ByteBuffer>> sent = new ArrayList<>();
        exchange.setSourcePort(sent::add);
        exchange.setSinkPortLink((id, pts) -> { });

        Sample<ByteBuffer> last = new Sample<>();
        last.buffer = ByteBuffer.allocate(12);
        // The input is written before the end of stream is reported, so the exchange has to keep
        // it until buffers come.
        exchange.writeSample(last);
        exchange.onEndOfStream(0);
        // The first output can only hold 8 of the 12 bytes, so it must not end the stream.
        exchange.addSampleBuffer(0, ByteBuffer.allocate(8));
        // The remaining 4 bytes fit in the 16-byte output, so this final chunk carries the end
        // flag: 12 = 8 + 4.
        exchange.addSampleBuffer(0, ByteBuffer.allocate(16));

        assertEquals(2, sent.size());
        assertEquals(8, sent.get(0).buffer.remaining());
        assertEquals(0, sent.get(0).flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM);
        assertEquals(4, sent.get(1).buffer.remaining());
        assertEquals(MediaCodec.BUFFER_FLAG_END_OF_STREAM, sent.get(1).flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM);
    }

    /** A host for one node; it counts the ends of stream the node reports. */
    static class Context extends MediaContext {
        /**
         * Raised once for each source-port end of stream the node reports; the other callbacks do
         * nothing.
         */
        int ends;
        @Override public int getID() { return 0; }
        @Override public String getName() { return "xchg"; }
        @Override public String getLongName() { return "xchg"; }
        @Override public void postMessage(int what, int arg) { }
        @Override public void postCallback(Runnable callback) { }
        @Override public void sendProgress(float fraction) { }
        @Override public void sendError(Throwable error, int errorCode) { }
        @Override public void notifySourcePortEndOfStream(int port) { ends++; }
        @Override public void onStateChanged(MediaNode.State state) { }
        @Override public void onSinkPortConfigured(int port) { }
        @Override public void onSourcePortConfigured(int port) { }
        @Override public void threadGuard() { }
    }
}
