/*
 * Compresses one image when needed and uploads it. Progress, success, failure and cancel are
 * reported to an ExportListener on the UI thread, and an optional ExportTaskObserver is told when
 * the task is done. init stores the arguments and reads the image bounds. export validates, then
 * either compresses the image and uploads the output, or uploads the original file; config chooses
 * between the optimized and the quality compression path. The upload result goes through
 * onUploadResult, which records stats and may retry once, with the same file or with a re-exported
 * one. cancel disposes the running upload and sets exportStarted, which startUpload reads as
 * cancelled.
 */
package com.taobao.drabelor2.export.work;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.taobao.tao.log.TLog;
import com.taobao.taopai.business.module.upload.UploaderTaskException;
import com.taobao.taopai.business.request.DataService;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

import app.config3.DrabelorConfig;
import app.upload.UploadError;
import app.export.ExportErrors;
import app.export.ExportListener;
import io.reactivex.disposables.Disposable;
import ioutil.IoUtils;
import app.util.android.NetworkUtils;
import observer.UploadObserver;
import media.cover.DrabeLorStat;
import ui.UiThreadPoster;
import uploader.ExportResult;

public class ImageExportTask extends BaseExportTask {
    /**
     * When set, its message is the detail reported on compression failure.
     */
    public Throwable error;
    /**
     * Pixel size read from the file header by readImageSize, and added to upload results and
     * stats.
     */
    public int imageWidth;
    public int imageHeight;
    public boolean isOrigin;
    /**
     * Reset at each export() start; stats report elapsed time from it, so a retried upload counts
     * the whole span.
     */
    public long startTime;

    @Override
    public void export() {
        // 解析参数是否正确
        if (validateParams()) {
            TLog.loge("Drabelor", "TpMediaExport", "export fail, input params is invalid");
            return;
        }
        TLog.loge("Drabelor", "TpMediaExport", "image export start, path = " + filePath + ", fileSize = " + new File(filePath).length());
        startTime = System.currentTimeMillis();
        // Cleared here and set by cancel(). startUpload treats true as cancelled, so a cancel that
        // arrives during compression stops the upload.
        exportStarted = false;
        // Checked again because export() is reached both from scheduleNext for queued tasks and
        // directly for tasks the manager did not queue.
        if (needCompress()) {
            if (isCompressOptimized()) {
                compressImageOptimized();
            } else {
                compressImage();
            }
        } else {
            startUpload(filePath);
        }
    }

    @Override
    public void cancel() {
        TLog.loge("Drabelor", "TpMediaExport", "image upload cancel, path = " + filePath);
        // Disposing stops an upload in flight. If cancel comes before the upload starts, the flag
        // set next makes startUpload report a cancel instead.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        exportStarted = true;
        // Reporting done lets the manager free this path's slot.
        if (callback != null) {
            callback.onExportDone(this);
        }
    }

    /**
     * The size argument is stored in progress, and getCompressSize uses it as the byte limit.
     */
    public void init(Context context, boolean isOrigin, String path, int size, String bizCode, ExportListener listener) {
        this.context = context;
        this.isOrigin = isOrigin;
        this.filePath = path;
        this.bizCode = bizCode;
        this.progress = size;
        this.failListener = listener;
        // Bounds are read here so that needCompress can use them before export() runs.
        readImageSize(filePath);
    }

    //压缩图片
    public final void compressImage() {
        FileInputStream fis = null;
        try {
            TLog.loge("Drabelor", "TpMediaExport", "image compress start");
            fis = new FileInputStream(filePath);
            // Decodes the full bitmap into memory; the compressor receives both the bitmap and the
            // source path.
            Bitmap bitmap = BitmapFactory.decodeStream(fis);
            File compressFile = createOutputFile();
            // The target size comes from getCompressSize; for example, it is 8388608 bytes when
            // both config and size are zero.
            if (ImageCompressor.compressImageQuality(context, getCompressSize(), filePath, bitmap, compressFile)) {
                TLog.logd("Drabelor", "TpMediaExport", "image compress success, before = " + new File(filePath).length() + ",after = " + compressFile.length());
                startUpload(compressFile.getAbsolutePath());
            } else {
                onCompressFail();
            }
        } catch (FileNotFoundException e) {
            TLog.loge("Drabelor", "TpMediaExport", "image export fail file not found");
            // Done is reported before the failure so the manager can schedule the next task.
            if (callback != null) {
                callback.onExportDone(this);
            }
            String message = e.getMessage();
            UiThreadPoster.post(() -> notifyFailWithCode(9992, message));
            reportFailNoDetail(9992, message);
        } finally {
            IoUtils.safeClose(fis);
        }
    }

