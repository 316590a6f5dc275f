/*
 * Builds the recorder's texture video source on a render queue on the main looper and lets the
 * queued setup run so its program gets an id. It then closes the source and runs the queue again.
 * The program id must be back to zero.
 */
package com.taobao.taopai.mediafw.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import render.gl.RenderQueue;

@RunWith(RobolectricTestRunner.class)
public class TextureVideoSourceTest {

    /** Closing the recorder's video input deletes the GL program it made. */
    @Test
    public void closeReleasesItsProgram() throws Exception {
        // The queue runs GL work on the main looper, so idling that looper runs the queued setup
        // and teardown.
        RenderQueue queue = new RenderQueue(0, Looper.getMainLooper(), null, null);
        TextureVideoSource source = new TextureVideoSource(new ByteBufferSampleExchangeTest.Context(), queue, RuntimeEnvironment.getApplication(), false);
        // The program is only made when the queue runs, so its id is checked after the looper is
        // idle.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotEquals(0, source.renderer.program.programId);

        source.close();
        // close() queues the delete, which only takes effect once the looper runs again.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, source.renderer.program.programId);
    }
}
