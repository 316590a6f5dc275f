/*
 * Decides how a session's project becomes a finished video file and reports the result through one
 * VideoMergeCallback. start first tries a direct export, which reuses or copies the original video
 * without encoding. Otherwise it adjusts the project, derives an ultra-fast flag and an optional
 * bit rate, and hands off to TranscodeExporter for an unedited project or VideoExporter for an
 * edited one. The listener stored in start is passed to whichever exporter is created, so every
 * event reaches the same callback.
 */
package com.taobao.taopai.business.videomerge;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.taobao.orange.OrangeConfig;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.StringIds;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.ut.VideoMediaTracker;

import app.video.ImportLimits;

import app.export2.MediaFactory;
import app.export2.SessionClient;
import common.FileUtil;
import app.common.DrabelorConfig;

import app.media.format.VideoMetadata;

import media.cover.DrabeLorStat;

import project.compat.ProjectCompat;
import project.compat.VideoCoverPaths;

import compat.AndroidVersion;

import java.util.concurrent.TimeUnit;

public class VideoMergeExporter {

    public final Context context;
    public VideoExporter directExporter;
    public TranscodeExporter transcodeExporter;
    public VideoMergeCallback listener;

    public VideoMergeExporter(Context context) {
        this.context = context;
    }

    public void start(MediaFactory factory, SessionClient session, DrabelorParams drabelorParams, VideoMergeCallback listener) {
        // With a null factory or session nothing is stored and no callback fires.
        if (factory == null || session == null) {
            return;
        }
        this.listener = listener;
        Project project = session.getProject();
        if (canExportDirectly(drabelorParams, project)) {
            exportDirect(project);
            // Recorded once exportDirect returns; on the copy path that is before the background
            // copy has finished.
            DrabeLorStat.statVideoMergeDirect(drabelorParams.bizLine, drabelorParams.bizScene);
            return;
        }

        // Must run before isUltraFastExport, which reads the path of video track 0 that this step
        // may replace with the original video path.
        prepareProject(project, drabelorParams);

        boolean isUltraFast = isUltraFastExport(drabelorParams, project);

        // -1 means no bit-rate override, which makes the exporters use the ultra-fast overload.
        int bitRate = resolveBitRate(project, drabelorParams);

        if (ProjectCompat.isNotEdited(project)) {
            startTranscodeExport(factory, session, isUltraFast, bitRate);

        } else {
            startFastExport(factory, session, isUltraFast, bitRate);
        }
    }

    public void cancel() {
        // The direct exporter is checked first; a single start call creates only one of the two.
        if (directExporter != null) {
            directExporter.cancel();
        } else if (transcodeExporter != null) {
            transcodeExporter.cancel2();
        }
    }

