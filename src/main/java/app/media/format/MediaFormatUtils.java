/*
 * Reads, converts and fills in Android MediaFormat entries for a media pipeline. The typed getters
 * getInteger, getLong, getFloat and getString turn a null format, a missing key or a failing typed
 * read into the caller's default, and many of the named accessors are thin wrappers over them.
 * Color information exists in three forms: fields parsed from the csd-0 buffer of AVC or HEVC
 * streams, the framework color keys, and the tixel and ff-colorspace keys. The conversion switches
 * translate between these forms, getColorDescription gathers them into an ImageScaleMode, and the
 * fill-in methods only add keys a format lacks. Rotation-aware display sizes, suggested AVC levels
 * and a query-string parser round out the helpers.
 */
package app.media.format;

import android.media.AudioFormat;
import android.media.MediaFormat;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.tixel.annotations.TriState;
import com.taobao.tixel.graphics.color.ColorModel;
import com.taobao.tixel.graphics.color.ColorPrimaries;
import com.taobao.tixel.graphics.color.ColorTransferCharacteristics;
import com.taobao.tixel.media.ElementaryStreamSupport;

import java.io.IOException;
import java.nio.ByteBuffer;

import image.ImageScaleMode;
import app.util.MathUtils;

/**
 * Utility class for handling MediaFormat.
 */

public class MediaFormatUtils {
    /**
     * Defaults for getColorStandard, getColorTransfer and getColorRange when the key is absent;
     * primariesToColorStandard and characteristicsToColorTransfer also return them for values they
     * cannot map.
     */
    public static final int COLOR_STANDARD_UNSPECIFIED = 0;
    public static final int COLOR_TRANSFER_UNSPECIFIED = 0;
    public static final int COLOR_RANGE_UNSPECIFIED = 0;

    /**
     * Read with getLong by getFrameCount, so it should be stored as a long, which is what
     * setFrameCount does.
     */
    public static final String KEY_FRAME_COUNT = "tp-frame-count";

    public static final String KEY_FILE_LENGTH = "tp-file-length";

    public static final String KEY_FF_PIXEL_FORMAT = "ff-pixel-format";
    /**
     * Written by applyAvcColorInfo and applyHevcColorInfo from the parsed stream, and read by
     * getColorModel and getColorDescription, where an absent entry reads as 2. The primaries and
     * transfer-characteristics keys below follow the same pattern.
     */
    public static final String KEY_TIXEL_COLOR_MODEL = "ff-colorspace";
    public static final String KEY_TIXEL_COLOR_PRIMARIES = "tixel-color-primaries";
    public static final String KEY_TIXEL_COLOR_TRANSFER_CHARCS = "tixel-color-transfer-charcs";

    /**
     * isVideo and isAudio do a plain prefix match of a mime type against these strings.
     */
    public static final String MIMETYPE_VIDEO_PREFIX = "video/";
    public static final String MIMETYPE_AUDIO_PREFIX = "audio/";

    public static final String KEY_SAR_HEIGHT = "sar-height";

    public static final String KEY_SAR_WIDTH = "sar-width";
    public static final String KEY_RECORD_VIDEO_ROTATION = "ff-video-rotation";
    /**
     * The only query keys parseMediaFormat reads. Keys in this array are stored as strings, keys
     * in floatKeys as floats and keys in intKeys as ints; any other query parameter is dropped.
     */
    public static final String[] mimeKeys = new String[]{
            MediaFormat.KEY_MIME
    };
    public static final String[] floatKeys = new String[]{
            "tixel-bitrate-size-ratio"
    };
    public static final String[] intKeys = new String[]{
            "tixel-g",
            "latency"
    };

