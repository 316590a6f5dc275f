/*
 * Reports video export (merge) and import-cut steps as Drabelor page events, and raises two
 * AppMonitor failure alarms whose first argument is "OrangeConfig". Begin and result hits are
 * created by buildHit, which adds the DrabelorParams uri. They may gain media format details from
 * addFormatProperties and go out through sendHit with currentPage. getErrorCode derives a numeric
 * code from errno and media pipeline failures, used for both import hits and export alarms.
 */
package com.taobao.taopai.business.ut;

import android.annotation.TargetApi;
import android.media.MediaFormat;
import android.os.Build;
import android.system.ErrnoException;

import androidx.annotation.Nullable;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.ut.mini.UTHitBuilders;

import java.io.File;

import app.media.format.MediaFormatUtils;
import com.blankj.utilcode.util.ThrowableUtils;

/**
 * 合单埋点相关
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class VideoExportTracker extends DrabelorPageTracker {
    /**
     * Chains to DrabelorPageTracker(), so events are prefixed with "Page_Drabelor", e.g.
     * "Page_Drabelor_merge_video-begin".
     */
    public VideoExportTracker() {
    }

    public static final VideoExportTracker TRACKER = new VideoExportTracker();

    public void onVideoExportStart(DrabelorParams drabelorParams) {
        sendHit(buildHit("merge_video-begin", drabelorParams));
    }

    public void onVideoExportDataError() {
        // Raises only an alarm; no UT hit is sent for invalid export data.
        AppMonitor.Alarm.commitFail("OrangeConfig", "Video_Save", "INVALID_DATA", "");
    }

    public void onVideoExportResult(DrabelorParams drabelorParams, int exitStatus, Throwable error, long elapsedTime, @Nullable MediaFormat format) {
        UTHitBuilders.UTHitBuilder builder;
        // The outcome depends on exitStatus alone: any non-zero value counts as failed even when
        // error is null, and a zero status with an error still counts as succeed.
        if (0 != exitStatus) {
            builder = buildHit("merge_video-failed", drabelorParams);
        } else {
            builder = buildHit("merge_video-succeed", drabelorParams);
        }

        builder.setProperty("elapsedTime", elapsedTime + "");
        if (error != null) {
            // Records the full stack trace through ThrowableUtils, not just the message.
            builder.setProperty("errorMessage", ThrowableUtils.getFullStackTrace(error));
        }

        addFormatProperties(builder, format);
        sendHit(builder);
    }

    public void onVideoImportResult(DrabelorParams drabelorParams, @Nullable Throwable error, long elapsedTime, @Nullable File inputVideoFile, @Nullable MediaFormat format) {
        final String event;
        // Unlike export, the import outcome is decided by whether an error is present.
        if (error != null) {
            event = "importCut-fail";
        } else {
            event = "importCut-success";
        }

        UTHitBuilders.UTHitBuilder builder = buildHit(event, drabelorParams);
        addFormatProperties(builder, format);

        builder.setProperty("elapsedTime", elapsedTime + "");
        if (inputVideoFile != null) {
            builder.setProperty("filePath", inputVideoFile.getAbsolutePath());
        }
        if (error != null) {
            // Import failures also carry the numeric code from getErrorCode, e.g. -1 for a plain
            // exception.
            builder.setProperty("errorCode", getErrorCode(error) + "");
            builder.setProperty("errorMessage", ThrowableUtils.getFullStackTrace(error));
        }

        sendHit(builder);
    }

    public void onVideoImportStart(DrabelorParams drabelorParams, String inputVideoFilePath, MediaFormat format) {
        UTHitBuilders.UTHitBuilder builder = buildHit("importCut-begin", drabelorParams);
        addFormatProperties(builder, format);
        builder.setProperty("filePath", inputVideoFilePath);

        sendHit(builder);
    }

    public void onVideoExportError(Throwable error) {
        String errorMessage = ThrowableUtils.getFullStackTrace(error);

        // OrangeConfig
        String module = "Video_Export";
        String errorCode = getErrorCode(error) + "";
        // The alarm point is error.toString(), so each exception class and message pair is counted
        // separately; error must not be null.
        String monitorPoint = error.toString();

        AppMonitor.Alarm.commitFail("OrangeConfig", module, monitorPoint, errorCode, errorMessage);
    }

    /**
     * Negates errno, so an ErrnoException with errno 5 gives -5. A MediaPipelineException gives
     * its own code, and anything else, including null, gives -1.
     */
    public static int getErrorCode(Throwable error) {
        int errorCode = -1;
        if (error instanceof ErrnoException) {
            errorCode = -((ErrnoException) error).errno;
        } else if (error instanceof MediaPipelineException) {
            errorCode = ((MediaPipelineException) error).getCode();
        }
        return errorCode;
    }

    public void onReceiveItemSelectBroadcast() {
        sendPageEvent("ReceiveItemSelectBroadcast");
    }

    public void onRecordAudioCaptureNotReady() {
        sendPageEvent("AudioCaptureDeviceNotReady");
    }

    public final void addFormatProperties(UTHitBuilders.UTHitBuilder builder, @Nullable MediaFormat format) {
        // A null format adds no format keys, and the hit is still sent without them.
        if (null == format) {
            return;
        }
        float Second_In_USec = 1000000F;
        float MB_In_Bytes = 1024 * 1024;

        // The byte size is divided by 1048576 as a float, so 5242880 bytes gives "5.0"; a -1
        // result gives a tiny negative number.
        long fileSize = MediaFormatUtils.getLong(format, "tp-file-length", -1);
        builder.setProperty("fileSize", fileSize / MB_In_Bytes + "");
        builder.setProperty("bitrate", MediaFormatUtils.getBitrate(format, -1) + "");
        builder.setProperty("frameRate", MediaFormatUtils.getFrameRateF(format, -1) + "");
        int width = MediaFormatUtils.getWidth(format, -1);
        int height = MediaFormatUtils.getHeight(format, -1);
        builder.setProperty("width", width + "");
        builder.setProperty("height", height + "");

        long duration = MediaFormatUtils.getDuration(format, -1);
        // Divides by one million as a float, so a duration of 15000000 becomes "15.0".
        builder.setProperty("duration", duration / Second_In_USec + "");
    }

    /**
     * drabelorParams must not be null, because its uri is read directly.
     */
    public final UTHitBuilders.UTHitBuilder buildHit(String eventName, DrabelorParams drabelorParams) {
        UTHitBuilders.UTHitBuilder builder = createBuilder(eventName);
        addUri(builder, drabelorParams.uri);

        return builder;
    }
}
