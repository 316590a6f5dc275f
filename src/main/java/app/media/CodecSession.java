/*
 * Pairs a MediaCodec encoder with the MediaFormat it was configured with, so MediaCodecFactory can
 * return both from one call. Both fields are public and can also be replaced through the setters.
 */
package app.media;

import android.media.MediaCodec;
import android.media.MediaFormat;

public class CodecSession {

    public MediaCodec mediaCodec;

    public MediaFormat mediaFormat;

    public CodecSession(MediaCodec mediaCodec, MediaFormat mediaFormat) {
        this.mediaCodec = mediaCodec;
        this.mediaFormat = mediaFormat;
    }

    public MediaCodec getMediaCodec() {
        return mediaCodec;
    }

    public MediaFormat getMediaFormat() {
        return mediaFormat;
    }

    public void setMediaCodec(MediaCodec mediaCodec) {
        this.mediaCodec = mediaCodec;
    }

    public void setMediaFormat(MediaFormat mediaFormat) {
        this.mediaFormat = mediaFormat;
    }
}