    /**
     * extract color information from the AVC codec specific data
     *
     * @param format media format to receive information
     * @throws IOException if the codec specific data cannot be parsed
     */
    public static void applyAvcColorInfo(final MediaFormat format) throws IOException {
        // Requires a csd-0 buffer in the format. Each block below reads one field from the parsed
        // buffer and writes it only when the format lacks the target key, so values already
        // present win over the stream.
        final ByteBuffer csd0 = format.getByteBuffer("csd-0");
        final ByteBuffer sps = ElementaryStreamSupport.parse(1, csd0);
        {
            // A result equal to Integer.MAX_VALUE, the same value passed as the last argument, is
            // treated as no data and writes nothing. Otherwise any nonzero value selects full
            // range and zero selects limited.
            final int value = ElementaryStreamSupport.getU8(sps, 1, 1, Integer.MAX_VALUE);
            if (Integer.MAX_VALUE != value && !format.containsKey(MediaFormat.KEY_COLOR_RANGE)) {
                format.setInteger(MediaFormat.KEY_COLOR_RANGE, 0 != value ? MediaFormat.COLOR_RANGE_FULL : MediaFormat.COLOR_RANGE_LIMITED);
            }
        }
        {
            // Here and in the blocks below, a result of 2 counts as no data. It matches the
            // unspecified marker used by getColorDescription, so the keys stay absent and the
            // later fallbacks apply.
            final int value = ElementaryStreamSupport.getU8(sps, 1, 2, 2);
            if (2 != value && !format.containsKey(KEY_TIXEL_COLOR_MODEL)) {
                format.setInteger(KEY_TIXEL_COLOR_MODEL, value);
            }
        }
        {
            // Primaries are written twice: raw under the tixel key and converted under the
            // framework key. Example: 9 stores 9 and COLOR_STANDARD_BT2020, while an unmapped
            // value such as 4 stores 4 and COLOR_STANDARD_UNSPECIFIED.
            final int value = ElementaryStreamSupport.getU8(sps, 1, 4, 2);
            if (2 != value) {
                if (!format.containsKey(KEY_TIXEL_COLOR_PRIMARIES)) {
                    format.setInteger(KEY_TIXEL_COLOR_PRIMARIES, value);
                }
                if (!format.containsKey(MediaFormat.KEY_COLOR_STANDARD)) {
                    format.setInteger(MediaFormat.KEY_COLOR_STANDARD, primariesToColorStandard(value));
                }
            }
        }
        {
            // Transfer characteristics use the same two-key pattern. Both 1 and 6 become
            // COLOR_TRANSFER_SDR_VIDEO in the framework key, while the tixel key keeps the raw
            // number.
            final int value = ElementaryStreamSupport.getU8(sps, 1, 3, 2);
            if (2 != value) {
                if (!format.containsKey(KEY_TIXEL_COLOR_TRANSFER_CHARCS)) {
                    format.setInteger(KEY_TIXEL_COLOR_TRANSFER_CHARCS, value);
                }
                if (!format.containsKey(MediaFormat.KEY_COLOR_TRANSFER)) {
                    format.setInteger(MediaFormat.KEY_COLOR_TRANSFER, characteristicsToColorTransfer(value));
                }
            }
        }
    }

    /**
     * extract color information from the HEVC codec specific data
     *
     * @param format media format to receive information
     * @throws IOException if the codec specific data cannot be parsed
     */
    public static void applyHevcColorInfo(final MediaFormat format) throws IOException {
        final ByteBuffer csd0 = format.getByteBuffer("csd-0");

        // Mirrors applyAvcColorInfo with 2 instead of 1 as the first argument to parse and getU8.
        // The range test below is written the other way round but gives the same mapping: zero to
        // limited, nonzero to full.
        final ByteBuffer sps = ElementaryStreamSupport.parse(2, csd0);
        {
            final int value = ElementaryStreamSupport.getU8(sps, 2, 1, Integer.MAX_VALUE);
            if (Integer.MAX_VALUE != value && !format.containsKey(MediaFormat.KEY_COLOR_RANGE)) {
                format.setInteger(MediaFormat.KEY_COLOR_RANGE, 0 == value ? MediaFormat.COLOR_RANGE_LIMITED : MediaFormat.COLOR_RANGE_FULL);
            }
        }
        {
            final int value = ElementaryStreamSupport.getU8(sps, 2, 2, 2);
            if (2 != value && !format.containsKey(KEY_TIXEL_COLOR_MODEL)) {
                format.setInteger(KEY_TIXEL_COLOR_MODEL, value);
            }
        }
        {
            final int value = ElementaryStreamSupport.getU8(sps, 2, 4, 2);
            if (2 != value) {
                if (!format.containsKey(KEY_TIXEL_COLOR_PRIMARIES)) {
                    format.setInteger(KEY_TIXEL_COLOR_PRIMARIES, value);
                }
                if (!format.containsKey(MediaFormat.KEY_COLOR_STANDARD)) {
                    format.setInteger(MediaFormat.KEY_COLOR_STANDARD, primariesToColorStandard(value));
                }
            }
        }
        {
            final int value = ElementaryStreamSupport.getU8(sps, 2, 3, 2);
            if (2 != value) {
                if (!format.containsKey(KEY_TIXEL_COLOR_TRANSFER_CHARCS)) {
                    format.setInteger(KEY_TIXEL_COLOR_TRANSFER_CHARCS, value);
                }
                if (!format.containsKey(MediaFormat.KEY_COLOR_TRANSFER)) {
                    format.setInteger(MediaFormat.KEY_COLOR_TRANSFER, characteristicsToColorTransfer(value));
                }
            }
        }
    }

