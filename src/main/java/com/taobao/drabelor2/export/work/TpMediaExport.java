/*
 * Uploads one local video through DataService, and on the publish path a cover image with it,
 * compressing the video first when it is too large, trimmed, or H.265. setExportParams must be
 * called first. export() then either goes straight to submitUpload with the source, or runs
 * compressByMarvel or compressByDrabelor, whose success calls submitUpload with the output file.
 * submitUpload runs either a two-step chain (uploadVideo, onVideoUploadResult, uploadCover,
 * onCoverUploadResult) or a single submitVideo call whose failures pass through onExportError,
 * which may retry once. Progress, success and failure reach failListener on the UI thread via
 * UiThreadPoster, and the uploadProgress, compressed and coverUploaded fields shape the 0–100
 * progress scale.
 */
package com.taobao.drabelor2.export.work;

import android.content.Context;
import android.content.Intent;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import media.bitrate.VideoBitrate;
import cache.CachePathUtil;
import com.alibaba.fastjson.JSON;
import com.alibaba.marvel.java.ExportMonitor;
import com.alibaba.marvel.java.VideoEncodeFormat;
import com.taobao.tao.log.TLog;
import com.taobao.taopai.business.module.upload.UploadBizResult;
import com.taobao.taopai.business.module.upload.UploaderTaskException;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.ut.TpVideoInfo;
import com.taobao.drabelor.business.ut.VideoInfoUtils;
import com.taobao.taopai.business.videomerge.VideoExporter;
import com.taobao.taopai.business.videomerge.VideoMergeCallback;
import com.taobao.taopai.mediafw.MediaPipelineException;
import com.taobao.tixel.dom.v1.TrackGroup;
import project.compat.ProjectCompat;
import app.config3.DrabelorConfig;
import app.upload.UploadError;
import app.export.ExportErrors;
import app.export.ExportListener;
import io.reactivex.disposables.Disposable;
import compress.CompressLoader;
import marvelexport.ExportParams;
import marvelexport.MarvelExporter;
import app.media.format.VideoMetadata;
import observer.UploadObserver;
import editor.PosterUtils;
import video.model.VideoInfo2;
import app.export2.SessionClient;
import app.export2.MediaFactory;
import app.export2.SessionFactory;
import common.ExportSettings;
import media.cover.DrabeLorStat;
import ui.UiThreadPoster;
import uploader.ExportResult;
import uploader.UploadTask;
import app.util.android.FileUtils2;
import app.util.android.NetworkUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Besides its own fields, the task reads and writes inherited state: context, filePath, bizCode,
 * failListener, callback, disposable, compressEnabled (read here as the retried flag),
 * exportStarted (set by cancel), maxResolution, bizType and sceneCode.
 */
public class TpMediaExport extends BaseExportTask{

    /**
     * Token passed only to submitVideo on the publish path.
     */
    public String submitToken;
    public String coverPath;
    /**
     * Business key sent with the cover in both upload paths.
     */
    public String bizKey;
    /**
     * Set by the cover observer in uploadVideoWithCover; once true, later video progress values
     * are shifted up by 5.
     */
    public boolean coverUploaded = false;
    /**
     * True once an upload follows a successful compression; it moves video progress in
     * uploadVideoWithCover into the 70–90 band.
     */
    public boolean compressed = false;
    /**
     * Set after the first editor-pipeline compression failure so that later failures from that
     * pipeline are ignored.
     */
    public boolean drabelorCompressFailed = false;
    /**
     * Null or empty selects the two-step uploadVideo chain; any other value selects
     * uploadVideoWithCover.
     */
    public String publishBizCode;
    /**
     * Byte limit compared with File.length(). Larger sources are compressed, and after a failed
     * compression only smaller sources are uploaded unchanged. It is also passed to overrideImage.
     */
    public int maxFileSize;
    /**
     * Last progress value sent to failListener; each progress handler compares against it to skip
     * repeats.
     */
    public int uploadProgress;
    /**
     * Displayed dimensions set by computeExportSize after applying rotation; they are copied into
     * exportResult and the stats.
     */
    public int videoWidth;
    public int videoHeight;
    /**
     * Cover generation failure details, set by generateCover and sent by reportCoverGenerateFail;
     * they stay -1 and empty until a failure.
     */
    public int errorCode = -1;
    public String errorMessage = "";
    /**
     * Created by uploadVideo and filled in by the video and cover results of the two-step path.
     */
    public VideoInfo2 exportResult;
    /**
     * Set in export(); the durations reported on success and failure are measured from it.
     */
    public long exportStartTime;
    /**
     * Optional "VIDEO_START_TIME" and "VIDEO_END_TIME" entries; the start key alone forces
     * compression and trimming.
     */
    public Map<String,Object> extraParams;
    /**
     * lastModified times taken just before submitVideo and compared again in buildStatParams on a
     * file-modified error.
     */
    public long videoLastModified;
    public long coverLastModified;
    /**
     * Error from the most recent onExportError call, attached to the success stats when a retry
     * later succeeds.
     */
    public UploadError lastError;

    /**
     * Loaded lazily by loadVideoInfo; when its width and height are positive, computeExportSize
     * uses it instead of reading the file's MediaFormat.
     */
    public TpVideoInfo.Info videoInfo;


