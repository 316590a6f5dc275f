/*
 * Static helpers that read and write MediaFormat entries with a fallback default, and derive
 * values from them: bytes per audio sample, cropped and rotation-aware picture size, a frame rate
 * stored as either float or integer, and a size bucket for AVC from macroblock counts. Four typed
 * readers, getString, getInteger, getLong and getFloat, return the default when the format is
 * null, the key is absent or the platform getter throws. Most other accessors only pick a key and
 * delegate to one of them.
 */
package app.media;

import android.media.AudioFormat;
import android.media.MediaFormat;

import androidx.annotation.Nullable;

import app.util.android.MathUtils2;

public class MediaFormats {

    public static final String MIMETYPE_VIDEO_PREFIX = "video/";
    public static final String MIMETYPE_AUDIO_PREFIX = "audio/";

    /**
     * Keys that the platform MediaFormat does not define; values under them exist only if code
     * sets them, as setFrameCount does.
     */
    public static final String KEY_FRAME_COUNT = "tp-frame-count";
    public static final String KEY_FILE_LENGTH = "tp-file-length";

    public static final String KEY_SAR_WIDTH = "sar-width";
    public static final String KEY_SAR_HEIGHT = "sar-height";

    public static final String KEY_FF_COLORSPACE = "ff-colorspace";
    public static final String KEY_FF_PIXEL_FORMAT = "ff-pixel-format";

    public static final String KEY_CSD0 = "csd-0";
    public static final String KEY_CSD1 = "csd-1";
    public static final String KEY_CSD2 = "csd-2";

    public static final String KEY_CROP_LEFT = "crop-left";
    public static final String KEY_CROP_RIGHT = "crop-right";
    public static final String KEY_CROP_BOTTOM = "crop-bottom";
    public static final String KEY_CROP_TOP = "crop-top";

    public static final int COLOR_STANDARD_UNSPECIFIED = 0;
    public static final int COLOR_RANGE_UNSPECIFIED = 0;

    /**
     * Stored as a long, so it must be read back with getFrameCount or getLong; getInteger would
     * throw and fall back to its default.
     */
    public static void setFrameCount(MediaFormat format, long value) {
        format.setLong(KEY_FRAME_COUNT, value);
    }

    public static long getFrameCount(MediaFormat format, long defaultValue) {
        return getLong(format, KEY_FRAME_COUNT, defaultValue);
    }

    public static long getDuration(MediaFormat format, long defaultValue) {
        return getLong(format, MediaFormat.KEY_DURATION, defaultValue);
    }

    /**
     * Matches on the prefix only, so "audio/mp4a-latm" counts as audio; mimeType must not be null,
     * since startsWith on null throws NullPointerException.
     */
    public static boolean isAudio(String mimeType) {
        return mimeType.startsWith(MIMETYPE_AUDIO_PREFIX);
    }

    public static boolean isAudioFormat(MediaFormat format) {
        return isAudio(format.getString(MediaFormat.KEY_MIME));
    }

    public static boolean isVideo(String mimeType) {
        return mimeType.startsWith(MIMETYPE_VIDEO_PREFIX);
    }

    @Nullable
    public static String getString(@Nullable MediaFormat format, String key) {
        return getString(format, key, null);
    }

    /**
     * Catching Throwable also covers a key stored under another type, so a mismatched entry yields
     * the default instead of an exception.
     */
    public static String getString(@Nullable MediaFormat format, String key, String defaultValue) {
        if (format == null) return defaultValue;
        if (format.containsKey(key)) {
            try {
                return format.getString(key);
            } catch (Throwable e) {
                // fall back to the default value
            }
        }
        return defaultValue;
    }

    public static String getMediaType(@Nullable MediaFormat format, String defaultValue) {
        return getString(format, MediaFormat.KEY_MIME, defaultValue);
    }

    public static int getBitrate(@Nullable MediaFormat format, int defaultValue) {
        return getInteger(format, MediaFormat.KEY_BIT_RATE, defaultValue);
    }

    public static int getBitrateMode(@Nullable MediaFormat format, int defaultValue) {
        return getInteger(format, MediaFormat.KEY_BITRATE_MODE, defaultValue);
    }

    public static int getAudioChannelCount(MediaFormat format) {
        return getAudioChannelCount(format, 0);
    }

    public static int getAudioChannelCount(MediaFormat format, int defaultValue) {
        return getInteger(format, MediaFormat.KEY_CHANNEL_COUNT, defaultValue);
    }

    public static int getAudioSampleRate(MediaFormat format) {
        return getAudioSampleRate(format, 0);
    }

    public static int getAudioSampleRate(MediaFormat format, int defaultValue) {
        return getInteger(format, MediaFormat.KEY_SAMPLE_RATE, defaultValue);
    }

    /**
     * With no KEY_PCM_ENCODING entry, 16-bit PCM is assumed.
     */
    public static int getAudioSampleEncoding(MediaFormat format) {
        return getAudioSampleEncoding(format, AudioFormat.ENCODING_PCM_16BIT);
    }