    /**
     * fix color description in the media format
     */
    public static void fixColorDescription(@NonNull final MediaFormat format) throws Exception {
        // Requires KEY_MIME to be present, since switching on a null String throws
        // NullPointerException. Mime types other than HEVC and AVC leave the format unchanged.
        final String mime = getMediaType(format, null);
        switch (mime) {
            case MediaFormat.MIMETYPE_VIDEO_HEVC:
                applyHevcColorInfo(format);
                break;
            case MediaFormat.MIMETYPE_VIDEO_AVC:
                applyAvcColorInfo(format);
                break;
        }
    }

    /**
     * The overloads without a default return 0 when the format is null, the key is missing or the
     * typed read throws.
     */
    public static int getAudioChannelCount(final MediaFormat format) {
        return getAudioChannelCount(format, 0);
    }

    public static int getAudioChannelCount(final MediaFormat format, final int defaultValue) {
        return getInteger(format, MediaFormat.KEY_CHANNEL_COUNT, defaultValue);
    }

    public static int getAudioChannelMask(final MediaFormat format) {
        return getAudioChannelMask(format, 0);
    }

    public static int getAudioChannelMask(final MediaFormat format, final int defaultValue) {
        return getInteger(format, MediaFormat.KEY_CHANNEL_MASK, defaultValue);
    }

    /**
     * Bytes for one sample of one channel. Encodings other than 8-bit, 16-bit and float PCM give
     * 0, which makes the channel-count overloads return 0 as well.
     */
    public static int getAudioSampleByteSize(final int type) {
        switch (type) {
            default:
                return 0;
            case AudioFormat.ENCODING_PCM_8BIT:
                return 1;
            case AudioFormat.ENCODING_PCM_16BIT:
                return 2;
            case AudioFormat.ENCODING_PCM_FLOAT:
                return 4;
        }
    }

    public static int getAudioSampleByteSize(final MediaFormat format) {
        // Bytes for one frame across all channels, with a missing PCM encoding read as 16-bit.
        // Example: a stereo format without KEY_PCM_ENCODING gives 2 × 2 = 4. The channel count is
        // read straight from MediaFormat, so unlike the helpers it has no default.
        return getAudioSampleByteSize(getAudioSampleEncoding(format, AudioFormat.ENCODING_PCM_16BIT), format.getInteger(MediaFormat.KEY_CHANNEL_COUNT));
    }

    public static int getAudioSampleByteSize(final int type, final int channelCount) {
        return getAudioSampleByteSize(type) * channelCount;
    }

    public static int getAudioSampleEncoding(final MediaFormat format) {
        return getAudioSampleEncoding(format, AudioFormat.ENCODING_PCM_16BIT);
    }

    public static int getAudioSampleEncoding(final MediaFormat format, final int defaultValue) {
        return getInteger(format, MediaFormat.KEY_PCM_ENCODING, defaultValue);
    }

    public static int getAudioSampleRate(final MediaFormat format) {
        return getAudioSampleRate(format, 0);
    }