    /**
     * Finish of the two-step path: reports 100% and then success with the exportResult assembled
     * from the video and cover results.
     */
    private void reportExportSuccess(){
        failListener.onExportProgress(filePath, 100);
        failListener.onExportSucceed(filePath, null, exportResult);
    }

    /**
     * Finish of the submitVideo path: the same as reportExportSuccess, but with the result
     * returned by the server call.
     */
    private void reportExportSucceed(VideoInfo2 videoInfo2){
        failListener.onExportProgress(filePath, 100);
        failListener.onExportSucceed(filePath, null, videoInfo2);
    }




    /**
     * Result handler for submitVideo. The callback is told the task is done before either branch
     * runs. A null result, with or without a throwable, becomes -9995 through onExportError and
     * may be retried.
     */
    private void onUploadResult(String videoPath, VideoInfo2 videoInfoResult ,Throwable throwable) throws Exception {
        if (callback != null) {
            callback.onExportDone(this);
        }
        if (videoInfoResult != null) {
            // Records the path actually uploaded, which is the compressed output when compression
            // ran.
            videoInfoResult.localVideoPath = videoPath;
            TLog.loge("Drabelor", "TpMediaExport", "video upload succeed = " + videoInfoResult.contentId);
            onPublishSuccess(videoInfoResult);
        } else {
            TLog.loge("Drabelor", "TpMediaExport", "video publish error = " + (throwable != null ? throwable.getMessage() : "no error") + ", path = " + videoPath);
            onExportError(videoPath, -9995 , throwable);
        }
    }

    /**
     * Last step of the two-step path. Unlike onUploadResult, a failure here goes straight to
     * postExportFail with -9998 and is never retried.
     */
    private void onCoverUploadResult(ExportResult exportResult ,Throwable throwable) throws Exception {
        if (callback != null) {
            callback.onExportDone(this);
        }
        if (exportResult != null) {
            TLog.loge("Drabelor", "TpMediaExport", "upload video success, file url = "
                    + exportResult.getFileUrl()+", path = " + filePath);

            this.exportResult.posterImageUrl = exportResult.getFileUrl();
            UiThreadPoster.post(()->reportExportSuccess());

        } else {
            TLog.loge("Drabelor", "TpMediaExport", "upload video fail, error = "
                    + throwable.getMessage() + ", path = " + filePath);
            postExportFail(-9998, "", throwable.getMessage());
        }
    }

    /**
     * Middle step of the two-step path. On success it stores the video fields in exportResult and
     * chains to uploadCover, so the task is reported done only after the cover result arrives. A
     * failure posts -9996 without a retry.
     */
    private void onVideoUploadResult(String oldFilePath ,ExportResult exportResult ,Throwable throwable) throws Exception {
        if (exportResult != null) {
            // The bizResult JSON carries the media cloud file id; when it parses to null,
            // videoFileId stays null.
            UploadBizResult uploadBizResult = JSON.parseObject(exportResult.getBizResult(),UploadBizResult.class);
            this.exportResult.videoFileId = uploadBizResult != null ? uploadBizResult.mediaCloudFileId : null;

            this.exportResult.videoUrl = exportResult.getFileUrl();
            // These were set earlier by computeExportSize, so they hold the rotated dimensions.
            this.exportResult.width = this.videoWidth;
            this.exportResult.height = this.videoHeight;
            TLog.loge("Drabelor", "TpMediaExport", "video upload success"
                    + ", path = " + oldFilePath
                    + ", url = " + this.exportResult.videoUrl
                    + ", fileId = " + this.exportResult.videoFileId);
            uploadCover();
        } else {
            if (callback != null) {
                callback.onExportDone(this);
            }
            TLog.loge("Drabelor", "TpMediaExport", "upload video fail, error = "
                    + throwable.getMessage() + ", path = " + filePath);
            postExportFail(-9996, "", throwable.getMessage());
        }
    }

    /**
     * Returns the Drabelor cache base path plus video_thumb/<name>.png. When the video_thumb
     * directory is missing it is created with a single mkdir, and the method returns null if that
     * fails.
     */
    public static String getVideoThumbPath(Context context ,String name){
        //check whether cache dir exist if not then create it
        String path = CachePathUtil.getDrabelorBaseCachePath(context);
        path += "video_thumb";
        if (!new File(path).exists()) {
            if (!new File(path).mkdir()) {
                TLog.loge("Drabelor", "TpMediaExport", "create dir path fail!");
                return null;
            }
        }
        path += File.separator + name + ".png";
        return path;
    }



