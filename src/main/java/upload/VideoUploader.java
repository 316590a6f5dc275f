/*
 * Each method tells the callback about the start at once, when the future is built, then asks
 * DataService to send the local file with an Observer that forwards progress and errors to the
 * matching callback methods. The map step runs on a successful upload: it writes the server's
 * values into the same ShareVideoInfo and returns it, so a video and a cover sent for one info add
 * up in that object.
 */
package upload;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.module.upload.UploadBizResult;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.share.model.ShareVideoInfo;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import reactive.BitmapFuture;

/**
 * Uploads a share's video or cover through the data service: each future reports start,
 * progress and error to the callback, and on success writes what the server gave into the share
 * info and hands that info on.
 */
public class VideoUploader {

    public interface Callback {
        void onSuccess();

        void onError();

        void onProgress(int progress);

        void onVideoStart();

        void onVideoError(Throwable throwable);

        void onVideoProgress(int amount);

        void onVideoUploadCompleted(String url, String originalUrl);

        void onCoverStart();

        void onCoverError(Throwable throwable);

        void onCoverProgress(int amount);

        void onCoverUploadCompleted(String url);
    }

    public static BitmapFuture<ShareVideoInfo> videoObservable(ShareVideoInfo info, Callback callback) {
        // Called before anything subscribes, so a future built but never subscribed has still
        // reported a start.
        callback.onVideoStart();
        return DataService.newInstance().sendVideo(info.mLocalVideoPath, info.mUploadVideoBizCode,
                progress(callback::onVideoProgress, callback::onVideoError))
                .map(result -> {
                    // The biz result is a JSON string; when it parses to null, fileId is set to an
                    // empty string rather than null.
                    UploadBizResult biz = JSON.parseObject(result.getBizResult(), UploadBizResult.class);
                    info.fileId = biz != null ? biz.mediaCloudFileId : "";
                    info.fileUrl = result.getFileUrl();
                    // The same file URL is passed as both url and originalUrl.
                    callback.onVideoUploadCompleted(result.getFileUrl(), result.getFileUrl());
                    return info;
                });
    }

    public static BitmapFuture<ShareVideoInfo> coverObservable(ShareVideoInfo info, Callback callback) {
        callback.onCoverStart();
        return DataService.newInstance().sendImage(info.mLocalVideoCoverPath,
                progress(callback::onCoverProgress, callback::onCoverError))
                .map(result -> {
                    // Only coverUrl is written; fileId and fileUrl from a video upload are left as
                    // they were.
                    info.coverUrl = result.getFileUrl();
                    callback.onCoverUploadCompleted(result.getFileUrl());
                    return info;
                });
    }

    /**
     * Small functional types so that method references such as callback::onVideoProgress can be
     * passed to progress().
     */
    private interface IntSink {
        void accept(int value);
    }

    private interface ErrorSink {
        void accept(Throwable error);
    }

    /**
     * onSubscribe and onComplete do nothing, so the Disposable handed over at start is not kept
     * and cannot cancel the upload from here.
     */
    private static Observer<Integer> progress(IntSink onProgress, ErrorSink onError) {
        return new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Integer value) {
                // The Integer is unboxed for IntSink; a null progress value would throw a
                // NullPointerException.
                onProgress.accept(value);
            }

            @Override
            public void onError(Throwable e) {
                onError.accept(e);
            }

            @Override
            public void onComplete() {
            }
        };
    }
}
