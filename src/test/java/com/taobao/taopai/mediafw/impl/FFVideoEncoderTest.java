package com.taobao.taopai.mediafw.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.Image;
import android.os.Looper;

import com.taobao.taopai.media.ff.CodecContext;
import com.taobao.taopai.mediafw.MediaContext;
import com.taobao.taopai.mediafw.MediaNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import media.pipeline.SampleSource;

/** The software video encoder ends its output when its input ends, not when it starts. */
@RunWith(RobolectricTestRunner.class)
public class FFVideoEncoderTest {

    @Test
    public void startBeforeTheFirstImageDoesNotEndTheStream() throws Throwable {
        Context context = new Context();
        FFVideoEncoder encoder = new FFVideoEncoder(context, Looper.getMainLooper(), new CodecContext("libx264"), 2);
        encoder.setSinkPortLink(0, (SampleSource<Image>) () -> null);
        encoder.allocate();
        encoder.onStart(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, context.ends);

        encoder.onEndOfStream(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, context.ends);
    }

    /** A host that counts the ends of stream its node reports. */
    static class Context extends MediaContext {
        int ends;
        @Override public int getID() { return 0; }
        @Override public String getName() { return "node"; }
        @Override public String getLongName() { return "node"; }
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