    public static int getAudioSampleRate(final MediaFormat format, final int defaultValue) {
        return getInteger(format, MediaFormat.KEY_SAMPLE_RATE, defaultValue);
    }

    public static int getBitrate(final @Nullable MediaFormat format, final int defaultValue) {
        return getInteger(format, MediaFormat.KEY_BIT_RATE, defaultValue);
    }

    public static int getBitrateMode(final @Nullable MediaFormat format, final int defaultValue) {
        return getInteger(format, MediaFormat.KEY_BITRATE_MODE, defaultValue);
    }

    public static @NonNull
    ImageScaleMode getColorDescription(@NonNull final MediaFormat format) {
        // 2 marks an unspecified value
        int colorModel = getInteger(format, MediaFormatUtils.KEY_TIXEL_COLOR_MODEL, 2);
        int colorTransfer = getInteger(format, MediaFormatUtils.KEY_TIXEL_COLOR_TRANSFER_CHARCS, 2);
        int colorPrimaries = getInteger(format, MediaFormatUtils.KEY_TIXEL_COLOR_PRIMARIES, 2);

        // The framework keys are the fallback: a model or primaries still at 2 are derived from
        // KEY_COLOR_STANDARD, and a transfer still at 2 from KEY_COLOR_TRANSFER. Example: a format
        // with only COLOR_STANDARD_BT709 gives model 1 and primaries 1. With nothing set, the
        // standard reads as 0 and both stay 2.
        int colorStandard = getColorStandard(format);

        if (2 == colorPrimaries) {
            colorPrimaries = standardToColorPrimaries(colorStandard);
        }
        if (2 == colorModel) {
            colorModel = matrixToColorModel(colorStandard);
        }

        if (2 == colorTransfer) {
            // An absent KEY_COLOR_TRANSFER reads as COLOR_TRANSFER_UNSPECIFIED, which converts
            // back to 2.
            colorTransfer = colorTransferToCharacteristics(getColorTransfer(format));
        }

        // Range has no tixel key and comes only from KEY_COLOR_RANGE: full gives 1, limited gives
        // -1, and absent or any other value gives 0.
        final @TriState int fullRange = rangeToTriState(getColorRange(format));

        // Arguments are passed in the order range, model, primaries, transfer.
        return new ImageScaleMode(fullRange, colorModel, colorPrimaries, colorTransfer);
    }

    @ColorModel
    public static int getColorModel(@Nullable final MediaFormat format) {
        // Returns 2 for an absent key or a null format; unlike getColorDescription, it does not
        // fall back to KEY_COLOR_STANDARD.
        return getInteger(format, KEY_TIXEL_COLOR_MODEL, 2);
    }

    public static int getColorRange(final MediaFormat format) {
        return getInteger(format, MediaFormat.KEY_COLOR_RANGE, COLOR_RANGE_UNSPECIFIED);
    }

    public static int getColorStandard(final MediaFormat format) {
        return getInteger(format, MediaFormat.KEY_COLOR_STANDARD, COLOR_STANDARD_UNSPECIFIED);
    }

    public static int getColorTransfer(final MediaFormat format) {
        return getInteger(format, MediaFormat.KEY_COLOR_TRANSFER, COLOR_TRANSFER_UNSPECIFIED);
    }

    public static int getCropBottom(final @Nullable MediaFormat format, final int defaultValue) {
        return getInteger(format, MediaFormat.KEY_CROP_BOTTOM, defaultValue);
    }

    public static int getCropLeft(final @Nullable MediaFormat format, final int defaultValue) {
        return getInteger(format, MediaFormat.KEY_CROP_LEFT, defaultValue);
    }

    public static int getCropRight(final @Nullable MediaFormat format, final int defaultValue) {
        return getInteger(format, MediaFormat.KEY_CROP_RIGHT, defaultValue);
    }

    public static int getCropTop(final @Nullable MediaFormat format, final int defaultValue) {
        return getInteger(format, MediaFormat.KEY_CROP_TOP, defaultValue);
    }

