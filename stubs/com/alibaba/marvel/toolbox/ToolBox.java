// Stand-in for the Marvel media engine's tool box (com.alibaba.marvel.toolbox, maker's SDK).
// Resource info is read with the platform's MediaMetadataRetriever; frame generation is an engine
// task this stand-in has no engine for, so it reports an error.
package com.alibaba.marvel.toolbox;

import android.media.MediaMetadataRetriever;

import com.alibaba.marvel.java.OnFrameCallback;

import java.util.Map;

public class ToolBox {

    public static void getResourceInfo(String path, Map<String, String> info) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            put(info, "videoRotation", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            put(info, "videoWidth", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            put(info, "videoHeight", retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            String durationMs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (durationMs != null) {
                info.put("videoDurationUs", String.valueOf(Long.parseLong(durationMs) * 1000));
            }
        } catch (RuntimeException e) {
            // unreadable source: the map stays as it was
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    public static void generateVideoFrame(FrameParam param, OnFrameCallback callback) {
        callback.onError("no media engine");
    }

    private static void put(Map<String, String> info, String key, String value) {
        if (value != null) {
            info.put(key, value);
        }
    }
}
