/*
 * Uploads a local file asynchronously through the uploader library and reports the resulting file
 * URL or an error text to an UploadCallback. Each call first sets the application context and an
 * adapter built from a new config as global dependencies, then gets the upload manager. It then
 * submits a task that describes the file with the given business type. Failure and cancel events
 * go to uploadFail, a pause cancels the task, and success passes the URL on.
 */
package com.alibaba.triver.embed.camera.detector;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.ariver.kernel.common.RVProxy;
import com.alibaba.ariver.kernel.common.service.RVEnvironmentService;
import com.uploader.export.UploaderGlobal;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import uploader.ExportResult;
import uploader.UploadListener;
import uploader.UploadManager;
import uploader.UploadManagerFactory;
import uploader.UploadTask;
import uploader.UploadError;
import uploadconfig.UploaderAdapter;
import uploadconfig.UploaderConfig;

public class ImageUploader {
    /**
     * A null file returns at once without calling the callback.
     */
    public static void doUploadImageByArup(final File file, final String bizType, final UploadCallback callback) {
        if(file == null){
            return;
        }
        // Empty metadata, returned as the task's meta info.
        final Map metaInfo = new HashMap();
        final Application rvContext = RVProxy.get(RVEnvironmentService.class).getApplicationContext();
        // Global context and dependency are set on every call, before UploadManagerFactory.get()
        // is used.
        UploaderGlobal.setContext(rvContext);
        final UploaderConfig config = new UploaderConfig(rvContext);
        config.setEnvironment(0);
        UploaderGlobal.putDependency(new UploaderAdapter(rvContext, config));
        final UploadManager uploader = UploadManagerFactory.get();
        uploader.uploadAsync(new UploadTask() {
            @NonNull
            @Override
            public String getBizType() {
                return bizType;
            }

            @NonNull
            @Override
            public String getFileType() {
                // Type is the text after the last dot: 123tmp.jpg gives jpg, and a name with no
                // dot gives an empty string.
                String[] arr = file.getName().split("\\.");
                String fileType = "";
                if (arr.length > 1) {
                    fileType = arr[arr.length - 1];
                }
                return fileType;
            }

            @NonNull
            @Override
            public String getFilePath() {
                return file.getAbsolutePath();
            }

            @Nullable
            @Override
            public Map<String, String> getMetaInfo() {
                return metaInfo;
            }
        }, new UploadListener() {
            @Override
            public void onSuccess(UploadTask uploadTask, ExportResult exportResult) {
                if (callback != null) {
                    callback.uploadSuccess(exportResult.getFileUrl());
                }
            }

            @Override
            public void onFailure(UploadTask uploadTask, UploadError uploadError) {
                // A missing error info becomes an empty string, so uploadFail never receives null
                // from this path.
                String errMsg = uploadError.info;
                if (errMsg == null) {
                    errMsg = "";
                }
                if (callback != null) {
                    callback.uploadFail(errMsg);
                }
            }

            @Override
            public void onCancel(UploadTask uploadTask) {
                // Cancellation is reported as a failure with a fixed message.
                if (callback != null) {
                    callback.uploadFail("task canceled");
                }
            }

            @Override
            public void onPause(UploadTask uploadTask) {
                // A paused upload is cancelled rather than left waiting.
                uploader.cancelAsync(uploadTask);
            }

            // Wait, start, resume and progress events need no action.
            @Override
            public void onWait(UploadTask uploadTask) {

            }

            @Override
            public void onStart(UploadTask uploadTask) {

            }

            @Override
            public void onResume(UploadTask uploadTask) {

            }

            @Override
            public void onProgress(UploadTask uploadTask, int i) {

            }
        }, null);
    }

    /**
     * CameraFrameDetector deletes its temporary file in both methods.
     */
    public interface UploadCallback {
        void uploadSuccess(String fileUrl);

        void uploadFail(String errorInfo);
    }
}