    /**
     * The crop is used when top is non-negative and bottom is positive; otherwise this falls back
     * to KEY_HEIGHT. The bottom edge is inclusive, so top 8 and bottom 727 give 720.
     */
    public static int getCroppedHeight(final MediaFormat format, final int defaultValue) {
        int top = getCropTop(format, 0);
        int bottom = getCropBottom(format, 0);

        // Missing crop keys read as 0, so a format without KEY_CROP_BOTTOM always takes the height
        // fallback, and so does an explicit bottom of 0.
        if (0 <= top && 0 < bottom) {
            return bottom - top + 1;
        }

        return getHeight(format, defaultValue);
    }

    /**
     * The crop is used when left is non-negative and right is positive; otherwise this falls back
     * to KEY_WIDTH.
     * The right edge is inclusive, so left 16 and right 1295 give 1280.
     */
    public static int getCroppedWidth(final MediaFormat format, final int defaultValue) {
        int right = getCropRight(format, 0);
        int left = getCropLeft(format, 0);

        if (0 <= left && 0 < right) {
            return right - left + 1;
        }

        return getWidth(format, defaultValue);
    }

    public static int getDisplayHeight(final MediaFormat format) {
        // Axes swap only for exactly 90 or 270. Values of 0, 180, -90, or an absent rotation keep
        // the cropped height. Example: a cropped 1920 × 1080 frame with rotation 90 gives display
        // height 1920. A missing dimension yields 0 because 0 is the default passed down.
        final int degree = getRotation(format, 0);
        if (90 == degree || 270 == degree) {
            return getCroppedWidth(format, 0);
        } else {
            return getCroppedHeight(format, 0);
        }
    }

    public static int getDisplayWidth(final MediaFormat format) {
        // Mirror of getDisplayHeight: with rotation 270, the cropped 1920 × 1080 frame reports
        // width 1080.
        final int degree = getRotation(format, 0);
        if (90 == degree || 270 == degree) {
            return getCroppedHeight(format, 0);
        } else {
            return getCroppedWidth(format, 0);
        }
    }

    public static long getDuration(final MediaFormat format, final long defaultValue) {
        return getLong(format, MediaFormat.KEY_DURATION, defaultValue);
    }

    /**
     * A null format, a missing key or any Throwable from the typed read all return defaultValue.
     * getInteger, getLong and getString follow the same three steps.
     */
    public static float getFloat(final @Nullable MediaFormat format, final String name, final float defaultValue) {
        if (null == format) {
            return defaultValue;
        }
        if (format.containsKey(name)) {
            try {
                return format.getFloat(name);
            } catch (Throwable ex) {
                // do nothing
            }
        }
        return defaultValue;
    }

    public static long getFrameCount(final MediaFormat format, long defaultValue) {
        return getLong(format, KEY_FRAME_COUNT, defaultValue);
    }

    public static float getFrameRateF(final MediaFormat format, final float defaultValue) {
        {
            // The rate may be stored as a float or an int, so both reads are tried, with -1
            // marking a failed or missing read. Example: if the float read of an int 30 throws,
            // the helper returns -1, the int read returns 30 and the result is 30.0. A stored
            // negative rate falls through to defaultValue.
            final float rate = getFloat(format, MediaFormat.KEY_FRAME_RATE, -1.f);
            if (rate >= 0.f) {
                return rate;
            }
        }
        {
            final int rate = getInteger(format, MediaFormat.KEY_FRAME_RATE, -1);
            if (rate >= 0) {
                return rate;
            }
        }
        return defaultValue;
    }

    public static int getHeight(final @Nullable MediaFormat format, final int defaultValue) {
        return getInteger(format, MediaFormat.KEY_HEIGHT, defaultValue);
    }

    public static int getInteger(final @Nullable MediaFormat format, final String name, final int defaultValue) {
        if (null == format) {
            return defaultValue;
        }
        if (format.containsKey(name)) {
            try {
                return format.getInteger(name);
            } catch (Throwable ex) {
                // do nothing
            }
        }
        return defaultValue;
    }

    public static long getLong(final @Nullable MediaFormat format, final String name, final long defaultValue) {
        if (null == format) {
            return defaultValue;
        }
        if (format.containsKey(name)) {
            try {
                return format.getLong(name);
            } catch (Throwable ex) {
                // do nothing
            }
        }
        return defaultValue;
    }