    public static int getAudioSampleEncoding(MediaFormat format, int defaultValue) {
        return getInteger(format, MediaFormat.KEY_PCM_ENCODING, defaultValue);
    }

    /**
     * Bytes for one sample of one channel; any encoding not listed gives 0, which makes every size
     * derived from it 0 as well.
     */
    public static int getAudioSampleByteSize(int encoding) {
        switch (encoding) {
            case android.media.AudioFormat.ENCODING_PCM_8BIT:
                return 1;
            case android.media.AudioFormat.ENCODING_PCM_16BIT:
                return 2;
            case android.media.AudioFormat.ENCODING_PCM_FLOAT:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * Bytes for one sample across all channels: 16-bit stereo gives 2 * 2 = 4, float 6-channel
     * gives 4 * 6 = 24.
     */
    public static int getAudioSampleByteSize(int encoding, int channelCount) {
        int channelSample = getAudioSampleByteSize(encoding);
        return channelCount * channelSample;
    }

    /**
     * The encoding falls back to 16-bit PCM, but the channel count has no fallback here, so the
     * format must contain KEY_CHANNEL_COUNT.
     */
    public static int getAudioSampleByteSize(MediaFormat format) {
        int encoding = getAudioSampleEncoding(format);
        int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        return getAudioSampleByteSize(encoding, channelCount);
    }

    public static int getAudioChannelMask(MediaFormat format) {
        return getAudioChannelMask(format, 0);
    }

    public static int getAudioChannelMask(MediaFormat format, int defaultValue) {
        return getInteger(format, MediaFormat.KEY_CHANNEL_MASK, defaultValue);
    }

    /**
     * Only mono and stereo are mapped; any other count returns 0.
     */
    public static int getOutChannelMaskByCount(int channelCount) {
        switch (channelCount) {
            case 1:
                return AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                return AudioFormat.CHANNEL_OUT_STEREO;
            default:
                return 0;
        }
    }

    public static int getWidth(@Nullable MediaFormat format, int defaultValue) {
        return getInteger(format, MediaFormat.KEY_WIDTH, defaultValue);
    }

    public static int getHeight(@Nullable MediaFormat format, int defaultValue) {
        return getInteger(format, MediaFormat.KEY_HEIGHT, defaultValue);
    }

    public static int getMaxInputSize(MediaFormat format, int defaultValue) {
        return getInteger(format, MediaFormat.KEY_MAX_INPUT_SIZE, defaultValue);
    }

    public static int getRotation(@Nullable MediaFormat format, int defaultValue) {
        return getInteger(format, MediaFormat.KEY_ROTATION, defaultValue);
    }

    public static int getCropTop(@Nullable MediaFormat format, int defaultValue) {
        return getInteger(format, KEY_CROP_TOP, defaultValue);
    }

    public static int getCropLeft(@Nullable MediaFormat format, int defaultValue) {
        return getInteger(format, KEY_CROP_LEFT, defaultValue);
    }

    public static int getCropRight(@Nullable MediaFormat format, int defaultValue) {
        return getInteger(format, KEY_CROP_RIGHT, defaultValue);
    }

    public static int getCropBottom(@Nullable MediaFormat format, int defaultValue) {
        return getInteger(format, KEY_CROP_BOTTOM, defaultValue);
    }

    /**
     * The crop is applied only when both left and right are present. The right edge is inclusive,
     * so left 10 and right 1289 give 1280. If either is absent, the full width is returned.
     */
    public static int getCroppedWidth(MediaFormat format, int defaultValue) {
        // The full width is read first because it is the result whenever the crop is incomplete;
        // -1 marks a missing crop edge, since real edges are never negative.
        int higWidth = getWidth(format, defaultValue);
        int right = getCropRight(format, -1);
        int left = getCropLeft(format, -1);
        if (left >= 0 && right >= 0) return right - left + 1;
        return higWidth;
    }

    /**
     * Same rule as the width, with top and bottom both inclusive: top 0 and bottom 719 give 720;
     * if either is missing, the full height is returned.
     */
    public static int getCroppedHeight(MediaFormat format, int defaultValue) {
        int higHeight = getHeight(format, defaultValue);
        int top = getCropTop(format, -1);
        int bottom = getCropBottom(format, -1);
        if (top >= 0 && bottom >= 0) return bottom - top + 1;
        return higHeight;
    }

    /**
     * A quarter turn swaps the axes: a cropped 1920x1080 picture with rotation 90 has display
     * width 1080. Other rotation values, including 180, keep the cropped width.
     */
    public static int getDisplayWidth(MediaFormat format) {
        int rotation = getRotation(format, 0);
        if (rotation == 90 || rotation == 270) {
            return getCroppedHeight(format, 0);
        } else {
            return getCroppedWidth(format, 0);
        }
    }

    /**
     * Mirror of getDisplayWidth: with rotation 90 or 270 the cropped width becomes the display
     * height.
     */
    public static int getDisplayHeight(MediaFormat format) {
        int rotation = getRotation(format, 0);
        if (rotation == 90 || rotation == 270) {
            return getCroppedWidth(format, 0);
        } else {
            return getCroppedHeight(format, 0);
        }
    }

    /**
     * A missing entry gives 0, the same value as COLOR_RANGE_UNSPECIFIED; the color standard below
     * likewise falls back to COLOR_STANDARD_UNSPECIFIED.
     */
    public static int getColorRange(MediaFormat format) {
        return getInteger(format, MediaFormat.KEY_COLOR_RANGE, 0);
    }

    public static int getColorStandard(MediaFormat format) {
        return getInteger(format, MediaFormat.KEY_COLOR_STANDARD, 0);
    }

    public static void fixRotataion(String mimeType, MediaFormat format) {
        format.getString(MediaFormat.KEY_MIME);
    }

    public static float getFloat(@Nullable MediaFormat format, String key, float defaultValue) {
        if (format == null) return defaultValue;
        if (format.containsKey(key)) {
            try {
                return format.getFloat(key);
            } catch (Throwable e) {
                // fall back to the default value
            }
        }
        return defaultValue;
    }

    /**
     * The frame rate may be stored as a float or as an integer, so the float read comes first. If
     * the entry is an integer, getFloat throws inside getFloat and yields -1, and the integer read
     * then succeeds, so an integer 30 returns 30.0. Any negative result from either read counts as
     * absent and gives defaultValue.
     */
    public static float getFrameRateF(MediaFormat format, float defaultValue) {
        float frameRate = getFloat(format, MediaFormat.KEY_FRAME_RATE, -1);
        if (frameRate >= 0) {
            return frameRate;
        }
        frameRate = getInteger(format, MediaFormat.KEY_FRAME_RATE, -1);
        if (frameRate >= 0) {
            return frameRate;
        }
        return defaultValue;
    }

    public static int getInteger(@Nullable MediaFormat format, String key, int defaultValue) {
        if (format == null) return defaultValue;
        if (format.containsKey(key)) {
            try {
                return format.getInteger(key);
            } catch (Throwable e) {
                // fall back to the default value
            }
        }
        return defaultValue;
    }

    public static long getLong(@Nullable MediaFormat format, String key, long defaultValue) {
        if (format == null) return defaultValue;
        if (format.containsKey(key)) {
            try {
                return format.getLong(key);
            } catch (Throwable e) {
                // fall back to the default value
            }
        }
        return defaultValue;
    }

    /**
     * @param size count of 16x16 macroblocks in one frame
     */
    public static int getAvcMaxInputSizeForFrame(int size) {
        // Maps a per-frame macroblock count to a size bucket; a count exactly on a bound stays in
        // the lower bucket, so 8192 gives 2048 and 8193 gives 8192.
        if (size <= 8192) return 2048;
        if (size <= 8704) return 8192;
        if (size <= 22080) return 16384;
        if (size <= 36864) return 32768;
        return 65536;
    }

    /**
     * @param len count of 16x16 macroblocks in one frame multiplied by the frame rate
     */
    public static int getAvcMaxInputSizeForRate(int len) {
        // Same bucketing as getAvcMaxInputSizeForFrame, applied to the macroblock rate instead of
        // the per-frame count.
        if (len <= 245760) return 2048;
        if (len <= 522240) return 8192;
        if (len <= 589824) return 16384;
        if (len <= 983040) return 32768;
        return 65536;
    }

    /**
     * Only AVC is handled; for any other codec string the result is 0.
     */
    public static int getSuggestedLevel(String codec, int w, int h, int fr, int defaultLevel) {
        switch (codec) {
            case MediaFormat.MIMETYPE_VIDEO_AVC:
                return getSuggestedAVCLevel(w, h, fr, defaultLevel);
        }
        return 0;
    }

    /**
     * Takes the larger of the per-frame and per-rate buckets. For 1280x720 at 30 fps: 80 * 45 =
     * 3600 blocks, which is at most 8192 and gives 2048; 3600 * 30 = 108000, which is at most
     * 245760 and gives 2048; so the result is 2048.
     */
    public static int getSuggestedAVCLevel(int w, int h, int fr, int defaultLevel) {
        // count of 16x16 macroblocks, with the size aligned to 16
        int blocks = MathUtils2.align2(w, 16) * MathUtils2.align2(h, 16) / 256;
        int rL1 = getAvcMaxInputSizeForFrame(blocks);
        int rL2 = getAvcMaxInputSizeForRate(blocks * fr);
        return Math.max(rL1, rL2);
    }

    /**
     * A null check comes first because switching on a null String throws NullPointerException.
     * Matching is exact and case-sensitive.
     */
    public static boolean isHeif(String format) {
        if (format == null) return false;
        switch (format) {
            case "image/heic":
            case "image/heif":
            case "heif-sequence":
            case "heic-sequence":
                return true;
            default:
                return false;
        }
    }

}
