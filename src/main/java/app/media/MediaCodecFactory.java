/*
 * Chooses and builds the audio or video encoder for a track format, based on a mode and a set of
 * flags. createEncoder dispatches on the mime type. Video goes either to a configured MediaCodec
 * wrapped in a CodecSession or to a libx264 CodecContext, and audio always goes to a MediaCodec
 * AAC encoder. MediaCodec video settings come from videoFormat, which starts with defaults for the
 * mode and can be replaced from an option string. The x264 options and the export audio bitrate
 * are likewise set before any encoder is created.
 */
package app.media;

import android.media.AudioFormat;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.media.ff.CodecContext;
import com.taobao.taopai.media.ff.Dictionary;
import com.taobao.taopai.media.ff.EncoderContext;

import java.io.IOException;

import app.media.format.MediaFormatUtils;

import image.ImageScaleMode;

import app.log.Logger;

public class MediaCodecFactory implements EncoderFactory {
    /**
     * 导入/裁切 视频编码, 使用 libx264
     * <br>
     * 音频编码, 使用 mediacodec
     */
    public static final int MODE_IMPORT = 0;
    @SuppressWarnings("unused")
    public static final int MODE_EXPORT = 1;
    /**
     * 视频编码, 使用 mediacodec
     * <br>
     * 音频编码, 使用 mediacodec
     */
    public static final int MODE_RECORD = 2;
    public final int mode;
    /**
     * Sends import and export video through MediaCodec instead of libx264; record mode uses
     * MediaCodec whether or not this flag is set.
     */
    public static final int FLAG_USE_MEDIA_CODEC = 0x01;
    /**
     * Requests float frame rate and keyframe interval keys, which are used only when CodecCompat
     * also reports support for them.
     */
    public static final int FLAG_USE_REAL_FRAME_RATE = 0x02;
    /** 设置在导入视频时, 指定 libx264 编码选项中的 color description (xxxx_range, colorspace, color_primaries, color_trc) (VIDEO_USE_COLOR_DESCRIPTOR) */
    public static final int FLAG_USE_COLOR_DESCRIPTION = 0x04;

    public static final int DEFAULT_RECORD_VIDEO_MEDIA_CODEC_KEYFRAME_INTERVAL = 3;
    public static final float DEFAULT_EXPORT_VIDEO_MEDIA_CODEC_BITRATE_SIZE_RATIO = 4.34f;
    public static final float DEFAULT_RECORD_MEDIA_CODEC_BITRATE_PER_PIXEL = 17.36f;

    public static final int DEFAULT_EXPORT_VIDEO_MEDIA_CODEC_GOP = 60;

    public static final int DEFAULT_EXPORT_AUDIO_BITRATE = 128000;

    private static final String TAG = "EncodeFactory";
    public final int flags;
    /**
     * Supplies the MediaCodec video mime type and the custom keyframe spacing and bitrate ratio
     * keys. It is never null, because setVideoMediaCodecOptions keeps the old format when parsing
     * yields null.
     */
    @NonNull public MediaFormat videoFormat;
    /** 导出音频编码 */
    public int exportAudioBitrate = DEFAULT_EXPORT_AUDIO_BITRATE;

    public String x264Options;

    public MediaCodecFactory(int mode, int flags) {
        this.mode = mode;
        this.flags = flags;
        videoFormat = createDefaultVideoFormat(mode);
    }
    /**
     * Returns a CodecSession for MediaCodec encoders or a CodecContext for libx264, and the
     * CodecContext is null when libx264 fails to open. Callers must therefore check both the type
     * and null. For example, import mode without FLAG_USE_MEDIA_CODEC yields the libx264 encoder
     * with color description handling. A mime type that is neither video nor audio throws
     * IllegalArgumentException.
     */
    @Override
    public Object createEncoder(MediaFormat format) throws IOException {
        String mime = format.getString(MediaFormat.KEY_MIME);
        if(MediaFormatUtils.isVideo(mime)) {
            switch(mode) {
                case MODE_RECORD:
                    return createMediaCodecEncoder(format);
                case MODE_IMPORT:
                    if((flags & FLAG_USE_MEDIA_CODEC) > 0) {
                        return createMediaCodecEncoder(format);
                    } else {
                        return createX264EncoderWithColorDescription(format);
                    }
                default:
                    return ((flags & FLAG_USE_MEDIA_CODEC) > 0)
                            ? createMediaCodecEncoder(format)
                            : createX264Encoder(format);
            }
        } else if(MediaFormatUtils.isAudio(mime)) {
            if(mode == MODE_RECORD) {
                return createRecordAudioEncoder(format);
            } else {
                return createExportAudioEncoder(format);
            }
        }
        throw new IllegalArgumentException("mime: " + mime);
    }

