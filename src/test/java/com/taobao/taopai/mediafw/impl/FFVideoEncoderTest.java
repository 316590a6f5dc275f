/*
 * Starts the software encoder with a sink that never gives an image and runs the main looper. No
 * end of stream must be reported yet. Reporting end of stream on the input then must give exactly
 * one end through the shared counting context.
 */
package com.taobao.taopai.mediafw.impl;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.Image;
import android.os.Looper;

import com.taobao.taopai.media.ff.CodecContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import media.pipeline.SampleSource;

/** The software video encoder ends its output when its input ends, not when it starts. */
@RunWith(RobolectricTestRunner.class)
public class FFVideoEncoderTest {

    @Test
    public void startBeforeTheFirstImageDoesNotEndTheStream() throws Throwable {
        ByteBufferSampleExchangeTest.Context context = new ByteBufferSampleExchangeTest.Context();
        // Two is passed as given.
        FFVideoEncoder encoder = new FFVideoEncoder(context, Looper.getMainLooper(), new CodecContext("libx264"), 2);
        // The sink returns null, so the encoder has no image to take when it starts.
        encoder.setSinkPortLink(0, (SampleSource<Image>) () -> null);
        encoder.allocate();
        encoder.onStart(0);
        // Posted work from onStart runs here, and any early end would already show in the count.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, context.ends);

        encoder.onEndOfStream(0);
        shadowOf(Looper.getMainLooper()).idle();
        // One input end gives exactly one output end.
        assertEquals(1, context.ends);
    }
}
