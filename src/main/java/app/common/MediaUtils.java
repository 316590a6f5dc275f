/*
 * Wraps Android's MediaMetadataRetriever to read video metadata and to grab frames from a path or
 * content Uri. It also downscales bitmaps and writes them to disk as JPEG. Every method that
 * creates a retriever releases it in a finally block, so no state is kept between calls. Frames
 * pass through scaleBitmap before they are returned or handed to a callback. Most failures are
 * logged and become null or a default, but getMediaFileInfo lets a failing setDataSource propagate
 * to its caller.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.Pair;

import app.log.Logger;
import app.media.format.VideoMetadata;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class MediaUtils {

    public static final String TAG = "drabelor_MediaUtils";

    /**
     * Receives each frame after scaling, with the time it was requested at in milliseconds.
     */
    public interface FrameCallback{
        void onFrame(Bitmap bmp, int frameTime);
    }


    /**
     * Picks the sync frame nearest to timeUs in either direction.
     */
    public static Bitmap getKeyFrame(String path, long timeUs, int maxDim) {
        return getKeyFrame(path, timeUs, maxDim, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
    }

    /**
     * Samples frames at evenly spaced times and delivers each one to the callback on the calling
     * thread, then releases the retriever.
     */
    public static void getKeyFrames(String path, int count, int maxDim, FrameCallback call){
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try
        {
            mmr.setDataSource(path);
            int mDuration = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)); // 时长(毫秒)
            // without a frame count, take one frame per second
            int period = 1000;
            if(count > 0){
                // For example, 10000 ms with count 4 gives a period of 2500, so frames are taken
                // at 0, 2500, 5000 and 7500. The lower bound of 1 keeps the loop advancing when
                // count exceeds the duration in milliseconds.
                period = Math.max(1, (int)Math.floor(mDuration*1.0/count));
            }
            // Stops at the end of the clip, or after count frames when count is positive.
            for(int k=0, n=0;k< mDuration && (count <= 0 || n < count); k+= period, n++){
                Logger.e(TAG,"time miles:"+k);
                // k is in milliseconds but the retriever takes microseconds. NEXT_SYNC takes the
                // first sync frame at or after that time, so close sample times can yield the same
                // frame.
                Bitmap ret = mmr.getFrameAtTime(k*1000L, MediaMetadataRetriever.OPTION_NEXT_SYNC);
                ret = scaleBitmap(ret, maxDim);
                call.onFrame(ret,k);
            }


        }
        catch(Exception e)
        {
            Logger.w(TAG, e.toString());
        }
        finally
        {
            try
            {
                // Errors while releasing are swallowed so they cannot replace the result or the
                // exception already logged.
                try { mmr.release(); } catch (IOException ignored) { }
            }
            catch (Exception e)
            {

            }
        }
    }

    /**
     * Fills a MediaFormat from the file's metadata. Any missing or unparseable value is stored as
     * 0.
     */
    public static MediaFormat getMediaFileInfo(String mediaFilePath) throws Throwable {
        final MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        final MediaFormat mediaFormat = new MediaFormat();
        try {
            File videoFile = new File(mediaFilePath);
            // Taken from the file system rather than from the retriever, under a key of its own.
            mediaFormat.setLong("tp-file-length", videoFile.length());
            mmr.setDataSource(mediaFilePath);
            final long durationMills = getMetadataL(mmr, MediaMetadataRetriever.METADATA_KEY_DURATION, 0);
            // The retriever reports milliseconds but KEY_DURATION holds microseconds, so 2500 ms
            // becomes 2500000.
            mediaFormat.setLong(MediaFormat.KEY_DURATION, TimeUnit.MILLISECONDS.toMicros(durationMills));
            mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, getMetadataI(mmr, MediaMetadataRetriever.METADATA_KEY_BITRATE, 0));
            mediaFormat.setInteger(MediaFormat.KEY_WIDTH, getMetadataI(mmr, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, 0));
            mediaFormat.setInteger(MediaFormat.KEY_HEIGHT, getMetadataI(mmr, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, 0));
            mediaFormat.setFloat(MediaFormat.KEY_FRAME_RATE, getMetadataF(mmr, MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE, 0f));
        } finally {
            // Runs even when setDataSource throws, before the Throwable reaches the caller.
            mmr.release();
        }
        return mediaFormat;
    }

    /**
     * extractMetadata may return null for an absent key, and catching Throwable maps that case and
     * bad text alike to the default.
     */
    public static float getMetadataF(MediaMetadataRetriever mmr, int key, float defaultValue) {
        try {
            return Float.parseFloat(mmr.extractMetadata(key));
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    public static int getMetadataI(MediaMetadataRetriever mmr, int key, int defaultValue) {
        try {
            return Integer.parseInt(mmr.extractMetadata(key));
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    public static long getMetadataL(MediaMetadataRetriever mmr, int key, long defaultValue) {
        try {
            return Long.parseLong(mmr.extractMetadata(key));
        } catch (Throwable t) {
            return defaultValue;
        }
    }

    /**
     * Returns (width, height) as the metadata reports them, or null if the source can't be opened
     * or either value fails to parse.
     */
    public static Pair<Integer, Integer> getVideoAspect(String videoPath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        Pair<Integer, Integer> ret = null;
        try
        {
            mmr.setDataSource(videoPath);
            int mWidth = Integer.parseInt( mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            int mHeight = Integer.parseInt( mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            ret = new Pair<>(mWidth, mHeight);
        }
        catch(Exception e)
        {
            Logger.w(TAG, e.toString());
        }
        finally
        {
            try
            {
                try { mmr.release(); } catch (IOException ignored) { }
            }
            catch (Exception e)
            {

            }
        }
        return ret;
    }

    /**
     * Writes the bitmap as JPEG at quality 100, creating parent folders first. It returns false if
     * opening or compressing throws. A failure to close is only logged and leaves the result
     * unchanged.
     */
    public static boolean saveToFile(File saveToFile, Bitmap bitmap){
        File dir = saveToFile.getParentFile();
        boolean ret = true;
        FileOutputStream fos = null;
        try{
            if(! dir.exists()){
                dir.mkdirs();
            }
            fos = new FileOutputStream(saveToFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        }catch (Exception ex){
            ret = false;
        }finally {
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    Logger.w(TAG, "failed to close", e);
                }
            }
        }
        return ret;
    }

    /**
     * Shrinks the bitmap so its longer side equals maxDim, keeping the aspect ratio. For example,
     * 1920x1080 with maxDim 480 gives a scale of 0.25, so 480x270. If maxDim is zero or less, or
     * the image already fits, the same instance is returned.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int maxDim) {
        if (maxDim <= 0)
            return bitmap;
        final int w = bitmap.getWidth(), h = bitmap.getHeight();
        final int maxWh = Math.max(w, h);
        if (maxWh > maxDim) {
            final float scale = maxDim * 1f / maxWh;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(w * scale), Math.round(h * scale), true);
        }
        return bitmap;
    }

    /**
     * Returns the scaled frame chosen by the given retriever option, or null on any exception.
     */
    public static Bitmap getKeyFrame(String videoPath, long timeUs, int maxDim, int option) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        Bitmap ret = null;
        try
        {
            mediaMetadataRetriever.setDataSource(videoPath);
            Bitmap frame = mediaMetadataRetriever.getFrameAtTime(timeUs, option);
            ret = scaleBitmap(frame, maxDim);
        }
        catch(Exception e)
        {
            Logger.w(TAG, "failed to generate thumbnail", e);
        }
        finally
        {
            try
            {
                try { mediaMetadataRetriever.release(); } catch (IOException ignored) { }
            }
            catch (Exception e)
            {

            }
        }
        return ret;
    }

    /**
     * Same as the path variant, but opens a Uri through the Context's content resolver.
     */
    public static Bitmap getKeyFrame(Context context, Uri videoUri, long timeUs, int maxDim, int option) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        Bitmap ret = null;
        try {
            mediaMetadataRetriever.setDataSource(context, videoUri);
            Bitmap frame = mediaMetadataRetriever.getFrameAtTime(timeUs, option);
            ret = scaleBitmap(frame, maxDim);
        } catch (Exception e) {
            Logger.w(TAG, "failed to generate thumbnail", e);
        } finally {
            try {
                try { mediaMetadataRetriever.release(); } catch (IOException ignored) { }
            }
            catch (Exception e)
            {

            }
        }
        return ret;
    }

    @Deprecated
    public static int getVideoDuration(String path) {
        // The long millisecond value is cast to int, and -1 is passed through as the fallback.
        return (int) VideoMetadata.getDurationMillis(path, -1);
    }
}
