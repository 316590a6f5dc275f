/*
 * Wraps an NlsEncoder behind a lazily created shared instance. Callers open it with a codec
 * choice, encode fixed 320-sample PCM frames, and then close it.
 */
package audio.wave;

import speech.voice.NlsEncoder;

public class WaveEncoder {

    public static final int WAVE_FRAM_SIZE = 320;
    public NlsEncoder encoder = null;
    public static WaveEncoder instance = null;

    public WaveEncoder() {
        encoder = new NlsEncoder();
    }

    public static WaveEncoder getInstance() {
        if (instance == null) {
            instance = new WaveEncoder();
        }
        return instance;
    }

    public boolean open(boolean isOPUS) {
        return encoder.open(isOPUS);
    }

    public int bufferFrame(short[] pcmFrame, byte[] opusFrame) {
        // Encodes samples 0 to 319 of pcmFrame into opusFrame and returns the encoder's result
        // unchanged.
        return encoder.encodec(pcmFrame, 0, WAVE_FRAM_SIZE, opusFrame);
    }

    public void close() {
        encoder.close();
    }
}
