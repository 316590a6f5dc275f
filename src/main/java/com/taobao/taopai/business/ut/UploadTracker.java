/*
 * Reports the upload-and-publish flow as Drabelor page events. Video upload, cover upload and
 * publish each have a Start call that stores a start time on the ShareVideoInfo. The matching
 * Error or Success call sends the time elapsed since that start. Step hits are built by
 * buildUploadHit from ShareVideoInfo fields and sent with sendHit, so each carries currentPage.
 * Error calls also send a separate error event through sendErrorEvent, while image uploads report
 * only plain page events without timing.
 */
package com.taobao.taopai.business.ut;

import android.util.Log;

import com.taobao.tao.log.TLog;
import com.taobao.taopai.business.module.upload.UploaderTaskException;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.ut.mini.UTHitBuilders;

import java.util.Map;
import java.util.concurrent.CancellationException;

public class UploadTracker extends DrabelorPageTracker {

    /**
     * Chains to DrabelorPageTracker(), so every event name starts with "Page_Drabelor_".
     */
    public UploadTracker() {}

    /**
     * A single shared instance, created when the class loads.
     */
    public static final UploadTracker TRACKER = new UploadTracker();

    public void onVideoUploadStart(ShareVideoInfo shareVideoInfo) {
        // Must run before onVideoUploadError or onVideoUploadSuccess, which subtract this value to
        // get elapsedTime.
        shareVideoInfo.videoUploadStartTime = now();
        sendUploadBegin("upload_video-begin", shareVideoInfo);
    }

    public void onVideoUploadError(ShareVideoInfo shareVideoInfo, Throwable error) {
        long elapsedTime = now() - shareVideoInfo.videoUploadStartTime;
        sendUploadResult("upload_video-failed", shareVideoInfo, error, elapsedTime);
        // Each step uses its own error event name: Video_Upload here, Image_Publish for the cover,
        // Publish for publish and Image_Upload for images. Each passes an empty appended message,
        // so msg begins with " : ".
        sendErrorEvent("Video_Upload", error, "");
        TLog.loge("Drabelor", "onVideoUploadError");
    }

    public void onVideoUploadSuccess(ShareVideoInfo shareVideoInfo) {
        sendUploadResult("upload_video-succeed", shareVideoInfo, null, now() - shareVideoInfo.videoUploadStartTime);
        TLog.loge("Drabelor", "onVideoUploadSuccess");
    }

    public void onPosterUploadStart(ShareVideoInfo shareVideoInfo) {
        shareVideoInfo.posterUploadStartTime = now();
        sendUploadBegin("upload_cover-begin", shareVideoInfo);
    }

    public void onPosterUploadError(ShareVideoInfo shareVideoInfo, Throwable error, String posterUrl) {
        sendUploadResult("upload_cover-failed", shareVideoInfo, error, now() - shareVideoInfo.posterUploadStartTime);
        sendErrorEvent("Image_Publish", error, "");
    }

    public void onPosterUploadSuccess(ShareVideoInfo shareVideoInfo) {
        sendUploadResult("upload_cover-succeed", shareVideoInfo, null, now() - shareVideoInfo.posterUploadStartTime);
    }

    public void onPublishStart(ShareVideoInfo shareVideoInfo) {
        shareVideoInfo.publishStartTime = now();
        sendUploadBegin("publish-begin", shareVideoInfo);
    }

    public void onPublishError(ShareVideoInfo shareVideoInfo, Throwable error) {
        sendUploadResult("publish-failed", shareVideoInfo, error, now() - shareVideoInfo.publishStartTime);
        sendErrorEvent("Publish", error, "");
    }

    public void onPublishSuccess(ShareVideoInfo shareVideoInfo) {
        sendUploadResult("publish-succeed", shareVideoInfo, null, now() - shareVideoInfo.publishStartTime);
    }

    /**
     * Image uploads have no start call and no ShareVideoInfo, so these hits carry no elapsedTime
     * or upload fields.
     */
    public void onImageUploadError(Throwable error, String imagePath) {
        sendPageEvent("image_upload-failed");
        sendErrorEvent("Image_Upload", error, "");
    }

    public void onImageUploadSuccess(String imagePath) {
        sendPageEvent("image_upload-succeed");
    }

    /**
     * Turns the error into a code and message for sendError. A cancellation gives code "0" and msg
     * "onCancel". Any other error gives code "3" and msg made of the appended text, " : ", then
     * either the UploaderTaskException's error code or getMessage(), e.g. "x" and "timeout" give
     * "x : timeout". error must not be null, because a null reaches getMessage.
     */
    public final void sendErrorEvent(String eventName, Throwable error, String errorAppenddingMessage) {
        String errorCode = "";
        String code = "3";
        String msg = "";

        if (error instanceof UploaderTaskException) {
            msg = errorAppenddingMessage + " : " + ((UploaderTaskException) error).error.code;
        } else {
            if (error instanceof CancellationException) {
                code = "0";
                msg = "onCancel";
            } else {
                msg = errorAppenddingMessage + " : " + error.getMessage();
            }
        }
        sendError(eventName, errorCode, code, msg);
        // Logs twice: first a summary line, then a line with the full stack trace and the raw
        // appended text.
        TLog.loge("Drabelor_Error","event = " + eventName + ", code = " + code + ", msg = " + msg);
        TLog.loge("Drabelor_Error","event = " + eventName + ", error = " + Log.getStackTraceString(error) + ", m = " + errorAppenddingMessage);
    }

    /**
     * urlParams are applied first, so the fixed keys set afterwards replace any same-named entry;
     * urlParams may be null.
     */
    public final UTHitBuilders.UTHitBuilder buildUploadHit(String eventName, ShareVideoInfo shareVideoInfo) {
        UTHitBuilders.UTHitBuilder builder = createBuilder(eventName);
        final Map<String, String> params = shareVideoInfo.urlParams;
        if (null != params) {
            for (final Map.Entry<String, String> entry : params.entrySet()) {
                builder.setProperty(entry.getKey(), entry.getValue());
            }
        }

        builder.setProperty("videoId", shareVideoInfo.videoId)
                .setProperty("fileId", shareVideoInfo.fileId)
                .setProperty("srcScene", shareVideoInfo.srcScene)
                .setProperty("templateId", shareVideoInfo.templateId)
                .setProperty("itemId", shareVideoInfo.itemIds)
                .setProperty("bizScene", shareVideoInfo.bizScene)
                .setProperty("bizCode", shareVideoInfo.mUploadVideoBizCode)
                .setProperty("bizType", shareVideoInfo.mBizType)
                .setProperty("session", shareVideoInfo.session);

        return builder;
    }

    public final void sendUploadResult(String eventName, ShareVideoInfo shareVideoInfo, Throwable error, long elapsedTime) {
        UTHitBuilders.UTHitBuilder builder = buildUploadHit(eventName, shareVideoInfo);

        // elapsedTime is sent as a decimal string; an error adds only its message, not its stack.
        builder.setProperty("elapsedTime", elapsedTime + "");

        if (error != null) {
            builder.setProperty("errorMsg", error.getMessage());
        }

        sendHit(builder);
    }

    public final void sendUploadBegin(String eventName, ShareVideoInfo shareVideoInfo) {
        sendHit(buildUploadHit(eventName, shareVideoInfo));
    }

}
