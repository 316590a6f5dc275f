/*
 * Reads duration, dimensions, bitrate, rotation, frame rate and audio presence from media through
 * Android's MediaMetadataRetriever, and grabs scaled frames. The low-level getters take a
 * retriever that already has a data source and parse the string that extractMetadata returns. The
 * throwing variants fail when a key is absent, because the null string cannot be parsed, while the
 * variants with a default value catch that failure and return the default. Path, Context/Uri and
 * MediaInput overloads create their own retriever and release it in a finally block; overloads
 * taking a retriever leave its release to the caller.
 */
package app.media.format;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class VideoMetadata {

    /**
     * Sets the source on the caller's retriever before reading; the retriever is not released
     * here, so the caller must release it and may reuse it for further keys of the same source.
     */
    public static long getDurationMillis(MediaMetadataRetriever mediaMetadataRetriever, String source) throws Exception {
        mediaMetadataRetriever.setDataSource(source);
        return getDurationMillis(mediaMetadataRetriever);
    }

    /**
     * Any Exception while preparing the input or parsing its duration yields defaultValue instead
     * of propagating.
     */
    public static long getDurationMillis(com.taobao.tixel.media.MediaInput source, long defaultValue) {
        return getLong(source, MediaMetadataRetriever.METADATA_KEY_DURATION, defaultValue);
    }

    /**
     * The retriever lives only for this call and is released even when setDataSource or parsing
     * throws, so an absent duration surfaces to the caller as an exception.
     */
    public static long getDurationMillis(String path) throws Exception {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            return getDurationMillis(mediaMetadataRetriever, path);
        } finally {
            mediaMetadataRetriever.release();
        }
    }

    /**
     * Collapses every Exception, whether from a rejected path or a missing duration key, into
     * defaultValue, so callers can pass a sentinel such as -1 and test for it.
     */
    public static long getDurationMillis(String path, long defaultValue) {
        try {
            return getDurationMillis(path);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    public static long getLong(com.taobao.tixel.media.MediaInput source, int key) throws Exception {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The cast means only a MediaSource is accepted; any other MediaInput raises
            // ClassCastException, which the defaultValue overload below turns into its default.
            MediaSourceSetup.configure(retriever, (MediaSource) source);
            return getLong(retriever, key);
        } finally {
            retriever.release();
        }
    }

    public static long getLong(com.taobao.tixel.media.MediaInput source, int key, long defaultValue) {
        try {
            return getLong(source, key);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    /**
     * extractMetadata returns null for an absent key, and Long.parseLong(null) then throws
     * NumberFormatException; a present value is a decimal string, so "12345" gives 12345.
     */
    public static long getLong(MediaMetadataRetriever mediaMetadataRetriever, int key) throws Exception {
        String value = mediaMetadataRetriever.extractMetadata(key);
        return Long.parseLong(value);
    }

    /**
     * Same null-to-exception behaviour as getLong; a width string "1920" parses to 1920.
     */
    public static int getInteger(MediaMetadataRetriever mediaMetadataRetriever, int key) throws Exception {
        String value = mediaMetadataRetriever.extractMetadata(key);
        return Integer.parseInt(value);
    }

    public static float getFloat(MediaMetadataRetriever mediaMetadataRetriever, int key) throws Exception {
        String value = mediaMetadataRetriever.extractMetadata(key);
        return Float.parseFloat(value);
    }

    public static long getDurationMillis(MediaMetadataRetriever mediaMetadataRetriever) throws Exception {
        return getLong(mediaMetadataRetriever, MediaMetadataRetriever.METADATA_KEY_DURATION);
    }

    /**
     * Catches Throwable rather than Exception, so even an Error raised while reading falls back to
     * defaultValue.
     */
    public static long getLong(MediaMetadataRetriever mediaMetadataRetriever, int key, long defaultValue) {
        try {
            return getLong(mediaMetadataRetriever, key);
        } catch (Throwable ignored) {
            return defaultValue;
        }
    }

    /**
     * Opens the source just for width; reading both sides through this and getHeight opens it
     * twice, which getVideoSize or the retriever overloads avoid.
     */
    public static int getWidth(String source) throws Exception {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            return getWidth(mediaMetadataRetriever, source);
        } finally {
            mediaMetadataRetriever.release();
        }
    }

    public static int getHeight(String source) throws Exception {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            return getHeight(mediaMetadataRetriever, source);
        } finally {
            mediaMetadataRetriever.release();
        }
    }

    /**
     * The caller keeps ownership of the retriever and must release it.
     */
    public static int getWidth(MediaMetadataRetriever mediaMetadataRetriever, String source) throws Exception {
        mediaMetadataRetriever.setDataSource(source);
        return getWidth(mediaMetadataRetriever);
    }

    public static int getHeight(MediaMetadataRetriever mediaMetadataRetriever, String source) throws Exception {
        mediaMetadataRetriever.setDataSource(source);
        return getHeight(mediaMetadataRetriever);
    }

    public static int getInteger(MediaMetadataRetriever mediaMetadataRetriever, int key, int defaultValue) {
        try {
            return getInteger(mediaMetadataRetriever, key);
        } catch (Throwable ignored) {
            return defaultValue;
        }
    }

    public static int getWidth(String source, int defaultValue) {
        try {
            return getWidth(source);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    public static int getHeight(String source, int defaultValue) {
        try {
            return getHeight(source);
        } catch (Exception ignored) {
            return defaultValue;
        }
    }

    public static float getFloat(MediaMetadataRetriever mediaMetadataRetriever, int key, float defaultValue) {
        try {
            return getFloat(mediaMetadataRetriever, key);
        } catch (Throwable ignored) {
            return defaultValue;
        }
    }

    /**
     * Shrinks only, keeping the aspect ratio: when the longer side exceeds expectedSize, both
     * sides are multiplied by expectedSize / longer side. For example 1920x1080 with 480 gives a
     * ratio of 0.25 and 480x270. A non-positive expectedSize, or a bitmap already within bounds,
     * comes back as the same instance.
     */
    public static Bitmap scaleBitmap(@NonNull Bitmap bitmap, int expectedSize) {
        if (expectedSize <= 0) {
            return bitmap;
        }

        final int sourceWidth = bitmap.getWidth();
        final int sourceHeight = bitmap.getHeight();
        final int maxDimension = Math.max(sourceWidth, sourceHeight);

        if (maxDimension > expectedSize) {
            // The 1.0f factor forces float division; integer division would give 0 for every
            // shrink.
            final float ratio = 1.0f * expectedSize / maxDimension;
            // Each side is rounded on its own, so 1000x333 scaled to 300 gives 300x100 (99.9
            // rounded).
            int width = Math.round(sourceWidth * ratio);
            int height = Math.round(sourceHeight * ratio);
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        }

        return bitmap;
    }

    public static int getWidth(MediaMetadataRetriever retriever) throws Exception {
        return getInteger(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
    }

    public static int getHeight(MediaMetadataRetriever retriever) throws Exception {
        return getInteger(retriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
    }

    /**
     * Returns true when the retriever reports any value for METADATA_KEY_HAS_AUDIO; the key is
     * absent for sources without audio. Failing to open the source still throws.
     */
    public static boolean hasAudio(@NonNull String source) throws Exception {
        return get(source, MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO) != null;
    }

    /**
     * Returns the raw metadata string, or null when the key is absent, and releases the retriever
     * in every case.
     */
    public static String get(@NonNull String path, int key) throws Exception {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            mediaMetadataRetriever.setDataSource(path);
            return mediaMetadataRetriever.extractMetadata(key);
        } finally {
            mediaMetadataRetriever.release();
        }
    }

    /**
     * Reads width then height from one opened retriever and returns {width, height}; a missing key
     * throws NumberFormatException rather than yielding 0.
     */
    public static int[] getVideoSize(Context context, Uri uri) throws Exception {
        final MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, uri);
            return new int[]{getWidth(retriever), getHeight(retriever)};
        } finally {
            retriever.release();
        }
    }

    public static Bitmap getKeyFrame(@NonNull String source, long positionInMilliseconds, int expectedSize) throws Exception {
        return getKeyFrame(source, positionInMilliseconds, expectedSize, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    /**
     * The option decides which frame near the requested time is decoded; the default overload
     * above uses the closest sync frame.
     */
    public static Bitmap getKeyFrame(@NonNull String source, long positionInMilliseconds, int expectedSize, int option) throws Exception {
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try {
            // Construction sits inside try, so the null check in finally releases only a retriever
            // that was actually created.
            mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(source);

            // getFrameAtTime takes microseconds, so 1500 ms becomes 1,500,000.
            Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(positionInMilliseconds * 1000, option);
            // No frame could be produced; null is returned without scaling.
            if (bitmap == null) {
                return null;
            }
            return scaleBitmap(bitmap, expectedSize);

        } finally {
            if (null != mediaMetadataRetriever) {
                mediaMetadataRetriever.release();
            }
        }
    }

    /**
     * Each metadata key falls back to 0 when it is absent or unparsable, so sparse metadata gives
     * zeros rather than an exception; a failing setDataSource still propagates.
     */
    public static MediaFormat getMediaFormat(String path) throws Throwable {
        final MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();

        final MediaFormat mediaFormat = new MediaFormat();

        try {
            // File.length() returns 0 for a missing file instead of throwing, and it is stored
            // before setDataSource can fail.
            long fileLength = new File(path).length();

            mediaFormat.setLong("tp-file-length", fileLength);

            mediaMetadataRetriever.setDataSource(path);

            final long durationMillis = getLong(mediaMetadataRetriever, MediaMetadataRetriever.METADATA_KEY_DURATION, 0);
            // MediaFormat durations are in microseconds, so 2500 ms becomes 2,500,000.
            mediaFormat.setLong(MediaFormat.KEY_DURATION, TimeUnit.MILLISECONDS.toMicros(durationMillis));

            {
                final int value = getInteger(mediaMetadataRetriever, MediaMetadataRetriever.METADATA_KEY_BITRATE, 0);
                mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, value);
            }

            {
                final int value = getInteger(mediaMetadataRetriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, 0);
                mediaFormat.setInteger("rotation-degrees", value);
            }

            {
                final int value = getInteger(mediaMetadataRetriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, 0);
                mediaFormat.setInteger(MediaFormat.KEY_WIDTH, value);
            }

            {
                final int value = getInteger(mediaMetadataRetriever, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, 0);
                mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, value);
            }

            {
                // The capture frame rate is reported only when the file carries it, so many files
                // yield 0 here.
                final float value = getFloat(mediaMetadataRetriever, MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE, 0);
                mediaFormat.setFloat(MediaFormat.KEY_FRAME_RATE, value);
            }

            return mediaFormat;
        } finally {
            mediaMetadataRetriever.release();
        }
    }
}