    /**
     * Returns the configured maximum bit rate only when the original file is larger than the
     * scene's upload limit and the project spans the file's full duration: a 120 MB file against a
     * 100 MB limit with equal durations gets the cap. Every other case, including a failed read,
     * returns -1.
     */
    public final int resolveBitRate(Project project, DrabelorParams drabelorParams) {
        OrangeConfig config = OrangeConfig.getInstance();
        long maxSize = DrabelorConfig.getUploadFileSizeMax(drabelorParams.bizScene, config);
        String path = ProjectCompat.getOrgVideoPath(project);
        try {
            long duration = VideoMetadata.getDurationMillis(path);
            long fileSize = FileUtil.getFileSize(path);
            if (fileSize > maxSize && ProjectCompat.getDurationMillis(project) == duration) {
                return DrabelorConfig.getExportMaxBitRate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;

    }

    public final void exportDirect(Project project) {
        // The media-store copy is used only when the copy switch is on, the device runs Android Q
        // or later and the original video has a positive media id; otherwise the original path is
        // reported as is.
        final long videoId = ProjectCompat.getOrgVideoId(project);
        if (DrabelorConfig.isOpenAndroidQCopyFile() && AndroidVersion.isAtLeastQ() && videoId > 0) {
            VideoMergeHelper.copyForAndroidQ(context, project, videoId, new VideoMergeHelper.AndroidQCopyCallback() {
                @Override
                public void onAndroidQCopyComplete(String filePath) {
                    // An empty copied path counts as a failure and goes through the same fail
                    // handler.
                    if (!TextUtils.isEmpty(filePath)) {
                        notifyComplete(filePath);
                    } else {
                        Log.e("VideoMergeExporter", "video export fail ");
                        onAndroidQCopyFail(new RuntimeException("copyForAndroidQ fail"));
                    }
                }

                @Override
                public void onAndroidQCopyFail(Exception e) {
                    // With this switch on, a failed copy still completes with the original path.
                    // Otherwise the user sees a toast, the error is tracked and the listener gets
                    // the exception.
                    if (DrabelorConfig.isOptimizeAndroidQCopyFileFail()) {
                        notifyComplete(ProjectCompat.getOrgVideoPath(project));
                    } else {
                        Toast.makeText(context, StringIds.drabelor_export_error, Toast.LENGTH_SHORT).show();
                        VideoMediaTracker.TRACKER.onVideoExportDataError();
                        notifyError(e);
                    }

                }
            });
        } else {
            notifyComplete(ProjectCompat.getOrgVideoPath(project));
        }
    }

    public final void startFastExport(MediaFactory factory, SessionClient session, boolean isUltraFast, int bitRate) {
        directExporter = new VideoExporter(context, this.listener);
        directExporter.start(factory, session, VideoCoverPaths.createVideoOutputPath(context, session.getProject()), isUltraFast, bitRate);
    }

    public final void startTranscodeExport(MediaFactory factory, SessionClient session, boolean isUltraFast, int bitRate) {
        transcodeExporter = new TranscodeExporter(context, this.listener);
        transcodeExporter.startExport(factory, session, VideoCoverPaths.createVideoOutputPath(context, session.getProject()), isUltraFast, bitRate);
    }

    /**
     * All three must hold: the project allows direct export under the import size limit, no video
     * preset is requested, and the imported video was not edited.
     */
    public final boolean canExportDirectly(DrabelorParams drabelorParams, Project project) {
        long maxSize = ImportLimits.getMaxImportSize(drabelorParams);

        if (ProjectCompat.isDirectExport(project, maxSize) && TextUtils.isEmpty(drabelorParams.videoPreset) && !ProjectCompat.isImportVideoEdited(project)) {
            return true;
        }
        return false;
    }

    public final boolean isUltraFastExport(DrabelorParams drabelorParams, Project project) {
        // Only a positive threshold is checked, and seconds are truncated. With a threshold of 60,
        // a 61,500 ms video (61 s) qualifies but 59,999 ms (59 s) does not. If the duration can't
        // be read, the result stays false.
        int forceUltraFastDuration = drabelorParams.getForceUltraFastDuration();
        boolean isUltraFast = false;
        if (forceUltraFastDuration > 0) {
            try {
                long durationMillis = VideoMetadata.getDurationMillis(ProjectCompat.getVideoTrackByIndex(project, 0).getPath());
                if (TimeUnit.MILLISECONDS.toSeconds(durationMillis) >= forceUltraFastDuration) {
                    isUltraFast = true;
                }
            } catch (Exception e) {
                // ignore
            }
        }
        return isUltraFast;

    }

    /**
     * The listener is null if start was given null, and events are then dropped.
     */
    public final void notifyComplete(String filePath) {
        if (listener != null) {
            listener.onComplete(filePath);
        }
    }

    public final void notifyError(Exception e) {
        if (listener != null) {
            listener.onError(e);
        }
    }

    public final void prepareProject(Project project, DrabelorParams drabelorParams) {
        // Encode quality is changed only when params are present.
        if (null != drabelorParams) {
            project.setVideoEncodeQuality(drabelorParams.getPublishVideoQuality());
        }
        // Track 0 is pointed at the original video only when this behaviour isn't switched off,
        // the project merges by original video and the original path is non-empty.
        if (!DrabelorConfig.isCloseMergeByOrgVideo()) {
            if (ProjectCompat.isMergeByOriginalVideo(project)) {
                if (!TextUtils.isEmpty(ProjectCompat.getOrgVideoPath(project))) {
                    ProjectCompat.getVideoTrackByIndex(project, 0).setPath(ProjectCompat.getOrgVideoPath(project));
                }
            }
        }
    }

    /**
     * Each call returns a new instance; nothing is cached.
     */
    public static VideoMergeExporter obtain(Context context) {
        return new VideoMergeExporter(context);
    }

}
