/*
 * Callback contract through which one export task, named by its taskId, reports progress and then
 * success, failure or cancellation.
 */
package app.export;

import uploader.ExportResult;

import video.model.VideoInfo2;

public interface ExportListener {
    void onExportProgress(String taskId, int progress);

    void onExportSucceed(String taskId, ExportResult result, VideoInfo2 videoInfo2);

    void onExportFail(String taskId, int errorCode, String errorMsg, String extra);

    void onExportCancel(String taskId);
}