    public final void compressImageOptimized() {
        File compressFile = createOutputFile();
        // The optimized path skips the bitmap decode and passes the stored bounds and size limit
        // to ImageCompressor.
        if (ImageCompressor.compress(context, bizCode, isOrigin, filePath, progress, imageWidth, imageHeight, compressFile)) {
            TLog.logd("Drabelor", "TpMediaExport", "image compress success, before = " + new File(filePath).length() + ",after = " + compressFile.length());
            startUpload(compressFile.getAbsolutePath());
        } else {
            onCompressFail();
            TLog.logd("Drabelor", "TpMediaExport", "image compress fail ");
        }
    }


    public final void onCompressFail() {
        TLog.loge("Drabelor", "TpMediaExport", "image compress fail");
        if (callback != null) {
            callback.onExportDone(this);
        }
        // Stats get error's message or an empty string; the listener gets reportFail's own
        // fallback text when error is null.
        String message = error != null ? error.getMessage() : "";
        UiThreadPoster.post(() -> reportFail(-9997, ""));
        reportFailNoDetail(-9997, message);
    }

    /**
     * 上传压缩后的图片
     */
    public final void startUpload(final String imagePath) {
        // A true flag means cancel() ran, so this reports a cancel instead of uploading.
        if (exportStarted) {
            TLog.loge("Drabelor", "TpMediaExport", "image upload is canceled, path = " + filePath);
            if (callback != null) {
                callback.onExportDone(this);
            }
            UiThreadPoster.post(() -> notifyExportCancel());
        } else {
            TLog.loge("Drabelor", "TpMediaExport", "image upload start, path = " + filePath);
            // The connectivity check runs only when config enables it. When offline, the task ends
            // with -9993 in both stats and listener, and no upload is tried.
            if (DrabelorConfig.isHandleNetError()) {
                if (!NetworkUtils.isNetworkConnected(context)) {
                    if (callback != null) {
                        callback.onExportDone(this);
                    }
                    reportFailNoDetail(-9993, "net error");
                    onUploadError();
                    return;
                }
            }
            TLog.loge("Drabelor", "TpMediaExport", "image upload start");
            //真正调用上传接口
            disposable = new DataService().sendImage(imagePath, bizCode, new UploadObserver<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {}

                @Override
                public void onNext(Integer integer) {
                    // A value of -1 in the progress stream means failure and triggers only the
                    // net-error notice; the final outcome is handled in onUploadResult.
                    if (integer == -1) {
                        // 上传失败
                        onUploadError();
                    } else {
                        // Logs only multiples of ten, such as 10, 20 and 30, while every value is
                        // posted to the listener.
                        if (integer % 10 == 0) {
                            TLog.loge("Drabelor", "TpMediaExport", "image upload progress = " + integer + ",path = " + filePath);
                        }
                        // 上传进度
                        UiThreadPoster.post(() -> reportProgress(integer));
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // This observer only logs errors; failure handling happens in onUploadResult,
                    // reached through subscribe.
                    TLog.loge("Drabelor", "TpMediaExport", "image upload error " + e.getMessage() + ",path = " + filePath);
                }

                @Override
                public void onComplete() {

                }

                private void reportProgress(Integer percent) {
                    failListener.onExportProgress(filePath, percent);
                }
            }).subscribe((result, throwable) -> onUploadResult(imagePath, result, throwable));
        }
    }

