package com.taobao.tixel.media;

/**
 * Bits of the media policies a session's settings give its importer, transcoder and decoders.
 */
public final class CodecPolicies {

    /** Run the encoder on a thread of its own. */
    public static final int ENCODER_THREAD = 1;
    /** Keep a minimum interval between decoded frames. */
    public static final int DECODER_FRAME_INTERVAL = 2;
    /** Fix the colour description of decoded video (and draw it with the native Draw2D). */
    public static final int FIX_DECODER_COLOR_DESCRIPTION = 4;

    private CodecPolicies() {
    }

    public static boolean shouldFixDecoderColorDescription(int policies) {
        return 0 != (policies & FIX_DECODER_COLOR_DESCRIPTION);
    }
}
