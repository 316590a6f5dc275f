// Stand-in for the video SDK's audio format helpers (media.ff.FfAudioUtils): maps Android PCM encodings and channel
// counts to the sample format and channel layout codes of the FFmpeg library.
package com.taobao.taopai.media.ff;

import android.media.AudioFormat;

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
    public static long getDefaultChannelLayout(int channelCount) {
        switch (channelCount) {
            case 1:
                return 0x4L;
            case 2:
                return 0x3L;
            default:
                return 0;
        }
    }
}