    private void onUploadResult(String path, ExportResult exportResult, Throwable throwable) throws Exception {
        // Done is reported first, on success, on failure and before any retry. A retry's result
        // reports it again, which the manager's removal by path tolerates.
        if (callback != null) {
            callback.onExportDone(this);
        }
        if (exportResult != null) {
            // 上传成功
            if (exportResult.getResult() != null) {
                // Width and height from readImageSize are added as strings, so 1080 becomes
                // "1080".
                exportResult.getResult().put("width", String.valueOf(imageWidth));
                exportResult.getResult().put("height", String.valueOf(imageHeight));
            }
            // Stats use the size of the source file, not of the uploaded compressed file.
            long fileSize = new File(filePath).length();

            DrabeLorStat.statMediaExportSuccess(bizType,
                    sceneCode,
                    bizCode, "photo", fileSize, System.currentTimeMillis() - startTime,
                    imageWidth,
                    imageHeight,
                    null);
            TLog.loge("Drabelor", "TpMediaExport", "image upload success, file url = " + exportResult.getFileUrl() + ", path = " + filePath);
            UiThreadPoster.post(() -> notifySucceed(exportResult));
        } else {
            String errorMessage;
            if (throwable != null) {
                errorMessage = throwable.getMessage();
            } else {
                errorMessage = "no error";
            }
            TLog.loge("Drabelor", "TpMediaExport", "image upload fail, error = " + errorMessage + ", path = " + filePath);
           // 统计失败
            reportStatFail(-9998, errorMessage, throwable);

            // 已经重试过一次,就不再重试
            if (compressEnabled || !DrabelorConfig.isOpenMediaExportUploadRetry("image")) {
                UiThreadPoster.post(() -> notifyFailFull(-9998, "", errorMessage));
                return;
            }
            compressEnabled = true;
            // 默认重试一次，
            UploadError error = UploadError.convert(-9998, throwable);
            TLog.loge("Drabelor", "TpMediaExport", "image upload retry upload , error = " + error.toString());
            // Re-export is tried only when config allows it and the error message matches. The
            // path from overrideImage is then uploaded; an empty path ends with a retry failure.
            if (DrabelorConfig.isEnableImageFailReExport() && ExportErrors.isReExportImage(error.errMsg)) {
                String image = ExportErrors.overrideImage(context, path, progress);
                TLog.loge("Drabelor", "TpMediaExport", "image export again ,path = " + image);
                if (!TextUtils.isEmpty(image)) {
                    startUpload(image);
                } else {
                    TLog.loge("Drabelor", "TpMediaExport", "image export fail");
                    UiThreadPoster.post(() -> notifyRetryFail(-9998, errorMessage));
                }
            } else {
                // Otherwise the same file is uploaded again.
                startUpload(path);
            }
        }
    }

    /**
     * 上传报错
     */
    public final void onUploadError() {
        TLog.loge("Drabelor", "TpMediaExport", "uploadImage Error");
        UiThreadPoster.post(() -> notifyNetError());
    }

    //统计上传失败
    public final void reportStatFail(int errorCode, String errorMessage, Throwable serverError) {
        String errCodeStr = String.valueOf(errorCode);
        String subCode = "";
        //上传异常时使用其中的错误码统计
        if (serverError instanceof UploaderTaskException) {
            uploader.UploadError mtopError = ((UploaderTaskException) serverError).error;
            if (mtopError != null) {
                errCodeStr = mtopError.code;
                subCode = mtopError.subcode;
                errorMessage = mtopError.info;
            }
        }
        // Source file size, as in the success stat.
        long fileSize = new File(filePath).length();
        DrabeLorStat.statMediaExportFail(bizType, sceneCode,
                bizCode, "photo", errCodeStr, subCode, errorMessage,
                System.currentTimeMillis() - startTime,
                fileSize, imageWidth, imageHeight, null);
    }

    public final void reportFailNoDetail(int errorCode, String errorMessage) {
        // The same stat without a server error, so the passed code and message are used as they
        // are.
        reportStatFail(errorCode, errorMessage, null);
    }

