/*
 * Wraps one native NlsCodec2 encoder handle, with 0 meaning closed: open creates the encoder,
 * close destroys it and resets the handle, and encodec packs one encode result into out.
 */
package speech.voice;

import com.nlspeech.nlscodec.NlsCodec2;

public class NlsEncoder {
    public NlsCodec2 codec = NlsCodec2.getInstance();
    public long encoderHandle = 0;
    public long savedHandle = 0;

    public void close() {
        if (encoderHandle != 0) {
            codec.destroyEncoder(encoderHandle);
            encoderHandle = 0;
        }
    }

    public int encodec(short []pcmData, int offsetInBytes, int sizeInBytes, byte[] out) {
        if (false == isOpen() || null == out) {
            return 0;
        }

        // Output is one length byte followed by the payload, e.g. a 38-byte result puts 38 in
        // out[0], the bytes in out[1..38], and returns 39.
        byte []data = new byte[out.length - 1];

        int ret = codec.encode(encoderHandle, pcmData, 0, data);

        int len = 0;
        out[0] = (byte)ret;
        len++;

        if (ret > 0) {
            try {
                System.arraycopy(data, 0, out, len, ret);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        len += ret;

        return len;
    }

    public boolean isOpen() {
        return (0 != encoderHandle);
    }

    public boolean open(boolean isMale) {
        encoderHandle = codec.createEncoder();
        if (0 != encoderHandle) {
            return true;
        }

        return false;
    }
}
