package media.bitrate;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;

/**
 * What the device's codecs can do.
 */
public final class CodecSupport {

    private CodecSupport() {
    }

    /** Whether the device has an H.265 (HEVC) encoder. */
    public static boolean isH265EncoderSupport() {
        try {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (!info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (MediaFormat.MIMETYPE_VIDEO_HEVC.equalsIgnoreCase(type)) {
                        return true;
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // no codec list: no encoder known
        }
        return false;
    }
}
