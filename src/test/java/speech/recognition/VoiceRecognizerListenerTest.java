package speech.recognition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import speech.voice.NlsEncoder;

/** speech-1: the NLS encoder that found no codec stays closed, and a closed encoder writes no frame. */
public class VoiceRecognizerListenerTest {

    @Test
    public void encoderWithoutCodecStaysClosedAndWritesNoFrame() {
        NlsEncoder encoder = new NlsEncoder();
        assertFalse(encoder.open(true));
        byte[] out = new byte[64];
        out[0] = 7;
        assertEquals(0, encoder.encodec(new short[320], 0, 640, out));
        assertEquals(7, out[0]);
        encoder.close();
        assertFalse(encoder.isOpen());
    }
}
