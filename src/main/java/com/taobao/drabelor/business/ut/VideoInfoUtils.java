/*
 * Reads basic metadata of a local media file into TpVideoInfo.Info through MediaExtractor.
 * getSimpleVideoInfo takes the size, the suffix and the video track fields. getVideoInfo also
 * takes audio fields, an HDR flag, aspect ratios, the container bitrate from
 * MediaMetadataRetriever, and a sample-aspect value from Marvel's ToolBox when Marvel is
 * initialized. Both return null for an empty path or when an exception escapes the track scan, and
 * both release the extractor either way. The int and long helpers turn a missing or mistyped key
 * into 0.
 */
package com.taobao.drabelor.business.ut;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.marvel.Marvel;
import com.alibaba.marvel.toolbox.ToolBox;
import com.taobao.taopai.business.ut.TpVideoInfo;
import com.taobao.tao.log.TLog;

import app.util3.MiscUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VideoInfoUtils {
    /**
     * 获取视频大致信息
     */
    public static TpVideoInfo.Info getSimpleVideoInfo(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }
        TpVideoInfo.Info info = null;
        MediaExtractor mediaExtractor = null;
        try {
            info = new TpVideoInfo.Info();
            File file = new File(videoPath);
            // File.length gives 0 for a missing file; setDataSource then fails and the catch
            // returns null.
            info.size = file.length();
            // The suffix comes from the path, with "mp4" passed to MiscUtils as the default.
            info.videoFormat = MiscUtils.getSuffixFromUrl(videoPath, "mp4");
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(videoPath);
            int trackCount = mediaExtractor.getTrackCount();
            // Each video track overwrites the fields, so with several video tracks the last one
            // wins.
            for (int i = 0; i < trackCount; i++) {
                MediaFormat trackFormat = mediaExtractor.getTrackFormat(i);
                String mineType = trackFormat.getString(MediaFormat.KEY_MIME);
                if (mineType.startsWith("video/")) {
                    info.videoEncode = mineType;
                    info.width = getIntValue(trackFormat, ("width"));
                    info.height = getIntValue(trackFormat, ("height"));
                    // KEY_DURATION is in microseconds, and dividing by 1000 gives milliseconds, so
                    // 12,345,678 µs becomes 12345.
                    info.duration = getLongValue(trackFormat, MediaFormat.KEY_DURATION) / 1000;
                    info.rotation = getIntValue(trackFormat, "rotation-degrees");
                    info.fps = getIntValue(trackFormat, "frame-rate");
                    info.videoBitrate = getIntValue(trackFormat, MediaFormat.KEY_BIT_RATE);
                }
            }
        } catch (Exception e) {
            TLog.loge("Drabelor", "getSimpleVideoInfo error = " + e.getMessage());
            info = null;
        } finally {
            // Runs on both the success and the failure paths.
            if (mediaExtractor != null) {
                mediaExtractor.release();
            }
        }
        return info;
    }

    public static TpVideoInfo.Info getVideoInfo(String videoPath) {
        if (TextUtils.isEmpty(videoPath)) {
            return null;
        }
        Map<String, String> videoAudioInfo = new HashMap<>();
        // ToolBox fills videoAudioInfo only when Marvel is initialized; otherwise the map stays
        // empty and sar falls back to dar.
        if (Marvel.isInit()) {
            ToolBox.getResourceInfo(videoPath, videoAudioInfo);
        }

        TpVideoInfo.Info info = null;
        MediaExtractor mediaExtractor = null;
        try {
            info = new TpVideoInfo.Info();
            File file = new File(videoPath);
            info.size = file.length();
            info.videoFormat = MiscUtils.getSuffixFromUrl(videoPath, "mp4");
            mediaExtractor = new MediaExtractor();
            mediaExtractor.setDataSource(videoPath);
            int trackCount = mediaExtractor.getTrackCount();
            for (int i = 0; i < trackCount; i++) {
                MediaFormat trackFormat = mediaExtractor.getTrackFormat(i);
                String mineType = trackFormat.getString(MediaFormat.KEY_MIME);
                // The audio and video branches are independent, so one pass fills both from their
                // own tracks.
                if (mineType.startsWith("audio/")) {
                    info.audioEncode = mineType;
                    info.audioSampleRate = getIntValueSafe(trackFormat, MediaFormat.KEY_SAMPLE_RATE);
                    info.audioBitrate = getIntValueSafe(trackFormat, MediaFormat.KEY_BIT_RATE);
                }
                if (mineType.startsWith("video/")) {
                    info.videoEncode = mineType;
                    info.width = getIntValueSafe(trackFormat, "width");
                    info.height = getIntValueSafe(trackFormat, "height");

                    // Unlike the other reads, this one is not wrapped, so a failure here goes to
                    // the catch and the whole result becomes null.
                    info.duration = trackFormat.getLong(MediaFormat.KEY_DURATION) / 1000;
                    info.hdr = trackFormat.getByteBuffer("hdr-static-info") != null ? "1" : "0";
                    info.fps = getIntValueSafe(trackFormat, "frame-rate");
                    info.rotation = getIntValueSafe(trackFormat, "rotation-degrees");
                    // The display aspect is a float string, so 1920x1080 gives "1.7777778". A
                    // height of 0 gives floating-point infinity or NaN rather than an exception.
                    info.dar = String.valueOf((info.width / (float) (info.height)));
                    info.sar = info.dar;
                    if (videoAudioInfo.containsKey("videoSarDen")) {
                        info.sar = videoAudioInfo.get("videoSarDen");
                    }
                    // The bitrate comes from the retriever's container metadata rather than from
                    // the track format, which opens the file a second time.
                    info.videoBitrate = getBitRate(videoPath);
                }
            }
        } catch (Exception e) {
            info = null;
            e.printStackTrace();
        } finally {
            if (mediaExtractor != null) {
                mediaExtractor.release();
            }
        }
        return info;
    }

    /**
     * Same as getIntValue but without logging; returns 0 for a missing key or a non-integer value.
     */
    public static int getIntValueSafe(final MediaFormat mediaFormat, final String key) {
        try {
            return mediaFormat.getInteger(key);
        } catch (Throwable throwable) {
            return 0;
        }
    }

    /**
     * Any exception from the retriever is logged and replaced by an empty string, which is then
     * parsed through MiscUtils.getInt with 0 as the default.
     */
    public static int getBitRate(String originVideoPath) throws IOException {
        String bit;
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(originVideoPath);
            bit = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
        } catch (Exception ex) {
            String error = ex.getMessage();
            Log.e("getBitRate", "getBitRate error = " + error);
            bit = "";
        } finally {
            retr.release();
        }

        return MiscUtils.getInt(bit, 0);
    }

    /**
     * Logs and returns 0 on any failure, so callers cannot tell a missing key from a stored 0.
     */
    public static int getIntValue(MediaFormat mediaFormat, String key) {
        try {
            return mediaFormat.getInteger(key);
        } catch (Throwable throwable) {
            String error = throwable.getMessage();
            TLog.loge("Drabelor", "getIntValueFromFormat error = " + error);
        }
        return 0;
    }

    /**
     * Long counterpart of getIntValue: it logs and returns 0 on any failure.
     */
    public static long getLongValue(MediaFormat mediaFormat, String key) {
        try {
            return mediaFormat.getLong(key);
        } catch (Throwable throwable) {
            String error = throwable.getMessage();
            TLog.loge("Drabelor", "getLongValueFromFormat error = " + error);
        }
        return 0;
    }
}
