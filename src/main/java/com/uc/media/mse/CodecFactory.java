package com.uc.media.mse;

import java.io.IOException;

/**
 * Picks the platform MediaCodec (MediaCodecWrapper) or the reflected Apollo codec
 * (ReflectMediaCodec) behind MediaCodecApi.
 */
public abstract class CodecFactory {
    /**
     * Call MediaCodec.createByCodecName to create a codec by name.
     *
     * @param name The name of the codec to be instantiated
     * @return the created codec
     */
    public static MediaCodecApi createByCodecName(String name) throws IOException {
        // Always uses the platform codec; this path has no Apollo variant.
        return new MediaCodecWrapper(name, true, true);
    }

    /**
     * Create a decoder by specifying a mime type.
     *
     * @param mime    The mime type
     * @param scheme  0 to use the platform MediaCodec, any other value for ReflectMediaCodec.
     * @return the created decoder
     * @throws IOException if the decoder cannot be created
     */
    public static MediaCodecApi createDecoder(String mime, int scheme)
            throws IOException {
        MediaCodecApi codec = null;
        if (scheme == 0) {
            codec = new MediaCodecWrapper(mime, true, false);
        } else {
            codec = new ReflectMediaCodec(mime);
        }
        return codec;
    }

    /**
     * Create an encoder by specifying a mime type.
     *
     * @param mime    The mime type
     * @return the created encoder
     * @throws IOException if the encoder cannot be created
     */
    public static MediaCodecApi createEncoder(String mime)
            throws IOException {
        MediaCodecApi codec = null;
        // Encoders always use the platform MediaCodec, whatever scheme decoders use.
        codec = new MediaCodecWrapper(mime, false, false);
        return codec;
    }
}