    /**
     * Writes a poster frame of the video at path to a new PNG named after the current time and
     * returns its path. A missing cache directory returns null with errorCode -9990; a poster
     * error returns an empty string with errorCode -9989 and the message. uploadVideoWithCover
     * treats both results the same through TextUtils.isEmpty.
     */
    public final String generateCover(String path) {
        String videoThumbPath = getVideoThumbPath(context ,String.valueOf(System.currentTimeMillis()));
        if (TextUtils.isEmpty(videoThumbPath)) {
            TLog.loge("Drabelor", "TpMediaExport", "get base dir path fail!");
            errorCode = -9990;
            return null;
        }
        // A file already at this millisecond-named path is reused as it is instead of being
        // regenerated.
        if (new File(videoThumbPath).exists()) {
            TLog.loge("Drabelor", "TpMediaExport", "video thumb cache exist " + videoThumbPath);
            return videoThumbPath;
        }
        try {
            PosterUtils.savePosterImage(path, new File(videoThumbPath), -1);
            TLog.loge("Drabelor", "TpMediaExport", "cover generate success " + videoThumbPath);
        } catch (Exception e) {
            TLog.loge("Drabelor", "TpMediaExport", "cover generate fail " + e.getMessage());
            errorCode = -9989;
            errorMessage = e.getMessage();
            return "";
        }
        return videoThumbPath;
    }