    public static int getMaxInputSize(final MediaFormat format, final int defaultValue) {
        return getInteger(format, MediaFormat.KEY_MAX_INPUT_SIZE, defaultValue);
    }

    public static String getMediaType(final @Nullable MediaFormat format, final String defaultValue) {
        return getString(format, MediaFormat.KEY_MIME, defaultValue);
    }

    public static int getRotation(final @Nullable MediaFormat format, final int defaultValue) {
        return getInteger(format, MediaFormat.KEY_ROTATION, defaultValue);
    }

    /**
     * get suggested level for the AVC along with the specified setting
     *
     * @param widthPixels   video width in pixels
     * @param heightPixels  video height in pixels
     * @param bitsPerPixel  factor applied to the macroblock count for the rate check
     * @return suggested codec profile level
     */
    public static int getSuggestedAVCLevel(int widthPixels, int heightPixels, int bitsPerPixel) {
        // The block count is the product of the two align2 results divided by 256. The frame size
        // and the rate estimate blockCount × bitsPerPixel are looked up separately, and the larger
        // result wins. Example: blockCount 8160 with bitsPerPixel 30 gives 2048 from both tables
        // (8160 ≤ 8192, 244800 ≤ 245760); with bitsPerPixel 40 the rate becomes 326400 and the
        // result 8192.
        final int blockCount = MathUtils.align2(widthPixels, 16) * MathUtils.align2(heightPixels, 16) / 16 / 16;
        final int maxDpbBytes = getAvcMaxDpbBytes(blockCount);
        final int maxBitrateKbps = getAvcMaxBitrate(blockCount * bitsPerPixel);
        return Math.max(maxDpbBytes, maxBitrateKbps);
    }

    /**
     * get suggested codec profile level for the specified settings
     *
     * @param codecType     codec type, e.g. MediaFormat.MIMETYPE_VIDEO_AVC; other types give 0
     * @param widthPixels   video width in pixels
     * @param heightPixels  video height in pixels
     * @param bitsPerPixel  factor applied to the macroblock count for the rate check
     * @return suggested codec profile level
     */
    public static int getSuggestedLevel(String codecType, int widthPixels, int heightPixels, int bitsPerPixel) {
        // Only MIMETYPE_VIDEO_AVC is handled; every other type gives 0, and a null codecType
        // throws NullPointerException from the String switch.
        switch (codecType) {
            case MediaFormat.MIMETYPE_VIDEO_AVC:
                return getSuggestedAVCLevel(widthPixels, heightPixels, bitsPerPixel);
            default:
                return 0;
        }
    }

    /**
     * get the suggested level for the macroblock count of one frame
     * @param blocks  the total macroblock count
     * @return suggested level
     */
    public static int getAvcMaxDpbBytes(final int blocks) {
        // Upper bounds are inclusive and checked in ascending order, so the first match is the
        // smallest result that fits. Example: 8192 blocks give 2048, 8193 give 8192, and anything
        // above 36864 gives 65536.
        if (blocks <= 8192) {
            return 2048;
        } else if (blocks <= 8704) {
            return 8192;
        } else if (blocks <= 22080) {
            return 16384;
        } else if (blocks <= 36864) {
            return 32768;
        } else {
            return 65536;
        }
    }

    // suggested level for the scaled macroblock count
    public static int getAvcMaxBitrate(final int bitrate) {
        // Returns the same five values as getAvcMaxDpbBytes, but with its own inclusive bounds.
        // Example: 589824 gives 16384 and 589825 gives 32768.
        if (bitrate <= 245760) {
            return 2048;
        } else if (bitrate <= 522240) {
            return 8192;
        } else if (bitrate <= 589824) {
            return 16384;
        } else if (bitrate <= 983040) {
            return 32768;
        } else {
            return 65536;
        }
    }

    public static int getOutChannelMaskByCount(final int channelCount) {
        // Counts other than 1 and 2 give 0.
        switch (channelCount) {
            default:
                return 0;
            case 1:
                return AudioFormat.CHANNEL_OUT_MONO;
            case 2:
                return AudioFormat.CHANNEL_OUT_STEREO;
        }
    }