    /**
     * Sets the mime type to AVC and, under the custom keys, the keyframe spacing and bitrate
     * ratio. Import and record get 3 frames and 17.36; any other mode gets 60 frames and 4.34.
     */
    public static MediaFormat createDefaultVideoFormat(int mode) {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        float ratio;
        int g;
        if(mode == MODE_IMPORT || mode == MODE_RECORD) {
            g = DEFAULT_RECORD_VIDEO_MEDIA_CODEC_KEYFRAME_INTERVAL;
            ratio = DEFAULT_RECORD_MEDIA_CODEC_BITRATE_PER_PIXEL;
        } else {
            g = DEFAULT_EXPORT_VIDEO_MEDIA_CODEC_GOP;
            ratio = DEFAULT_EXPORT_VIDEO_MEDIA_CODEC_BITRATE_SIZE_RATIO;
        }
        format.setInteger("tixel-g", g);
        format.setFloat("tixel-bitrate-size-ratio", ratio);
        return format;
    }

    /**
     * The mime type and custom keys come from videoFormat, falling back to AVC and the export
     * defaults when absent. The format argument supplies only the size and an optional bitrate.
     * Without a bitrate key the guess is ratio * width * height, so 17.36 * 1280 * 720 gives about
     * 16,000,000. Input comes from a surface, latency is set to zero, and the profile and level
     * are chosen from the codec's capabilities.
     */
    public final CodecSession createMediaCodecEncoder(MediaFormat format) throws IOException {
        String mime = MediaFormatUtils.getString(videoFormat, MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
        MediaCodec encoder = MediaCodec.createEncoderByType(mime);
        try {
            MediaCodecInfo codecInfo = encoder.getCodecInfo();
            // 压缩质量
            float ratio = MediaFormatUtils.getFloat(videoFormat, "tixel-bitrate-size-ratio", DEFAULT_EXPORT_VIDEO_MEDIA_CODEC_BITRATE_SIZE_RATIO);
            // 关键帧间隔
            int g = MediaFormatUtils.getInteger(videoFormat, "tixel-g", DEFAULT_EXPORT_VIDEO_MEDIA_CODEC_GOP);
            // 帧率
            final int frameRate = 30;
            float iFrameInterval = g * 1.0f / frameRate;
            int w = format.getInteger(MediaFormat.KEY_WIDTH);
            int h = format.getInteger(MediaFormat.KEY_HEIGHT);
            // 码率初始猜测值
            int bitrate = format.containsKey(MediaFormat.KEY_BIT_RATE) ? format.getInteger(MediaFormat.KEY_BIT_RATE) : (int) (ratio * w * h);
            MediaFormat encodeFormat = CodecUtils.createVideoFormat(codecInfo, mime, w, h, bitrate);
            int colorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface;
            encodeFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
            // 关键帧间隔
            configureFrameRate(encodeFormat, iFrameInterval, frameRate);
            encodeFormat.setInteger("latency", 0);
            // level/profile 设置
            configureProfileLevel(encodeFormat, codecInfo, mime, w, h, frameRate);
            encoder.configure(encodeFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            return new CodecSession(encoder, encodeFormat);
        } catch (Throwable t) {
            // Any failure after the codec is created, including one from configure, releases the
            // codec before rethrowing, so no half-configured encoder stays open.
            encoder.release();
            throw t;
        }
    }

    /**
     * Uses the highest profile and level the codec reports for this format, but caps the level at
     * the one suggested for this size and frame rate. When no profile/level is found, both keys
     * are left unset and only a warning is logged.
     */
    public final void configureProfileLevel(MediaFormat encodeFormat, MediaCodecInfo codecInfo, String mime, int w, int h, int frameRate) {
        MediaCodecInfo.CodecProfileLevel profileLevel = CodecUtils.findHighestProfileLevel(codecInfo, mime, encodeFormat);
        if(profileLevel == null) {
            Logger.fw(TAG, "no profile/level found for ", mime);
        } else {
            int upLevel = MediaFormatUtils.getSuggestedLevel(mime, w, h, frameRate);
            encodeFormat.setInteger(MediaFormat.KEY_PROFILE, profileLevel.profile);
            encodeFormat.setInteger(MediaFormat.KEY_LEVEL, Math.min(upLevel, profileLevel.level));
        }
    }

    /**
     * Writes the frame rate and keyframe interval either as floats or as rounded integers. The
     * integer path rounds the interval to the nearest whole second and raises 0 to 1, so 3 frames
     * at 30 fps (0.1 s) becomes 1, while 60 frames (2.0 s) stays 2.
     */
    public final void configureFrameRate(MediaFormat encodeFormat,
            float iFrameInterval, float frameRate) {
        boolean needFloat = ((flags & FLAG_USE_REAL_FRAME_RATE) != 0)
                && codec.CodecCompat.hasFloatKeyframeInterval();
        if(needFloat) {
            encodeFormat.setFloat(MediaFormat.KEY_FRAME_RATE, frameRate);
            encodeFormat.setFloat(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
        } else {
            int interval = (int) (iFrameInterval + 0.5f);
            interval = interval > 0 ? interval : 1;
            encodeFormat.setInteger(MediaFormat.KEY_FRAME_RATE, (int) (frameRate + 0.5f));
            encodeFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, interval);
        }
    }

    /**
     * Replaces a zero sample rate with 48000 and a zero channel count with 1, then configures AAC
     * with exportAudioBitrate and 16-bit PCM input.
     */
    public final CodecSession createExportAudioEncoder(MediaFormat format) throws IOException {
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        if(sampleRate == 0) {
            sampleRate = 48000;
        }
        if(channelCount == 0) {
            channelCount = 1;
        }
        // create an target encoder instance
        MediaCodec encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        MediaFormat encodeFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
        encodeFormat.setInteger(MediaFormat.KEY_BIT_RATE, exportAudioBitrate);
        encodeFormat.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
        encoder.configure(encodeFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        return new CodecSession(encoder, encodeFormat);
    }

    /**
     * Uses the sample rate and channel count as given, with a fixed 128000 bitrate that ignores
     * exportAudioBitrate. It also sets 16-bit PCM input and a 5120-byte maximum input size.
     */
    public final CodecSession createRecordAudioEncoder(MediaFormat format) throws IOException {
        int sampleRate = format.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        int channelCount = format.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        // create an target encoder instance
        MediaCodec encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
        MediaFormat encodeFormat = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
        encodeFormat.setInteger(MediaFormat.KEY_BIT_RATE, 128000);
        encodeFormat.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
        encodeFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 1024 * 5);
        encoder.configure(encodeFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        return new CodecSession(encoder, encodeFormat);
    }

    /**
     * Builds libx264 options for the aligned size, a microsecond time base and global headers. It
     * adds color metadata from the source format and a thread count capped at 6, so 8 cores give 6
     * and 4 give 4. If open returns nonzero, it logs, closes the context and returns null; the
     * option dictionary is closed in both cases.
     */
    public final CodecContext createX264Encoder(MediaFormat srcFormat) {
        int w = srcFormat.getInteger(MediaFormat.KEY_WIDTH);
        int h = srcFormat.getInteger(MediaFormat.KEY_HEIGHT);
        w = app.util.MathUtils.align2(w, 2); // 处理奇数宽高情况
        h = app.util.MathUtils.align2(h, 2);
        CodecContext encoder = new EncoderContext("libx264");
        Dictionary options = new Dictionary();
        options.setSize("video_size", w, h);
        options.setRational("time_base", 1, 1000000);
        options.set("pixel_format", 25L);
        options.set("flags", "global_header");
        applyColorMetadata(options, srcFormat);
        options.set("threads", Math.min(Runtime.getRuntime().availableProcessors(), 6));
        if(x264Options != null) {
            options.parseString(x264Options);
        }
        int rv = encoder.open(options);
        if(rv != 0) {
            Logger.fe(TAG, "failed to create encoder: %s rv=%d", "libx264", rv);
            encoder.close();
            encoder = null;
        }
        options.close();
        return encoder;
    }

    /**
     * Works like createX264Encoder but sets no threads option. With FLAG_USE_COLOR_DESCRIPTION
     * set, the color settings come from the format's color description instead of its separate
     * color keys.
     */
    public final CodecContext createX264EncoderWithColorDescription(MediaFormat srcFormat) {
        int w = srcFormat.getInteger(MediaFormat.KEY_WIDTH);
        int h = srcFormat.getInteger(MediaFormat.KEY_HEIGHT);
        w = app.util.MathUtils.align2(w, 2); // 处理奇数宽高情况
        h = app.util.MathUtils.align2(h, 2);
        CodecContext encoder = new EncoderContext("libx264");
        Dictionary options = new Dictionary();
        options.setSize("video_size", w, h);
        options.setRational("time_base", 1, 1000000);
        options.set("pixel_format", 25L);
        options.set("flags", "global_header");
        if((flags & FLAG_USE_COLOR_DESCRIPTION) != 0) {
            applyColorDescription(options, MediaFormatUtils.getColorDescription(srcFormat));
        } else {
            applyColorMetadata(options, srcFormat);
        }
        if(x264Options != null) {
            options.parseString(x264Options);
        }
        int rv = encoder.open(options);
        if(rv != 0) {
            Logger.fe(TAG, "failed to create encoder: %s rv=%d", "libx264", rv);
            encoder.close();
            encoder = null;
        }
        options.close();
        return encoder;
    }

    /**
     * Maps full range to jpeg and limited range to mpeg. It maps the BT.601 PAL, BT.709 and
     * BT.2020 standards to the matching primaries names, and any other range or standard leaves
     * that option unset. A string stored under the ff-colorspace key is copied through unchanged.
     */
    public final void applyColorMetadata(Dictionary options, MediaFormat srcFormat) {
        int colorRange;
        colorRange = MediaFormatUtils.getColorRange(srcFormat);
        switch(colorRange) {
            case MediaFormat.COLOR_RANGE_FULL:
                options.set("color_range", "jpeg");
                break;
            case MediaFormat.COLOR_RANGE_LIMITED:
                options.set("color_range", "mpeg");
                break;
        }
        int colorStandard = MediaFormatUtils.getColorStandard(srcFormat);
        switch(colorStandard) {
            case MediaFormat.COLOR_STANDARD_BT601_PAL:
                options.set("color_primaries", "bt470bg");
                break;
            case MediaFormat.COLOR_STANDARD_BT709:
                options.set("color_primaries", "bt709");
                break;
            case MediaFormat.COLOR_STANDARD_BT2020:
                options.set("color_primaries", "bt2020");
                break;
        }
        String colorspace = MediaFormatUtils.getString(srcFormat, "ff-colorspace");
        if(colorspace != null) {
            options.set("colorspace", colorspace);
        }
    }

    /**
     * A fullRange of -1 gives mpeg and COLOR_RANGE_FULL gives jpeg; any other value sets no range.
     * The colorspace, primaries and transfer options are always set exactly as the descriptor
     * holds them.
     */
    public final void applyColorDescription(Dictionary options, ImageScaleMode colorDescriptor) {
        String colorRange = null;
        switch(colorDescriptor.fullRange) {
            case -1:
                colorRange = "mpeg";
                break;
            case MediaFormat.COLOR_RANGE_FULL:
                colorRange = "jpeg";
                break;
        }
        if(colorRange != null) {
            options.set("color_range", colorRange);
        }
        options.set("colorspace", colorDescriptor.colorModel);
        options.set("color_primaries", colorDescriptor.colorPrimaries);
        options.set("color_trc", colorDescriptor.colorTransferCharacteristics);
    }

    /**
     * When parsing yields null, the current format stays. Otherwise the new format replaces the
     * mode defaults entirely, so any keys it lacks fall back to the export defaults in
     * createMediaCodecEncoder.
     */
    public void setVideoMediaCodecOptions(@Nullable String options) {
        MediaFormat format = MediaFormatUtils.parseMediaFormat(options);
        if(format != null) {
            videoFormat = format;
        }
    }

    public void setExportAudioBitrate(int exportAudioBitrate) {
        this.exportAudioBitrate = exportAudioBitrate;
    }

    public void setX264EncoderOptions(@Nullable String options) {
        this.x264Options = options;
    }
}