    private void notifyFailWithCode(int errorCode, String errorMessage) {
        failListener.onExportFail(filePath, errorCode, "", errorMessage);
    }

    private void notifyNetError() {
        failListener.onExportFail(filePath, -9993, "net error", "");
    }

    private void notifySucceed(ExportResult result) {
        // Progress 100 is sent before success so the listener sees completion.
        failListener.onExportProgress(filePath, 100);
        failListener.onExportSucceed(filePath, result, null);
    }

    private void notifyExportCancel() {
        failListener.onExportCancel(filePath);
    }

    private void notifyFailFull(int errorCode, String errorType, String errorMessage) {
        failListener.onExportFail(filePath, errorCode, errorType, errorMessage);
    }

    private void notifyRetryFail(int errorCode, String errorMessage) {
        failListener.onExportFail(filePath, errorCode, "", errorMessage);
    }

    private void reportFail(int errorCode, String errorMessage) {
        // errorMessage fills the error type slot; the detail is error's message, or "compress
        // fail" when error is null.
        failListener.onExportFail(filePath, errorCode, errorMessage, error != null ? error.getMessage() : "compress fail");
    }

    // 读取图片的宽高
    public final void readImageSize(String filePath) {
        // With no path, the bounds stay as they were, which is 0 for a new task.
        if (TextUtils.isEmpty(filePath)) {
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // inJustDecodeBounds reads only the header and fills outWidth and outHeight without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);
        imageWidth = options.outWidth;
        imageHeight = options.outHeight;
    }

    public final int getCompressSize() {
        // Precedence is a positive per-bizCode config value, then the stored size, then 8 MiB. For
        // example, config 0 and size 0 give 8 * 1024 * 1024 = 8388608 bytes, while config 0 and
        // size 500000 give 500000.
        int value = DrabelorConfig.getImageUploadCompressSize(bizCode);
        if (value > 0) {
            return value;
        } else {
            if (progress <= 0) {
                return 8 * 1024 * 1024;
            } else {
                return progress;
            }
        }
    }

    public final File createOutputFile() {
        // hash code 作为压缩文件路径
        StringBuilder builder = new StringBuilder();
        builder.append("compress_");
        // The name comes from the source path's hashCode, so a hash of -42 gives "compress_-42",
        // and the same source path always yields the same name.
        builder.append(filePath.hashCode());
        String cachePath = OutputPaths.getImageOutputPath(context, builder.toString(), filePath);
        return new File(cachePath);
    }

    //判断是否需要压缩
    public boolean needCompress() {
        // 控制优化开关
        if (isCompressOptimized()) {
            return ImageCompressor.isNeedCompress(bizCode,
                    isOrigin,
                    filePath,
                    progress,
                    imageWidth,
                    imageHeight);
        }
        if (TextUtils.isEmpty(filePath)) {
            return Boolean.FALSE;
        }
        // For example, a 10485760-byte file against the 8388608 limit needs compression; a smaller
        // file still needs it if its MIME type is on the re-export list.
        return new File(filePath).length() > getCompressSize() || isReExportMimeType();
    }

    //判断图片格式是否需要重新导出
    public final boolean isReExportMimeType() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(filePath, options);
        } catch (Throwable e) {
            TLog.loge("Drabelor", "TpMediaExport", "image decodeFile error = " + e.getMessage());
            return false;
        }
        String mimeType = options.outMimeType;
        // The MIME type from the bounds-only decode is checked against config.
        boolean reExportImageType = DrabelorConfig.isReExportImageType(mimeType);
        TLog.loge("Drabelor", "TpMediaExport", "image mimeType = " + mimeType + ", isReExportImageType " + reExportImageType);
        return reExportImageType;
    }

    public final boolean isCompressOptimized() {
        // Per-bizCode switch that selects the optimized path in both needCompress and export.
        return DrabelorConfig.isOpenImageCompressOptimize(bizCode);
    }
}