    public static int getWidth(final @Nullable MediaFormat format, final int defaultValue) {
        return getInteger(format, MediaFormat.KEY_WIDTH, defaultValue);
    }

    public static boolean isAudio(String mimeType) {
        return mimeType.startsWith(MIMETYPE_AUDIO_PREFIX);
    }

    public static boolean isAudioFormat(MediaFormat format) {
        // Reads KEY_MIME without a default, so the format must carry a mime type for the prefix
        // test.
        return isAudio(format.getString(MediaFormat.KEY_MIME));
    }

    public static boolean isAudioFormatSupported(@NonNull String mime) {
        // Checked despite @NonNull, because the annotation does not stop a null argument at
        // runtime and the String switch below would throw on it.
        if (mime == null) {
            return false;
        }
        switch (mime) {
            case MediaFormat.MIMETYPE_AUDIO_AAC:
            case MediaFormat.MIMETYPE_AUDIO_MPEG:
            case MediaFormat.MIMETYPE_AUDIO_RAW:
                return true;
            default:
                return false;
        }
    }

    public static boolean isVideo(String mimeType) {
        return mimeType.startsWith(MIMETYPE_VIDEO_PREFIX);
    }

    /**
     * parse the given media format description into MediaFormat object
     *
     * @param description media format description formatted as a query string
     * @return a created media format object if the input can be parsed, otherwise null.
     */
    public static @Nullable
    MediaFormat parseMediaFormat(@Nullable String description) {
        if (null == description) {
            return null;
        }
        // Prefixing ? makes Uri treat the whole description as a query string, so key=value pairs
        // joined by & are read through getQueryParameter, which also decodes percent-escapes.
        Uri uri = Uri.parse("?" + description);
        if (null == uri) {
            return null;
        }
        // The result starts empty, and only whitelisted keys are copied. Example:
        // mime=video/avc&tixel-g=30&latency=abc&foo=1 gives a string mime and tixel-g as int 30.
        // Latency is left out because its int parse fails and is swallowed, and foo is ignored.
        MediaFormat mediaFormat = new MediaFormat();
        for (String key : mimeKeys) {
            String paramValue = uri.getQueryParameter(key);
            if (null != paramValue) {
                mediaFormat.setString(key, paramValue);
            }
        }
        for (String key : intKeys) {
            String paramValue = uri.getQueryParameter(key);
            if (null != paramValue) {
                try {
                    int value = Integer.parseInt(paramValue);
                    mediaFormat.setInteger(key, value);
                } catch (Throwable ex) {
                    // do nothing
                }
            }
        }
        for (String key : floatKeys) {
            String paramValue = uri.getQueryParameter(key);
            if (null != paramValue) {
                try {
                    float value = Float.parseFloat(paramValue);
                    mediaFormat.setFloat(key, value);
                } catch (Throwable ex) {
                    // do nothing
                }
            }
        }
        return mediaFormat;
    }

    public static @TriState
    int rangeToTriState(final int value) {
        // Values other than full or limited, including COLOR_RANGE_UNSPECIFIED, map to 0.
        switch (value) {
            default:
                return 0;
            case MediaFormat.COLOR_RANGE_FULL:
                return 1;
            case MediaFormat.COLOR_RANGE_LIMITED:
                return -1;
        }
    }

    public static @ColorModel
    int matrixToColorModel(final int value) {
        // Uses the same four pairs as standardToColorPrimaries; any other standard, including
        // COLOR_STANDARD_UNSPECIFIED, gives 2.
        switch (value) {
            default:
                return 2;
            case MediaFormat.COLOR_STANDARD_BT709:
                return 1;
            case MediaFormat.COLOR_STANDARD_BT601_PAL:
                return 5;
            case MediaFormat.COLOR_STANDARD_BT601_NTSC:
                return 6;
            case MediaFormat.COLOR_STANDARD_BT2020:
                return 9;
        }
    }

    public static void setFrameCount(final MediaFormat format, long value) {
        format.setLong(KEY_FRAME_COUNT, value);
    }

