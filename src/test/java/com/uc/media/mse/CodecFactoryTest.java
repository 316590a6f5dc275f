/*
 * Exercises FormatFactory and CodecFactory with scheme 1 and scheme 0, using the same AAC
 * parameters (44100 Hz, 2 channels) for both format calls so that only the scheme differs.
 */
package com.uc.media.mse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Without the Apollo player plugin the Apollo scheme has no codec or format; scheme 0 is the platform's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CodecFactoryTest {

    @Test
    public void apolloSchemeFailsWithoutPlugin() throws IOException {
        assertNull(FormatFactory.createAudioFormat("audio/mp4a-latm", 44100, 2, 1));
        assertEquals("audio/mp4a-latm", FormatFactory.createAudioFormat("audio/mp4a-latm", 44100, 2, 0).getMime());
        // fail is reached only if createDecoder returns normally; an IOException ends the try
        // quietly, and any other exception still fails the test.
        try {
            CodecFactory.createDecoder("video/avc", 1);
            fail("an Apollo decoder without the plugin");
        } catch (IOException expected) {
        }
    }
}
