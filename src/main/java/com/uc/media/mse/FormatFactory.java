/*
 * Builds audio or video formats, choosing by scheme between the platform MediaFormat wrapper
 * (scheme 0) and the reflected Apollo format (any other value).
 */
package com.uc.media.mse;

public abstract class FormatFactory {
    public static MediaFormatView createAudioFormat(String mime,
                                                    int sampleRate,
                                                    int channelCount,
                                                    int scheme) {
        MediaFormatView formatView = null;
        // The scheme should match the one used for the codec, because MediaCodecWrapper.configure
        // casts its format to MediaFormatWrapper.
        if (scheme == 0) {
            formatView = MediaFormatWrapper.createAudioFormat(
                    mime, sampleRate, channelCount);
        } else {
            // Null comes back when the Apollo MediaFormat methods could not be resolved.
            formatView = ReflectFormat.createAudioFormat(
                    mime, sampleRate, channelCount);
        }
        return formatView;
    }

    public static MediaFormatView createVideoFormat(String mime,
                                                    int width,
                                                    int height,
                                                    int scheme) {
        MediaFormatView formatView = null;
        if (scheme == 0) {
            formatView = MediaFormatWrapper.createVideoFormat(
                    mime, width, height);
        } else {
            formatView = ReflectFormat.createVideoFormat(
                    mime, width, height);
        }
        return formatView;
    }
}