    public static @ColorPrimaries
    int standardToColorPrimaries(final int value) {
        switch (value) {
            default:
                return 2;
            case MediaFormat.COLOR_STANDARD_BT709:
                return 1;
            case MediaFormat.COLOR_STANDARD_BT601_PAL:
                return 5;
            case MediaFormat.COLOR_STANDARD_BT601_NTSC:
                return 6;
            case MediaFormat.COLOR_STANDARD_BT2020:
                return 9;
        }
    }

    public static int primariesToColorStandard(@ColorPrimaries int primaries) {
        // Inverse of standardToColorPrimaries for 1, 5, 6 and 9. Any other primaries value becomes
        // COLOR_STANDARD_UNSPECIFIED and is lost in a round trip.
        switch (primaries) {
            default:
                return COLOR_STANDARD_UNSPECIFIED;
            case 1:
                return MediaFormat.COLOR_STANDARD_BT709;
            case 9:
                return MediaFormat.COLOR_STANDARD_BT2020;
            case 5:
                return MediaFormat.COLOR_STANDARD_BT601_PAL;
            case 6:
                return MediaFormat.COLOR_STANDARD_BT601_NTSC;
        }
    }

    public static int characteristicsToColorTransfer(@ColorTransferCharacteristics final int characteristics) {
        // Not one-to-one: 1 and 6 both map to COLOR_TRANSFER_SDR_VIDEO, and
        // colorTransferToCharacteristics maps SDR back to 1, so 6 comes back as 1.
        switch (characteristics) {
            default:
                return COLOR_TRANSFER_UNSPECIFIED;
            case 1:
            case 6:
                return MediaFormat.COLOR_TRANSFER_SDR_VIDEO;
            case 8:
                return MediaFormat.COLOR_TRANSFER_LINEAR;
            case 16:
                return MediaFormat.COLOR_TRANSFER_ST2084;
            case 18:
                return MediaFormat.COLOR_TRANSFER_HLG;
        }
    }

    public static @ColorTransferCharacteristics
    int colorTransferToCharacteristics(final int transfer) {
        // Any other transfer, including COLOR_TRANSFER_UNSPECIFIED, gives 2, which
        // getColorDescription treats as still unspecified.
        switch (transfer) {
            default:
                return 2;
            case MediaFormat.COLOR_TRANSFER_LINEAR:
                return 8;
            case MediaFormat.COLOR_TRANSFER_SDR_VIDEO:
                return 1;
            case MediaFormat.COLOR_TRANSFER_ST2084:
                return 16;
            case MediaFormat.COLOR_TRANSFER_HLG:
                return 18;
        }
    }

    @Nullable
    public static String getString(final @Nullable MediaFormat format, final String name) {
        return getString(format, name, null);
    }

    public static String getString(final @Nullable MediaFormat format, final String name, final String defaultValue) {
        if (null == format) {
            return defaultValue;
        }
        if (format.containsKey(name)) {
            try {
                return format.getString(name);
            } catch (Throwable ex) {
                // do nothing
            }
        }
        return defaultValue;
    }

    /**
     * Fill in color information from a source media format to a absent-color destination format.
     * @param destination format that receives the missing color keys
     * @param source format the color keys are copied from
     */

    public static void fixColorDescription(MediaFormat destination, MediaFormat source) {
        // Three framework keys and three tixel keys. Each is copied only when destination lacks it
        // and source has it, so existing destination values win. Values are read with getInteger,
        // so the source must hold them as ints.
        final String colorKeys[] = {
                MediaFormat.KEY_COLOR_RANGE,
                MediaFormat.KEY_COLOR_STANDARD,
                MediaFormat.KEY_COLOR_TRANSFER,

                KEY_TIXEL_COLOR_MODEL,
                KEY_TIXEL_COLOR_PRIMARIES,
                KEY_TIXEL_COLOR_TRANSFER_CHARCS,
        };
        for (String key : colorKeys) {
            if (!destination.containsKey(key)) {
                if (source.containsKey(key)) {
                    destination.setInteger(key, source.getInteger(key));
                }
            }
        }
    }
}
