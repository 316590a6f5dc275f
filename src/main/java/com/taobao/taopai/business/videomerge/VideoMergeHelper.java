/*
 * Two static helpers for the video merge flow. One builds and commits an analytics event for
 * finished editing. The other copies a media-store video into an app output file on AsyncTask's
 * thread pool and reports back on the main thread through AndroidQCopyCallback. VideoMergeExporter
 * uses that callback to choose the copied path or fall back.
 */
package com.taobao.taopai.business.videomerge;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.MediaStore;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.FilterTrack;

import common.FileUtil;

import app.log.Logger;

import project.compat.ProjectCompat;
import project.compat.VideoCoverPaths;

import threads.MainThread;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class VideoMergeHelper {
    public static final String TAG = "VideoMergeHelper";

    /**
     * Its methods are called only through MainThread.post, after a copy attempt succeeds or fails.
     */
    public interface AndroidQCopyCallback {
        /**
         * 成功回调
         *
         * @param filePath 拷贝的路径
         */
        void onAndroidQCopyComplete(String filePath);

        /**
         * 失败回调
         *
         * @param e 异常信息
         */
        void onAndroidQCopyFail(Exception e);
    }

    /**
     * Builds the Editing_Done argument map from project and params; the optional keys are added
     * only when their source value exists.
     */
    static public void commitCompleteEvent(Project project, final DrabelorParams params, int index, String materialId, int magicSegment) {
        Map<String, String> argsMap = new HashMap();
        argsMap.put("biz_Line", params.bizType);
        argsMap.put("time", String.valueOf(ProjectCompat.getDurationS(project)));
        argsMap.put("template_id", params.materialId);
        argsMap.put("missionID", params.missionId);

        int tabSwitch = 0;
        float ratio = ProjectCompat.getAspectRatio(project);
        // Floats are compared exactly, so only these four precise values pick a code; any other
        // ratio keeps 0, the same code as 16:9.
        if (ratio == 1.7777778F) {
            //16:9
            tabSwitch = 0;
        } else if (ratio == 0.5625F) {
            //9:16
            tabSwitch = 1;
        } else if (ratio == 0.75F) {
            //3:4
            tabSwitch = 2;
        } else if (ratio == 1.0F) {
            //1:1
            tabSwitch = 3;
        }
        argsMap.put("frame_switch", String.valueOf(tabSwitch));
        // Maps index -2..2 to codes 0..4, so -1 becomes 1 and 2 becomes 4; any other value is
        // reported as 2, the same as 0.
        switch (index) {
            case -1:
                index = 1;
                break;
            case 0:
                index = 2;
                break;
            case 1:
                index = 3;
                break;
            case 2:
                index = 4;
                break;
            case -2:
                index = 0;
                break;
            default:
                index = 2;
        }
        argsMap.put("speed_switch", String.valueOf(index));
        AudioTrack audioTrack = ProjectCompat.getAudioTrack(project);
        if (audioTrack != null) {
            argsMap.put("music_id", ProjectCompat.getTrackTid(audioTrack));
        }

        FilterTrack recorderFilter = ProjectCompat.getRecorderFilter(project);
        if (recorderFilter != null) {
            argsMap.put("filter_id", ProjectCompat.getTrackTid(recorderFilter));
        }
        argsMap.put("magicTool_id", materialId);
        // The segment key is left out when magicSegment is 0.
        if (magicSegment != 0) {
            argsMap.put("segment", String.valueOf(magicSegment));
        }
        TPUTUtil.commit("Page_VideoPreview",
                "Button",
                "Editing_Done",
                argsMap);
    }

    static public void copyForAndroidQ(final Context context, final Project project,
                                       final long mVideoId, final AndroidQCopyCallback callback) {
        // With no callback the method returns before an output path is created, so no copy
        // happens.
        if (callback == null) {
            return;
        }
        // The output path is chosen on the calling thread before the background task starts.
        final File outputFile = VideoCoverPaths.createVideoOutputPath(context, project);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The source is addressed by appending the media id as a path segment to the
                    // external video content URI.
                    final Uri videoSourceUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon()
                            .appendPath(String.valueOf(mVideoId))
                            .build();
                    FileUtil.copy(context.getContentResolver().openFileDescriptor(videoSourceUri, "r"), outputFile);
                    // Posted so that the callback runs on the main thread rather than the pool
                    // thread.
                    MainThread.post(() -> onCopySuccess(callback, outputFile));
                } catch (final Exception e) {
                    // Any failure, including opening the descriptor, is logged and the same
                    // exception is handed to the callback.
                    Logger.e(TAG, "", e);
                    e.printStackTrace();
                    MainThread.post(() -> onCopyFailure(callback, e));
                }
            }

            void onCopySuccess(AndroidQCopyCallback callback, File outputFile) {
                callback.onAndroidQCopyComplete(outputFile.getAbsolutePath());
            }

            void onCopyFailure(AndroidQCopyCallback callback, Exception e) {
                callback.onAndroidQCopyFail(e);
            }
        });
    }
}
