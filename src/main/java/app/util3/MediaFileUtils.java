/*
 * Reads media properties through MediaExtractor, namely audio sample rate and video duration, and
 * checks whether files and content URIs exist. The extractor-based methods set a data source, scan
 * the track formats, and release the extractor when they are done. They fall back to 44100 Hz or 0
 * when nothing usable is found. The other helpers are plain File or ContentResolver checks;
 * CacheDirUtils calls isFileExists to decide whether to create a folder.
 */
package app.util3;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FilenameFilter;
import java.io.IOException;

/**
 * 用于获取媒体文件 比如：视频，图片，等。
 */
public class MediaFileUtils {
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static int getPcmSampleRate(String file) {
        if (TextUtils.isEmpty(file)) {
            return 44100;
        }
        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        //得到该文件的信息
        int sampleRateInHz = 44100;
        // Takes the sample rate of the first track whose MIME type starts with audio/. If no audio
        // track exists, the 44100 default is returned. Selecting the track has no effect on the
        // returned value.
        for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {

            MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
            if (mediaFormat.getString(MediaFormat.KEY_MIME).startsWith("audio/")) {
                //获取音轨
                mediaExtractor.selectTrack(i);
                //获取采样率。
                sampleRateInHz = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
                break;
            }
        }
        // Reached after the loop whether or not an audio track was found, so the native extractor
        // is freed in both cases.
        mediaExtractor.release();
        return sampleRateInHz;
    }

    /**
     * Unlike getPcmSampleRate, reads only track 0 and does not check its MIME type. Any exception,
     * including a missing sample-rate key, is caught and the 44100 default returned. The finally
     * block releases the extractor on every path.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public static int getMp3SampleRate(String file) {
        if (TextUtils.isEmpty(file)) {
            return 44100;
        }
        MediaExtractor mediaExtractor = new MediaExtractor();
        int sampleRateInHz = 44100;
        try {

            mediaExtractor.setDataSource(file);
            // 读取第一条轨道的采样率
            sampleRateInHz = mediaExtractor.getTrackFormat(0)
                    .getInteger(MediaFormat.KEY_SAMPLE_RATE);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            mediaExtractor.release();
        }
        return sampleRateInHz;
    }

    /**
     * Returns the duration, in microseconds as MediaFormat stores it, of the first video track
     * that has a duration key. Returns 0 when the source cannot be opened or no such track exists.
     */
    public static long getVideoDuration(String file){

        MediaExtractor mediaExtractor = new MediaExtractor();
        try {
            mediaExtractor.setDataSource(file);
        } catch (IOException e) {
            e.printStackTrace();
            // Released here as well, because this early return happens before the try whose
            // finally block releases it.
            mediaExtractor.release();
            return 0;

        }
        try {
            for (int i = 0; i < mediaExtractor.getTrackCount(); i++) {
                MediaFormat mediaFormat = mediaExtractor.getTrackFormat(i);
                if (mediaFormat.getString(MediaFormat.KEY_MIME).startsWith("video/") && mediaFormat.containsKey(MediaFormat.KEY_DURATION)) {
                    return mediaFormat.getLong(MediaFormat.KEY_DURATION);

                }
            }
        } finally {
            // Runs both on the return from inside the loop and when the loop finds nothing, so the
            // extractor is freed either way.
            mediaExtractor.release();
        }

        return 0;
    }
    /**
     * Opens the URI for reading through the ContentResolver and closes it at once. A descriptor
     * means the content exists, while FileNotFoundException or a null descriptor means it does
     * not; a null context also gives false.
     */
    public static boolean isContentUriExists(Context context, Uri uri) {
        if (context == null) {
            return false;
        }
        try {
            AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
            if (descriptor != null) {
                try {
                    descriptor.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return true;
            }
        } catch (FileNotFoundException e) {
            return false;
        }
        return false;
    }

    /**
     * Requires both existence and read permission, so an existing but unreadable file reports
     * false.
     */
    public static boolean videoIsReadable(String videoFilePath) {
        if (TextUtils.isEmpty(videoFilePath)) return false;
        File videoFile = new File(videoFilePath);
        return videoFile.exists() && videoFile.canRead();
    }
    public static boolean isFileExists(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.exists();
    }
    /***
     *@方法名描述:重命名输出视频的文件
     *
    */
    @Deprecated
    public static boolean renameVideoFile(String dir, final String destfilePath) {
        if (destfilePath == null) {
            return false;
        }
        File videoPath = new File(dir);
        File targetFile = new File(destfilePath);
        // The filter matches names that start with the target name minus its last four characters.
        // For example, a target of clip.mp4 gives the prefix clip, so clip_tmp.mp4 matches. A
        // target name shorter than four characters makes substring throw.
        File[] files = videoPath.listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String name) {
                //匹配
                return name.startsWith(targetFile.getName().substring(0, targetFile.getName().length() - 4));
            }
        });
        // Renames only when exactly one file matches. No match, several matches, or a folder that
        // cannot be listed all return false and leave the files alone.
        if (files != null && files.length == 1) {

            return files[0].renameTo(targetFile);
        }
        return false;
    }


}
