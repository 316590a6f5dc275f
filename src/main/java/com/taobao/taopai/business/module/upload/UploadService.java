/*
 * Uploads a local video and an optional cover image from a started Android service, and reports
 * progress, the final result or failures back to the app through broadcast intents. onStartCommand
 * builds a ShareVideoInfo from the intent extras and starts doUploadVideo only for the
 * video-upload action. doUploadVideo starts one upload per non-empty path, zips the resulting
 * futures into one ExportResult array in the order they were added, and broadcasts a new
 * ShareVideoInfo holding the file id and cover URL. Upload, zip and parse errors go through
 * commitEventWhenFailed, which broadcasts the message. The service never binds.
 */
package com.taobao.taopai.business.module.upload;

import reactive.BitmapFuture;
import io.reactivex.Observer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.business.ut.UtImageTracker;

import app.log.Logger;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import uploader.ExportResult;

public class UploadService extends Service {


    private static final String TAG = "UploadService";

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // A null intent gives a null action, which the empty check below treats the same as a
        // missing action, so nothing is uploaded.
        String action = intent != null ? intent.getAction() : null;
        if (TextUtils.isEmpty(action)) {
            return super.onStartCommand(intent, flags, startId);
        }

        ShareVideoInfo shareInfo = new ShareVideoInfo();
        shareInfo.mLocalVideoPath = intent.getStringExtra("filePath");
        shareInfo.mUploadVideoBizCode = intent.getStringExtra("bizcode");
        shareInfo.mLocalVideoCoverPath = intent.getStringExtra("coverImage");
        // The video path and biz code are both required, while the cover path may be empty. If
        // either required value is missing, the intent is ignored.
        if (TextUtils.isEmpty(shareInfo.mLocalVideoPath) || TextUtils.isEmpty(shareInfo.mUploadVideoBizCode)) {
            return super.onStartCommand(intent, flags, startId);
        }

        // Only this one action string starts an upload. Any other non-empty action falls through
        // to the default return.
        switch (action) {
            case "com.taobao.taopai.service.upload.video":
                doUploadVideo(shareInfo);
                break;
        }


        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is only driven through
        // startService intents.
        return null;
    }

    /**
     * Results are read back by position in the zip below, so the video future must be added before
     * the cover future.
     */
    private void doUploadVideo(ShareVideoInfo shareVideoInfo) {
        final DataService ds = DataService.newInstance(this);
        List<BitmapFuture<ExportResult>> futures = new ArrayList<>(8);

        ///upload video
        if (!TextUtils.isEmpty(shareVideoInfo.mLocalVideoPath)) {
            // The usage statistic is recorded before the upload is started, so it counts attempts,
            // not successes.
            UtImageTracker.statVideoUploadUsage(shareVideoInfo.bizScene, "", shareVideoInfo.mBizType, getClass().getSimpleName());

            BitmapFuture<ExportResult> videoFuture = ds.sendVideo(shareVideoInfo.mLocalVideoPath, shareVideoInfo.mUploadVideoBizCode, new Observer<Integer>() {
                @Override
                public void onNext(Integer value) {
                    // Each progress value from the video upload is rebroadcast as-is under the
                    // progress action. The cover upload reports no progress.
                    Logger.d("xujia", "progress" + value);
                    Intent intent = new Intent("action_upload_progress");
                    intent.putExtra("param_upload_progress", value);
                    sendBroadcast(intent);
                }

                @Override
                public void onComplete() {
                    Logger.d("xujia", "onComplete");
                }

                @Override
                public void onSubscribe(Disposable d) {
                    Logger.d("xujia", "onSubscribe");
                }

                @Override
                public void onError(Throwable th) {
                    // A failed video upload is reported as a broadcast error carrying the
                    // throwable's text.
                    commitEventWhenFailed(th.toString());
                }
            });
            futures.add(videoFuture);
        }

        // upload image
        if (!TextUtils.isEmpty(shareVideoInfo.mLocalVideoCoverPath)) {
            // The cover observer ignores progress and completion and only reports errors.
            BitmapFuture<ExportResult> imageFuture = ds.sendImage(shareVideoInfo.mLocalVideoCoverPath, new Observer<Integer>() {
                @Override
                public void onNext(Integer value) {

                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onError(Throwable e) {
                    commitEventWhenFailed(e.toString());
                }
            });
            futures.add(imageFuture);
        }

        // The zip combines every started upload. apply casts each element to ExportResult and
        // keeps the input order, so with both uploads t[0] is the video and t[1] is the cover.
        BitmapFuture.zip(futures, new Function<Object[], ExportResult[]>() {
            @Override
            public ExportResult[] apply(Object[] t) throws Exception {
                ExportResult[] results = new ExportResult[t.length];
                for (int i = 0; i < t.length; i++) {
                    results[i] = (ExportResult)t[i];
                }
                return results;
            }
        }).subscribe(new Consumer<ExportResult[]>() {

            @Override
            public void accept(ExportResult[] results) throws Exception {
                try {
                    // A fresh ShareVideoInfo is built here and shadows the parameter, so the
                    // broadcast result carries only fileId and coverUrl, not the local paths or
                    // biz code.
                    ShareVideoInfo shareVideoInfo = new ShareVideoInfo();
                    try {
                        // An empty array is reported as a failure, and no completion broadcast is
                        // sent.
                        if (results.length == 0) {
                            commitEventWhenFailed("results length = 0");
                            return;
                        }

                        if (results.length >= 1) {
                            // The video result's biz string is parsed as JSON into
                            // UploadBizResult. If the parse yields null, fileId is set to an empty
                            // string instead.
                            UploadBizResult result = JSON.parseObject(results[0].getBizResult(), UploadBizResult.class);
                            shareVideoInfo.fileId = result != null ? result.mediaCloudFileId : "";
                        }

                        if (results.length >= 2) {
                            // The second result is the cover, and only its file URL is kept.
                            shareVideoInfo.coverUrl = results[1].getFileUrl();
                        }
                    }catch (Throwable e){
                        // A parse error is broadcast as a failure, but execution continues. The
                        // completion broadcast below is still sent with whatever fields were set
                        // before the error.
                        commitEventWhenFailed(e.toString());
                    }
                    Intent intent = new Intent("action_upload_complete");
                    intent.putExtra("param_upload_result", JSON.toJSONString(shareVideoInfo));
                    sendBroadcast(intent);

                }catch (Throwable t){
                    // Failures while serializing or broadcasting the result are only logged; no
                    // error broadcast is sent for them.
                    Logger.e("UniPublish", t.toString());
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Errors that reach the zip's error consumer are broadcast the same way as upload
                // errors.
                commitEventWhenFailed(throwable.toString());
            }
        });
    }

    /**
     * Listeners receive the failure text under the error-message extra of the upload-error action.
     */
    private void commitEventWhenFailed(String e) {
        Logger.d("xujia", "error");
        Intent intent = new Intent("action_upload_error");
        intent.putExtra("param_upload_error_msg",e);
        sendBroadcast(intent);
    }
}
