/*
 * Builds MediaCodecFactory encoder settings from a session's options and offers small helpers for
 * naming exports and grabbing a video frame. buildExportConfig reads a 32-bit flag set for the
 * given key. In export mode it then applies x264 options (with optional preset and max-rate
 * rewriting), MediaCodec options and audio bitrate. Import mode only rewrites the x264 preset, and
 * other modes get the flags alone. The two shorter factory methods fix maxBitrate at -1, which
 * leaves the max rate untouched.
 */
package app.export2;

import android.graphics.Bitmap;
import android.text.TextUtils;

import reactive.BitmapFuture;
import config.BitSetKey;
import app.media.MediaCodecFactory;
import app.media.format.VideoMetadata;
import app.export2.ExportOptionKeys;
import com.taobao.tixel.dom.v1.VideoTrack;
import com.taobao.tixel.nle.TrackUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

public class ExportHelper {

    public static MediaCodecFactory createExportConfig(SessionConfig exportSettings, int encodeType, BitSetKey key) {
        return createExportConfigWithFlag(exportSettings, encodeType, key, false);
    }

    public static MediaCodecFactory createExportConfigWithFlag(SessionConfig exportSettings, int encodeType, BitSetKey key, boolean forceHardwareX264) {
        return buildExportConfig(exportSettings, encodeType, key, forceHardwareX264, -1);
    }

    public static MediaCodecFactory buildExportConfig(SessionConfig exportSettings, int encodeType, BitSetKey key, boolean forceHardwareX264, int maxBitrate) {
        final int flags = exportSettings.getBitSet32(key);

        MediaCodecFactory config = new MediaCodecFactory(
                encodeType,
                flags
        );

        if (encodeType == MediaCodecFactory.MODE_EXPORT) {

            final String videoX264Options = exportSettings.getString(ExportOptionKeys.EXPORTER_VIDEO_X264_OPTIONS);
            if (null != videoX264Options) {
                config.setX264EncoderOptions(adjustX264Options(videoX264Options, forceHardwareX264, maxBitrate));
            }

            final String videoMediaCodecOptions = exportSettings.getString(ExportOptionKeys.EXPORTER_VIDEO_MEDIA_CODEC_OPTIONS);
            if (null != videoMediaCodecOptions) {
                config.setVideoMediaCodecOptions(videoMediaCodecOptions);
            }

            config.setExportAudioBitrate(exportSettings.getInteger(ExportOptionKeys.EXPORTER_AUDIO_BITRATE));
        } else if (encodeType == MediaCodecFactory.MODE_IMPORT) {
            final String videoX264Options = exportSettings.getString(ExportOptionKeys.IMPORTER_VIDEO_X264_OPTIONS);
            if (null != videoX264Options) {
                config.setX264EncoderOptions(adjustX264Preset(videoX264Options, forceHardwareX264));
            }
        }
        return config;
    }

    public static String adjustX264Preset(String srcPreset, boolean forceHardwareX264) {
        if (!TextUtils.isEmpty(srcPreset) && forceHardwareX264) {
            // Replaces every "veryfast" in the string, not only a preset= entry, and only when
            // forcing is requested.
            return srcPreset.replace("veryfast", "ultrafast");
        }
        return srcPreset;
    }

    /**
     * Only the exact substrings "preset=veryfast" and "maxrate=4000000" are rewritten, and other
     * presets or rates pass through. Example: maxbitrate 2500000 turns maxrate=4000000 into
     * maxrate=2500000, while 0 or -1 leaves it as it is.
     */
    public static String adjustX264Options(String options, boolean forceHardwareX264, int maxbitrate) {
        if (forceHardwareX264) {
            options = options.replace("preset=veryfast", "preset=ultrafast");
        }
        if (maxbitrate > 0) {
            options = options.replace("maxrate=4000000", "maxrate=" + maxbitrate);
        }
        return options;
    }

    public static String formatNow() {
        // Uses the default time zone and gives 14 digits. A new formatter per call avoids sharing
        // SimpleDateFormat, which is not thread-safe.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(new Date());
    }

    /**
     * Draws each character uniformly from 62 letters and digits. A length of 0 or less returns an
     * empty string.
     */
    public static String randomString(int length) {
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    public static String generateUniqueName() {
        // Gives 21 characters: 14 timestamp digits, a dash and 6 random characters, so names sort
        // by the second they were created.
        return formatNow() + "-" + randomString(6);
    }

    public static Bitmap getKeyFrameBitmap(String videoPath, int timestamp) throws Exception {
        return VideoMetadata.getKeyFrame(videoPath, timestamp, -1);
    }

    /**
     * context must be a SessionClientImpl or the cast throws. A document with no video track yields a
     * failed future, not null.
     */
    public static BitmapFuture<Bitmap> getFirstFrame(SessionClient context) {
        SessionClientImpl session = (SessionClientImpl) context;
        final VideoTrack videoTrack = TrackUtils.findFirstVideoTrack(session.getProject().getDocument());
        if (videoTrack == null) {
            return BitmapFuture.error(new NullPointerException("no video track"));
        }
        String videoPath = videoTrack.getPath();
        // inPoint is scaled by 1000 and truncated, so 1.5 becomes 1500 and 0.0015 becomes 1.
        int timestamp = (int) (videoTrack.getInPoint() * 1000.0F);
        // The frame is fetched through the callable handed to the future, not inline in this
        // method.
        return BitmapFuture.fromCallable(() -> getKeyFrameBitmap(videoPath, timestamp));
    }
}
