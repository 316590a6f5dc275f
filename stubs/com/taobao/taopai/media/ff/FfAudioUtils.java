// Stand-in for the video SDK's audio format helpers (media.ff.FfAudioUtils): maps Android PCM encodings and channel
// counts to the sample format and channel layout codes of the FFmpeg library.
package com.taobao.taopai.media.ff;

import android.media.AudioFormat;
import android.media.MediaFormat;

public class FfAudioUtils {

    // FFmpeg AVSampleFormat codes
    private static final int AV_SAMPLE_FMT_NONE = -1;
    private static final int AV_SAMPLE_FMT_U8 = 0;
    private static final int AV_SAMPLE_FMT_S16 = 1;
    private static final int AV_SAMPLE_FMT_FLT = 3;

    public static int fromAndroidSampleFormat(int encoding) {
        switch (encoding) {
            case AudioFormat.ENCODING_PCM_8BIT:
                return AV_SAMPLE_FMT_U8;
            case AudioFormat.ENCODING_PCM_16BIT:
                return AV_SAMPLE_FMT_S16;
            case AudioFormat.ENCODING_PCM_FLOAT:
                return AV_SAMPLE_FMT_FLT;
            default:
                return AV_SAMPLE_FMT_NONE;
        }
    }

    public static int getSampleFormatFromAndroid(int encoding) {
        return fromAndroidSampleFormat(encoding);
    }

    /**
     * FFmpeg's default layout for a channel count: 1 front-centre, 2 front-left and front-right.
     */
    public static int getDefaultChannelLayout(int channelCount) {
        switch (channelCount) {
            case 1:
                return 0x4;
            case 2:
                return 0x3;
            default:
                return 0;
        }
    }

    private static final String[] SAMPLE_FORMAT_NAMES = {
            "u8", "s16", "s32", "flt", "dbl", "u8p", "s16p", "s32p", "fltp", "dblp", "s64", "s64p"};

    /** FFmpeg sample format names of the given AVSampleFormat codes. */
    public static String[] toSampleFormatName(int[] formats) {
        final String[] names = new String[formats.length];
        for (int i = 0; i < formats.length; i++) {
            final int format = formats[i];
            names[i] = format >= 0 && format < SAMPLE_FORMAT_NAMES.length ? SAMPLE_FORMAT_NAMES[format] : "none";
        }
        return names;
    }

    /** FFmpeg channel layout names of the given layout masks ("mono", "stereo", else the hex mask). */
    public static String[] toChannelLayoutName(long[] layouts) {
        final String[] names = new String[layouts.length];
        for (int i = 0; i < layouts.length; i++) {
            final long layout = layouts[i];
            names[i] = layout == 0x4L ? "mono" : layout == 0x3L ? "stereo" : "0x" + Long.toHexString(layout);
        }
        return names;
    }

    /** The raw video format an opened encoder takes, from its "video_size" option. */
    public static MediaFormat createInputFormat(CodecContext encoder) {
        final int[] size = encoder.getVideoSize();
        return MediaFormat.createVideoFormat("video/raw", size[0], size[1]);
    }

    /** The compressed format an opened encoder gives (H.264 for libx264). */
    public static MediaFormat createOutputFormat(CodecContext encoder) {
        final int[] size = encoder.getVideoSize();
        return MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, size[0], size[1]);
    }
}
