/*
 * Builds AudioCaptureManager over dynamic proxies of SessionClient and MediaFactory and configures
 * it for 16-bit PCM at 44100 Hz in stereo. It then switches the render engine's sound on and
 * checks that the manager stays configured with the very format it was given.
 */
package race.audio;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.export2.MediaFactory;
import app.export2.SessionClient;

/** The recorder's audio channel: the device input, or the render engine's sound while a sticker plays it. */
@RunWith(RobolectricTestRunner.class)
public class AudioCaptureManagerTest {

    @Test
    public void stickerSoundTurnedOnAfterSetUpCapturesInTheSetUpFormat() {
        // A RACE compositor (draw engine type 1) that takes the voice listener.
        MediaFactory factory = (MediaFactory) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MediaFactory.class}, (proxy, method, args) -> method.getName().equals("getDrawEngineType") ? 1 : null);
        // The client proxy answers only getBootstrap, with the factory, and every other method
        // returns null, so this path runs without them.
        SessionClient client = (SessionClient) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{SessionClient.class}, (proxy, method, args) -> method.getName().equals("getBootstrap") ? factory : null);
        AudioCaptureManager audio = new AudioCaptureManager(client, new Handler(Looper.getMainLooper()));
        MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, 44100, 2);
        audio.configure(AudioFormat.ENCODING_PCM_16BIT, format);

        audio.setRacePCMEnable(true);

        assertTrue(audio.isConfigured());
        // assertSame demands the identical MediaFormat object, so turning the sticker sound on
        // keeps the format set in configure.
        assertSame(format, audio.getActiveFormat());
        audio.close();
    }
}