    /**
     * Starts the two-step path. When the config asks for network handling and there is no
     * connection, the task is finished with -9993 before any request is made. A fresh exportResult
     * is created here and filled later by onVideoUploadResult and onCoverUploadResult.
     */
    public final void uploadVideo(String videoPath) {
        if (DrabelorConfig.isHandleNetError() && !NetworkUtils.isNetworkConnected(context)) {
            if (callback != null) {
                callback.onExportDone(this);
            }
            postExportFail(-9993, "net error", "");
            return;
        }
        TLog.loge("Drabelor", "TpMediaExport", "video upload start " + videoPath);
        exportResult = new VideoInfo2();
        disposable = DataService.newInstance().sendVideo(videoPath, bizCode , new UploadObserver<Integer>() {
            @Override
            public void onNext(Integer percent) {
                // The uploader reports -1 for a network failure, which is posted as -9993.
                if (percent == -1) {
                    postExportFail(-9993, "net error","");
                } else {
                    // The video takes 0–90 of the bar: for example, 50% uploaded becomes 45. A
                    // value equal to the last one posted is not posted again.
                    percent = (int) (percent * 0.9F);
                    if (percent == uploadProgress) {
                        return;
                    }
                    uploadProgress = percent;
                    // Posted so that failListener receives progress on the UI thread.
                    UiThreadPoster.post(()->postProgress());
                }
            }

            // A thrown upload error finishes the task with -9996 and does not go through the retry
            // logic in onExportError.
            @Override
            public void onError(Throwable throwable) {
                if (callback != null) {
                    callback.onExportDone(TpMediaExport.this);
                }
                TLog.loge("Drabelor", "TpMediaExport", "video upload error = " + throwable.getMessage());
                postExportFail(-9996, "", throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            private void postProgress() {
                failListener.onExportProgress(filePath, uploadProgress);
            }
        }).subscribe((r,v)->onVideoUploadResult(videoPath,r,v));
    }

    /**
     * Second step of the two-step path, reached from onVideoUploadResult. It replaces disposable,
     * so a cancel stops the cover request.
     */
    public final void uploadCover() {
        disposable = DataService.newInstance().sendImage(coverPath, bizKey, new UploadObserver<Integer>() {
            @Override
            public void onNext(Integer percent) {
                if (percent == -1) {
                    postExportFail(-9993, "net error","");
                } else {
                    // The cover fills 90–100 of the bar: for example, 50% becomes 95.
                    percent = (int) (percent * 0.1F) + 90;
                    if (percent == uploadProgress) {
                        return;
                    }

                    uploadProgress = percent;
                    UiThreadPoster.post(()->postProgress());
                }
            }

            // Cover send errors reuse -9996, the video error code, rather than -9998.
            @Override
            public void onError(Throwable throwable) {
                TLog.loge("Drabelor", "TpMediaExport", "video upload error = " + throwable.getMessage());
                if (callback != null) {
                    callback.onExportDone(TpMediaExport.this);
                }
                postExportFail(-9996, "", throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onSubscribe(Disposable d) {

            }

            private void postProgress() {
                failListener.onExportProgress(filePath, uploadProgress);
            }
        }).subscribe((r,t)->onCoverUploadResult(r,t));
    }



    /**
     * Entry point after setExportParams. When validateParams returns true the method only logs and
     * returns, with no listener call. Otherwise it stamps the start time and clears exportStarted,
     * the cancel flag checked after compression. It then either compresses or uploads the source
     * directly.
     */
    @Override
    public void export() {
        TLog.loge("Drabelor", "TpMediaExport", "video export start");
        if (validateParams()) {
            TLog.loge("Drabelor", "TpMediaExport", "export fail, input params is invalid");
            return;
        }
        TLog.loge("Drabelor", "TpMediaExport", "video export start, path = " + filePath + ", fileSize = " + (new File(filePath).length()));
        exportStartTime = System.currentTimeMillis();
        exportStarted = false;
        if (needCompress()) {
            startCompress();
        } else {
            // Called here only for its side effect of setting videoWidth and videoHeight, which
            // the upload results and stats use.
            computeExportSize();
            submitUpload(filePath);
        }
    }

    /**
     * Chooses the compressor by config. The Marvel path needs videoInfo loaded first for fps and
     * duration; the Drabelor editor path needs its native library.
     */
    public final void startCompress() {
        if (DrabelorConfig.useMarvelExport()) {
            TLog.loge("Drabelor", "TpMediaExport", "video compress start by marvel ");
            loadVideoInfo();
            compressByMarvel();
        } else {
            // The Drabelor path needs its native library. Without it the task fails with -9994 and
            // no upload is tried.
            if (CompressLoader.initialize()) {
                TLog.loge("Drabelor", "TpMediaExport", "video compress start by drabelor ");
                compressByDrabelor();
            } else {
                Log.e("TpMediaExport","compress fail ,so is not ready");
                TLog.loge("Drabelor", "TpMediaExport", "compress fail ,so is not ready");
                if (failListener != null){
                    UiThreadPoster.post(()->reportSoLoadFail());
                }
            }
        }
    }

    /**
     * Builds an editor project with the source added as a video track at time 0, sizes it with
     * computeExportSize and trims it when a start time is given, then exports it with
     * VideoExporter. Its callbacks pass through the static helpers to onCompressProgress,
     * onCompressSucceed and onCompressFail, with isDrabelor true.
     */
    public final void compressByDrabelor(){

        // Captured so the merge stats can report how long compression took.
        final long startTime = System.currentTimeMillis();
        MediaFactory sessionFactory = SessionFactory.bootstrap(context, new Intent(), null);
        SessionClient sessionClient = sessionFactory.createSessionClient();
        Project project = sessionClient.getProject();
        ProjectCompat.addVideoTrack(project, filePath, 0f);
        Pair<Integer, Integer> size = computeExportSize();
        project.getDocument().setCanvasSize(size.first, size.second);
        sessionClient.setBizInfo(new HashMap<>());
        if (extraParams != null && extraParams.containsKey("VIDEO_START_TIME")){
            setVideoCutTime(project);
        }

        VideoExporter videoExporter = new VideoExporter(context, new VideoMergeCallback() {
            @Override
            public void onComplete(String path) {
                callCompressSucceed(TpMediaExport.this ,path ,startTime);
            }

            @Override
            public void onError(Exception e) {
                callCompressFail(TpMediaExport.this, true, e, startTime);
            }

            @Override
            public void onProgress(float v) {
                callCompressProgress(TpMediaExport.this ,v);
            }
        });
        videoExporter.start(sessionFactory, sessionClient, new File(OutputPaths.getVideoOutputPath(context, filePath.hashCode())), true, DrabelorConfig.getExportMaxBitRate());

    }

    /**
     * Compresses with Marvel to H.264 at the size from computeExportSize. Both callers run
     * loadVideoInfo first, because fps and duration are read from videoInfo here.
     */
    public final void compressByMarvel() {
        final long startTime = System.currentTimeMillis();
        // Without a trim the range stays 0 to -1.
        long startTimeValue = 0;
        long endTimeValue = -1;
        if (extraParams != null && extraParams.containsKey("VIDEO_START_TIME")){
            startTimeValue = (long)extraParams.get("VIDEO_START_TIME");
            // VIDEO_END_TIME is added to the start, so it is taken as a length: a start of 2000
            // and an end value of 5000 give an end time of 7000. The casts expect Long values.
            endTimeValue = (long)extraParams.get("VIDEO_END_TIME") + startTimeValue;
        }
        String outputPath = OutputPaths.getVideoOutputPath(context, filePath.hashCode());
        Pair<Integer, Integer> convertSize = computeExportSize();
        // The bit rate depends on the output pixel count, the source fps raised to at least 30,
        // and the duration. For a 720x1280 output from a 24 fps source, the inputs are 921600
        // pixels and 30.
        int bitrate = VideoBitrate.getMarvelVideoBitrate(convertSize.first * convertSize.second, Math.max(videoInfo.fps, 30), videoInfo.duration);
        TLog.loge("Drabelor", "TpMediaExport", "compress input width = " + convertSize.first
                + ", height = " + convertSize.second + ", fps = " + videoInfo.fps + ",bitrate = " + bitrate + ",time = " + videoInfo.duration);
        // The encoder gets the source fps as it is, unlike the raised value given to the bit rate.
        ExportParams params = new ExportParams.Builder().setInputPath(filePath)
                .setWidth(convertSize.first).setHeight(convertSize.second)
                .setVideoFps(videoInfo.fps).setVideoBps(bitrate)
                .setStartTime(startTimeValue).setEndTime(endTimeValue)
                .setOutputVideoFormat(VideoEncodeFormat.H264)
                .setOutPutPath(outputPath).build();
        MarvelExporter marvelExporter = new MarvelExporter();
        marvelExporter.export(context, params, new ExportMonitor() {

        });

    }


    /**
     * The path may be the source or the compressed output; a non-empty publishBizCode routes it to
     * the combined submit call.
     */
    public final void submitUpload(String filePath) {
        if (TextUtils.isEmpty(publishBizCode)) {
            uploadVideo(filePath);
        } else {
            uploadVideoWithCover(filePath);
        }
    }

    /**
     * Publish path. It makes sure a local image cover exists, records the modification times of
     * both files, and then submits the video and cover in one DataService call whose final result
     * goes to onUploadResult. Errors from either observer and from the final result pass through
     * onExportError, so they may trigger a retry.
     */
    public final void uploadVideoWithCover(String filePath) {
        // A missing cover, or one without a .jpg, .png or .jpeg suffix, is replaced by a frame
        // from the video. isEmpty is tested first, so isImageCover never sees null here.
        if (TextUtils.isEmpty(coverPath) || !isImageCover()) {
            coverPath = generateCover(filePath);
        }
        if (TextUtils.isEmpty(coverPath)) {
            TLog.loge("Drabelor", "TpMediaExport", "video cover is empty");
            onExportError(filePath ,-9990, null);
            return;
        }
        // Compared again in buildStatParams to tell which file changed when the server reports a
        // file-modified error.
        videoLastModified =  new File(filePath).lastModified();
        coverLastModified = new File(coverPath).lastModified();
        TLog.loge("Drabelor", "TpMediaExport", "video upload start " + filePath
                + ", videoLastModifyTime = " + videoLastModified
                + ", coverLastModifyTime = " + coverLastModified);
            UploadObserver<Integer> uploadObserverCover = new UploadObserver<Integer>(){
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Integer percent) {

                }

                @Override
                public void onError(Throwable throwable) {
                    TLog.loge("Drabelor", "TpMediaExport", "video cover upload error = " + throwable.getMessage());
                    if (callback != null) {
                        callback.onExportDone(TpMediaExport.this);
                    }
                    onExportError(filePath ,-9991, throwable);
                }


                @Override
                public void onComplete() {
                    // Only sets the flag that adds 5 to later video progress; cover progress
                    // itself is never shown.
                    coverUploaded = true;
                    TLog.loge("Drabelor", "TpMediaExport", "video cover upload success");
                }
            };
            UploadObserver<Integer> uploadObserverVideo = new UploadObserver<Integer>(){
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Integer percent) {
                    // Compressed uploads map to 70–90, after the 0–70 compression band, and others
                    // map to 0–95; a finished cover adds 5. For example, 50% after compression
                    // gives 80, or 85 once the cover is done, and 100% uncompressed gives 95, or
                    // 100.
                    int observe1;
                    if (compressed) {
                        observe1 = (int) (percent * 0.2F) + 70;
                    } else {
                        observe1 = (int) (percent * 0.95F);
                    }

                    if (coverUploaded) {
                        observe1 = observe1 + 5;
                    }
                    if (observe1 == uploadProgress) {
                        return;
                    }
                    uploadProgress = observe1;

                    // Logs only at multiples of ten of the raw percent, to keep the log short.
                    if (percent % 10 == 0) {
                        TLog.loge("Drabelor", "TpMediaExport", "video upload progress = " + percent + ", path = " + filePath);
                    }
                    UiThreadPoster.post(()->postProgress());
                }

                @Override
                public void onError(Throwable throwable) {
                    if (callback != null) {
                        callback.onExportDone(TpMediaExport.this);
                    }
                    TLog.loge("Drabelor", "TpMediaExport", "video upload error = " + throwable.getMessage());
                    onExportError(filePath ,-9996, throwable);
                }

                @Override
                public void onComplete() {

                }

                private void postProgress() {
                    failListener.onExportProgress(TpMediaExport.this.filePath, uploadProgress);
                }
            };
            // The two observers report per-file progress and errors, and the subscribe lambda
            // receives the combined VideoInfo2 or a throwable.
            disposable = DataService.newInstance().submitVideo(submitToken, filePath, coverPath, bizCode, bizKey, publishBizCode,
                    uploadObserverVideo, uploadObserverCover, null).subscribe(((r,v)-> onUploadResult(filePath ,r,v)));


    }

    /**
     * Central failure handler for the publish path and for failed compressions. It converts the
     * code and throwable into an UploadError, stores it as lastError and builds stats. The retry
     * branch runs only while compressEnabled is false and the optimisation is on, and
     * shouldRetryExport is called only then, so its side effects, such as replacing coverPath,
     * happen only in that case.
     */
    public final void onExportError(String path, int errorCode, Throwable throwable) {
        if (throwable instanceof UploaderTaskException) {
            UploadTask task = ((UploaderTaskException) throwable).task;
            if (task != null && task.getMetaInfo() != null) {
                TLog.loge("Drabelor", "TpMediaExport", "video upload fail , task Info = " + task.getMetaInfo().get("trackId"));
            }
        }
        UploadError uploadError = UploadError.convert(errorCode, throwable);
        lastError = uploadError;
        Map<String, String> params = buildStatParams(path ,errorCode,uploadError);
        if (!compressEnabled && DrabelorConfig.isOpenVideoUploadOptimize() && shouldRetryExport(errorCode ,uploadError)) {
            // Marks the task as retried so that a second failure takes the report branch; is_retry
            // then reads 1.
            compressEnabled = true;
            TLog.loge("Drabelor", "TpMediaExport","retry, error = "+uploadError.toString());
            // Resubmits the file that failed, which may be the compressed output.
            submitUpload(path);
            DrabeLorStat.custom("TpMediaExport", "video_fail_retry", params);
        } else {
            // The size in the failure stat is that of the source file, even when path is the
            // compressed output.
            DrabeLorStat.statMediaExportFail(bizType,sceneCode,bizCode, "video",
                    uploadError.errCode,
                    uploadError.errSubCode,
                    uploadError.errMsg,
                    System.currentTimeMillis() - exportStartTime,
                    new File(filePath).length(),
                    videoWidth,
                    videoHeight,
                    params);
            // The listener gets the original code, with the converted sub code and message joined
            // by a bar.
            postExportFail(errorCode,"",uploadError.errSubCode+"|"+uploadError.errMsg);
        }
    }

    /**
     * Builds the stats for a failure. origin_path is added only when the failing path differs from
     * filePath, which is when the compressed output was uploaded. Not-exist errors add file
     * existence; file-modified errors add the current and recorded times as "current_recorded".
     */
    public final Map<String, String> buildStatParams(String path ,int errorCode ,UploadError uploadError){
        Map<String, String> params = new HashMap<>();

        params.put("tp_error_code", String.valueOf(errorCode));
        params.put("video_path", path);

        if (!TextUtils.equals(path,filePath)) {
            params.put("origin_path",filePath);
        }
        params.put("cover_path", coverPath);
        params.put("optimize_enable", DrabelorConfig.isOpenVideoUploadOptimize() ? "1" : "0");
        params.put("is_retry", compressEnabled ? "1" : "0");
        params.put("error_code", uploadError.errCode);
        params.put("error_subcode", uploadError.errSubCode);
        params.put("error_msg", uploadError.errMsg);
        if (ExportErrors.isFileNotExist(uploadError)) {
            params.put("cover_exist",FileUtils2.isExist(coverPath) ? "1" : "0");
            params.put("video_exist",FileUtils2.isExist(filePath) ?  "1" : "0");
        } else if(ExportErrors.isFileModified(uploadError)){
            // The cover is checked first, so when both files changed only the cover change is
            // logged.
            if (new File(coverPath).lastModified() != coverLastModified){
                TLog.loge("Drabelor", "TpMediaExport", "cover modify!!!");
            } else if (new File(path).lastModified() != videoLastModified){
                TLog.loge("Drabelor", "TpMediaExport", "video modify!!!");
            }
            params.put("cover_modify",new File(coverPath).lastModified() + "_" + coverLastModified);
            params.put("video_modify",new File(path).lastModified() + "_" + videoLastModified);

        }
        return params;
    }

    /**
     * The success stats mark whether this was a retry and, when an earlier attempt failed, carry
     * that error. It then posts reportExportSucceed with the server result.
     */
    public final void onPublishSuccess(VideoInfo2 videoInfoResult) {
        Map<String, String> params = new HashMap<>();
        params.put("optimize_enable", DrabelorConfig.isOpenVideoUploadOptimize() ? "1" : "0");
        params.put("is_retry", !compressEnabled ? "0" : "1");
        params.put("video_path", filePath);

        if (lastError != null){
            params.put("last_error_code", lastError.errCode);
            params.put("last_error_sub_code", lastError.errSubCode);
            params.put("last_error_msg", lastError.errMsg);
        }
        DrabeLorStat.statMediaExportSuccess(bizType,sceneCode,bizCode, "video",
                new File(filePath).length(), System.currentTimeMillis() - exportStartTime, videoWidth, videoHeight, params);
        UiThreadPoster.post(()->reportExportSucceed(videoInfoResult));

    }

    /**
     * Sets videoWidth and videoHeight to the displayed size and returns the target export size for
     * that aspect ratio. The dimensions come from videoInfo when it has positive values, and
     * otherwise from the file's MediaFormat, falling back to 720x1280 if reading fails. A rotation
     * of 90 or 270 swaps width and height.
     */
    public final Pair<Integer,Integer> computeExportSize(){
        MediaFormat format = null;
        int rotation = 0;
        if (videoInfo != null && videoInfo.width > 0 && videoInfo.height > 0) {
                // For example, a 1920x1080 stream with rotation 90 becomes 1080x1920, a ratio of
                // 0.5625.
                if (videoInfo.rotation % 180 != 0) {
                    videoWidth = videoInfo.height;
                    videoHeight = videoInfo.width;
                } else {
                    videoWidth = videoInfo.width;
                    videoHeight = videoInfo.height;
                }

        }else {
            try {
                format = VideoMetadata.getMediaFormat(filePath);

                // If this read throws, format is already set, so the size still comes from the
                // file and rotation stays 0.
                rotation = format.getInteger(MediaFormat.KEY_ROTATION);
            } catch (Throwable e1) {
                TLog.loge("Drabelor", "TpMediaExport", "get video size error " + e1.getMessage());
            }
            videoWidth = format != null ? format.getInteger(MediaFormat.KEY_WIDTH) : 720;
            videoHeight = format != null ? format.getInteger(MediaFormat.KEY_HEIGHT) : 1280;
            if (rotation % 180 != 0) {
                int r = videoWidth;
                videoWidth = videoHeight;
                videoHeight = r;
            }

        }
        float showRatio = videoWidth * 1.0f / videoHeight;
        int size = 720;
        // The size is 1080 only when 1080 output is allowed and both sides exceed 1080: 1920x1080
        // stays at 720, while 3840x2160 gets 1080.
        if ((DrabelorConfig.isExportVideoEnable1080() || maxResolution >= 1080)) {
            if (videoWidth > 1080 && videoHeight > 1080) {
                size = 1080;
            }
        }
        Pair<Integer, Integer> integerIntegerPair = ExportSettings.getExportSize(showRatio, size);
        return integerIntegerPair;
    }

    /**
     * Loads only while videoInfo is null, so a successful load is reused by later calls.
     */
    public final void loadVideoInfo() {
        if (videoInfo == null){
            videoInfo = VideoInfoUtils.getSimpleVideoInfo(filePath);
        }
    }

    /**
     * H.265 is detected by comparing the encoder mime type with "video/hevc".
     */
    public final boolean isH265Video() {
        loadVideoInfo();
        return videoInfo != null &&
                TextUtils.equals(MediaFormat.MIMETYPE_VIDEO_HEVC , videoInfo.videoEncode);
    }


    /**
     * The suffix check is case-sensitive, so ".JPG" counts as not an image and the cover is
     * regenerated.
     */
    public final boolean isImageCover() {
        return coverPath.endsWith(".jpg") || coverPath.endsWith(".png") || coverPath.endsWith(".jpeg");
    }


    /**
     * Any of three conditions forces compression: the source is larger than maxFileSize bytes, a
     * trim start time is given, or H.265 compression is enabled and the source is HEVC. An empty
     * filePath skips the size test.
     */
    public boolean needCompress() {
        if (!TextUtils.isEmpty(filePath) && new File(filePath).length() > maxFileSize) {
            TLog.loge("Drabelor", "TpMediaExport", "video compress , because it is over size");
            return  true;
        }
        if (extraParams != null && (extraParams.containsKey("VIDEO_START_TIME"))){
            return true;
        }
        if (DrabelorConfig.isVideoEnable265Compress() && isH265Video()) {
            TLog.loge("Drabelor", "TpMediaExport", "video compress , because it is H265 ");
            return  true;
        }
        return false;
    }


    /**
     * Decides whether onExportError resubmits, and may replace coverPath while doing so. Image
     * re-export errors get a cover rewritten by overrideImage, and connect and file-modified
     * errors retry as they are. For a missing file it retries when the video exists and a cover
     * exists or can be regenerated, and gives up when the video is gone. Errors that match none of
     * these also return true.
     */
    public final boolean shouldRetryExport(int errorCode ,UploadError uploadError) {
        if (ExportErrors.isReExportImage(uploadError.errMsg)) {
            String newCoverPath = ExportErrors.overrideImage(context, coverPath, maxFileSize);
            TLog.loge("Drabelor", "TpMediaExport", "cover export again ,path = " + newCoverPath);
            if (!TextUtils.isEmpty(newCoverPath)) {
                coverPath = newCoverPath;
                return true;
            } else {
                reportCoverGenerateFail();
            }
        } else if (ExportErrors.isConnectError(uploadError)) {
            return true;
        } else if (ExportErrors.isFileModified(uploadError)) {
            return true;
        } else if (ExportErrors.isFileNotExist(uploadError)) {
            if (FileUtils2.isExist(filePath)) {
                if (!FileUtils2.isExist(coverPath)) {
                    coverPath = generateCover(filePath);
                    if (FileUtils2.isExist(coverPath)) {
                        return true;
                    } else {
                        reportCoverGenerateFail();
                        return false;
                    }
                } else {
                    return true;
                }
            }else {
                DrabeLorStat.custom("TpMediaExport", "file_not_exist", null);
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the errorCode and errorMessage left by the last failed generateCover.
     */
    public final void reportCoverGenerateFail() {
        Map<String, String> params = new HashMap<>();
        params.put("error_code", String.valueOf(errorCode));
        params.put("error_msg", errorMessage);
        DrabeLorStat.custom("TpMediaExport", "file_not_exist_generate_fail", params);

    }

    /**
     * Compression fills 0–70 of the bar: a progress of 0.5 becomes 35. A value equal to the last
     * one posted is skipped.
     */
    public final void onCompressProgress(float progress) {
        int compressProgress = (int) (progress * 70f);
        if (compressProgress == uploadProgress) {
            return;
        }
        uploadProgress = compressProgress;
        UiThreadPoster.post(()->reportExportProgress(compressProgress));
    }


    private void reportExportProgress(int progress){
        failListener.onExportProgress(filePath, progress);
    }



    /**
     * cancel sets exportStarted, so a compression that finishes after a cancel reports
     * onExportCancel instead of uploading. Otherwise the compressed file is uploaded, and
     * compressed is set so that progress continues from 70.
     */
    public final void onCompressSucceed(String path ,long startTime) {
        DrabeLorStat.statVideoMergeSuccess(bizType,sceneCode, System.currentTimeMillis() - startTime);
        TLog.loge("Drabelor", "TpMediaExport", "compress succeed, path = " + path);

        if (exportStarted){
            UiThreadPoster.post(()->reportExportCancel());
        } else {
            compressed = true;
            submitUpload(path);
        }

    }

    private void reportExportCancel(){
        failListener.onExportCancel(filePath);
    }

    /**
     * isDrabelor is true for the editor pipeline. Its first failure falls back to compressByMarvel
     * when the upload optimisation is on, and a repeat failure from that pipeline is ignored. In
     * other cases the source is uploaded unchanged if it is under maxFileSize, and otherwise the
     * task fails with -9997.
     */
    public final void onCompressFail(boolean isDrabelor ,Exception e,long startTime) {
        // This local string shadows the errorCode field; a MediaPipelineException supplies its own
        // code and message for the stats.
        String errorCode = String.valueOf(-9997);
        String msg = e.getMessage();
        if (e instanceof MediaPipelineException) {
            errorCode = String.valueOf(((MediaPipelineException) e).getCode());
            msg = ((MediaPipelineException) e).getMessage();
        }
        TLog.loge("Drabelor", "TpMediaExport", "video compress error " + errorCode + "|" + msg+", isDrabelor = "+isDrabelor);

        // Editor-pipeline failures after the first are dropped here, before any stats or fallback.
        if (isDrabelor && drabelorCompressFailed){
            return;
        }
        DrabeLorStat.statVideoMergeFail(bizType,sceneCode, errorCode ,msg,System.currentTimeMillis() - startTime);
        if (!drabelorCompressFailed && isDrabelor){
            drabelorCompressFailed = true;
        }
        if (DrabelorConfig.isOpenVideoUploadOptimize() && isDrabelor) {
            TLog.loge("Drabelor", "TpMediaExport", "video compress by marvel ");
            loadVideoInfo();
            compressByMarvel();
        } else {
            // The comparison is strict, so a source exactly maxFileSize bytes long ends in -9997.
            if (new File(filePath).length() < maxFileSize) {
                TLog.loge("Drabelor", "TpMediaExport", "video upload use origin Path " + filePath);
                submitUpload(filePath);
            } else {
                if (callback != null) {
                    callback.onExportDone(this);
                }
                onExportError(filePath ,-9997, e);
            }
        }

    }

    /**
     * Posted by startCompress when the native library fails to load.
     */
    private void reportSoLoadFail(){
        failListener.onExportFail(filePath, -9994, "video compress fail", "so load fail");

    }

    /**
     * Static relays that the VideoExporter callbacks use to reach the instance methods.
     */
    private static void callCompressProgress(TpMediaExport tpMediaExport ,float progress ){
        tpMediaExport.onCompressProgress(progress);
    }
    private static void callCompressSucceed(TpMediaExport tpMediaExport ,String path ,long startTime){
        tpMediaExport.onCompressSucceed(path ,startTime);
    }
    private static void callCompressFail(TpMediaExport tpMediaExport ,boolean isDrabelor ,Exception e,long startTime){
        tpMediaExport.onCompressFail(isDrabelor,e,startTime);
    }


    /**
     * Applies the trim to the video track group using the raw start and end values. A value that
     * is not a Long becomes 0, and any exception is only logged, after which compression goes
     * ahead.
     */
    public final void setVideoCutTime(Project project) {
        try {
            long startTime = extraParams.get("VIDEO_START_TIME") instanceof Long ?  (long)extraParams.get("VIDEO_START_TIME") : 0;
            long endTime = extraParams.get("VIDEO_END_TIME") instanceof Long ?  (long)extraParams.get("VIDEO_END_TIME") : 0;
            TrackGroup trackGroup = ProjectCompat.getVideoTrackGroup(project);
            ProjectCompat.setVideoTimeRangeUs(project.getDocument(), trackGroup, 0, startTime, endTime);

        } catch (Exception e) {
            TLog.loge("Drabelor", "TpMediaExport", "setVideCutTime error " + e.getMessage());
        }
    }

    /**
     * Posts the failure to failListener on the UI thread.
     */
    public final void postExportFail(int errorCode , String errorMsg ,String errorSubMsg){
        UiThreadPoster.post(()->reportExportFail(errorCode , errorMsg , errorSubMsg));
    }

    private void reportExportFail(int errorCode , String errorMsg ,String errorSubMsg){
        failListener.onExportFail(filePath, errorCode, errorMsg, errorSubMsg);
    }


    /**
     * Disposes only the request held in disposable, which is the most recent one started. It then
     * sets exportStarted so that a later compression success reports a cancel instead of
     * uploading, and tells the callback the task is done at once.
     */
    @Override
    public void cancel() {
        TLog.loge("Drabelor", "TpMediaExport", "video upload cancel ");

        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        exportStarted = true;
        if (callback != null){
            callback.onExportDone(this);
        }
    }


    /**
     * Must run before export. localPath becomes filePath, bizcode the inherited bizCode and
     * listener the failListener; publishBiz selects the upload path, and exportParams supplies the
     * optional trim times.
     */
    public void setExportParams(Context context, String submitToken, String coverPath, String localPath, int maxFileSize, String bizKey, String bizcode, String publishBiz, Map<String, Object> exportParams, ExportListener listener) {
        this.context = context;
        this.filePath  = localPath;
        this.bizCode = bizcode;
        this.failListener = listener;
        this.submitToken = submitToken;
        this.coverPath = coverPath;
        this.bizKey = bizKey;
        this.maxFileSize = maxFileSize;
        this.publishBizCode = publishBiz;
        this.extraParams = exportParams;
        TLog.loge("Drabelor", "TpMediaExport", "mPublishBizCode = " + publishBizCode);

    }
}
