package app.media;

import app.media.format.VideoMetadata;

/**
 * Media file facts in the int milliseconds the music models keep.
 */
public final class MediaUtil {

    /** The file's duration, or defaultValue when it can't be read. */
    public static int getDurationMillis(String path, int defaultValue) {
        return (int) VideoMetadata.getDurationMillis(path, defaultValue);
    }
}
