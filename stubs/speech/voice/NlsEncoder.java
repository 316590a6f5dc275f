// Stands in for the speech SDK's native OPUS encoder (codec not available): it opens for PCM only
// and, as PCM, copies the samples out as little-endian 16-bit bytes.
package speech.voice;

public class NlsEncoder {
    private boolean open;

    public boolean open(boolean isOPUS) {
        open = !isOPUS;
        return open;
    }

    /** Returns the number of bytes written, or -1 when not open or the output is too small. */
    public int encodec(short[] pcm, int offset, int length, byte[] out) {
        if (!open || out.length < length * 2) {
            return -1;
        }
        for (int i = 0; i < length; i++) {
            short s = pcm[offset + i];
            out[2 * i] = (byte) s;
            out[2 * i + 1] = (byte) (s >> 8);
        }
        return length * 2;
    }

    public void close() {
        open = false;
    }
}
