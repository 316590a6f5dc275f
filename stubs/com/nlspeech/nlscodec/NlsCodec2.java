// Stands in for the speech SDK's native OPUS codec (its native library is not available here):
// no encoder can be made, so createEncoder answers 0 and NlsEncoder stays closed.
package com.nlspeech.nlscodec;

public class NlsCodec2 {
    private static final NlsCodec2 INSTANCE = new NlsCodec2();

    public static NlsCodec2 getInstance() {
        return INSTANCE;
    }

    public long createEncoder() {
        return 0;
    }

    public void destroyEncoder(long handle) {
    }

    public int encode(long handle, short[] pcm, int offset, byte[] out) {
        return -1;
    }
}
