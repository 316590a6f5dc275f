/*
 * Reports the outcomes of video export and import to analytics. Each hit is made by createHit,
 * which names a custom event and adds properties derived from the params uri. It then gets media
 * statistics from addFormatProperties and is sent with sendHit. Export errors also go to
 * AppMonitor alarms, with a numeric code from errorCode. One shared instance is exposed as
 * TRACKER.
 */
package com.taobao.taopai.business.ut;

import app.media.MediaFormats;
import com.blankj.utilcode.util.ThrowableUtils;

import android.annotation.TargetApi;
import android.media.MediaFormat;
import android.system.ErrnoException;

import androidx.annotation.Nullable;

import com.alibaba.mtl.appmonitor.AppMonitor;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.ut.mini.UTHitBuilders;

import java.io.File;

@TargetApi(16)
public class VideoMediaTracker extends BaseTracker {

  public static final VideoMediaTracker TRACKER = new VideoMediaTracker();

  /**
   * Maps a failure to a single number. An ErrnoException gives its errno negated (errno 2 becomes
   * -2), and a MediaPipelineException gives its own code. Anything else, null included, gives -1.
   */
  public static int errorCode(Throwable e) {
    if (e instanceof ErrnoException) {
      return -((ErrnoException) e).errno;
    } else if (e instanceof MediaPipelineException) {
      return ((MediaPipelineException) e).getCode();
    } else {
      return -1;
    }
  }

  public void onVideoExportStart(DrabelorParams drabelorParams) {
    sendHit(createHit("merge_video-begin", drabelorParams));
  }

  public void onVideoExportResult(DrabelorParams drabelorParams, int exportStatus, @Nullable Throwable cause, long elapsedTime, @Nullable MediaFormat format) {
    final UTHitBuilders.UTHitBuilder builder;
    // Any nonzero status counts as failure; only 0 is success.
    if (exportStatus != 0) {
      builder = createHit("merge_video-failed", drabelorParams);
    } else {
      builder = createHit("merge_video-succeed", drabelorParams);
    }
    builder.setProperty("elapsedTime", elapsedTime + "");

    if (cause != null) {
      builder.setProperty("errorMessage", ThrowableUtils.getFullStackTrace(cause));
    }

    addFormatProperties(builder, format);

    sendHit(builder);
  }

  public void onVideoExportError(Throwable cause) {
    final String stackTrace = ThrowableUtils.getFullStackTrace(cause);
    final String code = errorCode(cause) + "";
    AppMonitor.Alarm.commitFail("OrangeConfig", "Video_Export", cause.toString(), code, stackTrace);
  }

  public void onVideoExportDataError() {
    // This alarm carries a fixed reason and an empty stack trace, and it has no error code.
    final String stackTrace = "";
    AppMonitor.Alarm.commitFail("OrangeConfig", "Video_Save", "INVALID_DATA", stackTrace);
  }

  public void onReceiveItemSelectBroadcast() {
    sendCustomEvent("ReceiveItemSelectBroadcast");
  }

  public void onVideoImportStart(DrabelorParams drabelorParams, String absolutePath, MediaFormat format) {
    final UTHitBuilders.UTHitBuilder builder = createHit("importCut-begin", drabelorParams);
    addFormatProperties(builder, format);
    builder.setProperty("filePath", absolutePath);
    sendHit(builder);
  }

  public void onVideoImportResult(DrabelorParams drabelorParams, @Nullable Throwable cause, long elapsedTime, @Nullable File outputFile, @Nullable MediaFormat format) {
    // Success or failure is decided only by whether a cause was given.
    final UTHitBuilders.UTHitBuilder builder = createHit(cause != null ? "importCut-fail" : "importCut-success", drabelorParams);
    addFormatProperties(builder, format);
    builder.setProperty("elapsedTime", elapsedTime + "");

    if (null != outputFile) {
      builder.setProperty("filePath", outputFile.getAbsolutePath());
    }

    if (cause != null) {
      builder.setProperty("errorCode", errorCode(cause) + "");
      builder.setProperty("errorMessage", ThrowableUtils.getFullStackTrace(cause));
    }

    sendHit(builder);
  }

  public void onRecordAudioCaptureNotReady() {
    sendCustomEvent("AudioCaptureDeviceNotReady");
  }

  public final void addFormatProperties(UTHitBuilders.UTHitBuilder builder, @Nullable MediaFormat format) {
    // With no format, nothing is added. Otherwise each value falls back to -1 when the format
    // lacks it, so the hit always carries all six keys.
    if (null == format) {
      return;
    }

    long fileLength = MediaFormats.getLong(format, "tp-file-length", -1L);
    // Converts bytes to MiB: 5242880 bytes gives "5.0". A missing length gives -1/1048576, a small
    // negative number.
    builder.setProperty("fileSize", (fileLength / 1048576f) + "");

    int bitrate = MediaFormats.getBitrate(format, -1);
    builder.setProperty("bitrate", bitrate + "");

    float frameRate = MediaFormats.getFrameRateF(format, -1f);
    builder.setProperty("frameRate", frameRate + "");

    int width = MediaFormats.getWidth(format, -1);
    int height = MediaFormats.getHeight(format, -1);
    builder.setProperty("width", width + "");
    builder.setProperty("height", height + "");

    // Converts microseconds to seconds: 2500000 gives "2.5", and a missing duration gives
    // "-1.0E-6".
    float duration = MediaFormats.getDuration(format, -1L) / 1000000f;
    builder.setProperty("duration", duration + "");
  }

  /**
   * params must be non-null, since its uri is read.
   */
  public final UTHitBuilders.UTHitBuilder createHit(String pageName, DrabelorParams params) {
    UTHitBuilders.UTHitBuilder builder = buildCustomHitBuilder(pageName);
    TrackerUtils.setQueryProperties(builder, params.uri);
    return builder;
  }
}
