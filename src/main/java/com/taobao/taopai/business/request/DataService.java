/*
 * Uploads a video and its cover image, then submits the uploaded file id to the video submit API;
 * it also wraps the music URL lookup and video save requests. Network calls are built with
 * RequestBuilder and uploads with UploadManager tasks, and each is returned as a BitmapFuture that
 * starts its work when subscribed. In submitVideo the two uploads are zipped, submitUploadedVideo
 * turns their results into SubmitVideoParams, and fillContentId copies the returned id into the
 * VideoInfo2 that callers receive. A shared instance can be installed with setInstance, and
 * newInstance returns it.
 */
package com.taobao.taopai.business.request;

import io.reactivex.Observer;
import io.reactivex.SingleEmitter;
import reactive.BitmapFuture;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.taobao.tao.log.TLog;
import com.taobao.taopai.business.module.upload.UploadBizResult;
import com.taobao.taopai.business.music.request.url.MusicUrlModel;
import com.taobao.taopai.business.music2.request.url.TPMusicUrlParams;
import com.taobao.taopai.business.request.share.SubmitRelationshipParams;
import com.taobao.taopai.business.request.share.SubmitVideoParams;
import com.taobao.taopai.business.request.share.SubmitVideoResult;
import com.taobao.taopai.business.request.share.VideoRelationshipModel;
import com.taobao.taopai.business.request.share.VideoSaveResult;
import com.taobao.taopai.business.share.model.ShareVideoInfo;

import io.reactivex.functions.Function;

import javax.inject.Inject;

import video.model.VideoInfo2;

import uploader.ExportResult;
import uploader.UploadManager;
import uploader.UploadManagerFactory;

import upload.AppVersionStore;
import upload.UploadTaskListener;

import mtopsdk.mtop.domain.MethodEnum;

/**
 * Request facade for uploads, video submission, music lookup and video save; each call returns a
 * new BitmapFuture built from RequestBuilder or an upload task.
 */
public class DataService {
    /**
     * Default upload biz type, used by the two-argument sendImage.
     */
    public static final String BIZ_CODE_UPLOAD_IMAGE = "m_tb_svideo_preimg";

    /**
     * Shared instance that newInstance returns when set; only setInstance assigns it.
     */
    public static DataService instance;

    /**
     * Returns the installed instance, or a new DataService on each call when none is set; the new
     * object is not stored.
     */
    public static DataService newInstance(){
        if (instance != null){
            return instance;
        }

        return new DataService();
    }

    /**
     * The context is not used; the result is the same as newInstance().
     */
    public static DataService newInstance(Context context) {
        return newInstance();
    }

    /**
     * Copies the submit API's data.model into contentId when the response passes
     * isInvalidSubmitResult. Otherwise it logs the response and throws NullPointerException, which
     * fails the mapped future in submitUploadedVideo. Returns the same VideoInfo2 object it was
     * given.
     */
    private VideoInfo2 fillContentId(VideoInfo2 videoInfo2, Response<SubmitVideoResult> submitResult) throws Exception {
        if (isInvalidSubmitResult(submitResult)){
            Log.e("TpMedia-Send", "mtop repsonse error = " + (submitResult != null ? JSON.toJSONString(submitResult) : "submitResult is null"));
            throw new NullPointerException("submitResult data is null");
        } else {
            TLog.logi("TpMedia-Send", "mtop repsonse success = " + JSON.toJSONString(submitResult));
        }

        videoInfo2.contentId = submitResult.data.model;
        return videoInfo2;
    }

    /**
     * Checks the response, then its data, then data.model, logs which one is null and returns true
     * at the first null. Returns false only when all three are present.
     */
    public final boolean isInvalidSubmitResult(Response<SubmitVideoResult> submitResult) {
        if (submitResult == null){
            Log.e("TpMedia-Send", "error 1: submitResult == null");
            return true;
        } else if (submitResult.data == null){
            Log.e("TpMedia-Send", "error 2: submitResult data == null " + JSON.toJSONString(submitResult));
            return true;
        } else if (submitResult.data.model == null){
            Log.e("TpMedia-Send", "error 3: submitResult data.model == null " + JSON.toJSONString(submitResult));
            return true;
        }

        return false;
    }

    /**
     * Identity function, used with flatMap in submitVideo to unwrap the future that the zip
     * combiner returns.
     */
    public static BitmapFuture passThrough(BitmapFuture result) throws Exception {
        return result;
    }

    /**
     * Builds the submit request from both upload results. The video's file id is parsed from its
     * JSON biz result, and the image URL serves both as the poster in VideoInfo2 and as the
     * snapshot in the params. The optional converter receives the future of the filled VideoInfo2
     * and may replace it; without one, that future is returned unchanged.
     */
    private BitmapFuture submitUploadedVideo(
            final String title,
            final String bizCode,
            @Nullable Function<BitmapFuture<VideoInfo2>, ? extends BitmapFuture<VideoInfo2>> converter,
            ExportResult videoResult,
            ExportResult imageResult
    ) throws Exception {
        // mediaCloudFileId feeds both videoFileId and the params' fileId, so both carry the same
        // id.
        UploadBizResult videoBizResult = JSON.parseObject(videoResult.getBizResult(), UploadBizResult.class);
        final VideoInfo2 videoInfo2 = new VideoInfo2();
        videoInfo2.posterImageUrl = imageResult.getFileUrl();
        videoInfo2.videoFileId = videoBizResult.mediaCloudFileId;
        videoInfo2.videoUrl = videoResult.getFileUrl();

        final SubmitVideoParams submitVideoParams = new SubmitVideoParams();
        submitVideoParams.snapshotUrl = imageResult.getFileUrl();
        submitVideoParams.title = title;
        submitVideoParams.bizCode = bizCode;
        submitVideoParams.fileId = videoBizResult.mediaCloudFileId;

        // The submit request and fillContentId run only when this future is subscribed; the
        // captured videoInfo2 is filled in place.
        BitmapFuture<VideoInfo2> submitResult = submitVideo(submitVideoParams)
                .map(submitResponse -> fillContentId(videoInfo2, submitResponse));

        return (converter != null) ? converter.apply(submitResult) : submitResult;
    }

    /**
     * Upload-then-submit entry: sends the video and the image, waits for both, then submits and
     * yields the VideoInfo2 with contentId set. The observers receive upload progress. bizCode
     * goes to the submit API, while the two upload biz codes go to the upload tasks.
     */
    public <T> BitmapFuture<VideoInfo2> submitVideo(
            final String title,
            final String videoPath,
            final String imagePath,
            String videoBizCode,
            String imageBizCode,
            final String bizCode,
            @Nullable Observer<Integer> videoObserver,
            @Nullable Observer<Integer> imageObserver,
            @Nullable Function<BitmapFuture<VideoInfo2>, ? extends BitmapFuture<VideoInfo2>> converter
    ) {
        BitmapFuture<ExportResult> uploadedVideo = sendVideo(videoPath, videoBizCode, videoObserver).cache();
        BitmapFuture<ExportResult> uploadedImage = sendImage(imagePath, imageBizCode, imageObserver).cache();

        // The combiner returns a future, so zip yields a future of a future; flatMap(passThrough)
        // subscribes to the inner one, so callers get the VideoInfo2 directly.
        return BitmapFuture.zip(uploadedVideo, uploadedImage, (videoResult, imageResult) -> submitUploadedVideo(title, bizCode, converter, videoResult, imageResult))
                .flatMap(DataService::passThrough);
    }

    /**
     * Looks up a music item's URL by id and source type; the params are sent as JSON and only the
     * response's data field is returned.
     */
    public BitmapFuture<MusicUrlModel> getMusicUrl(String musicId, int sourceType) {
        return new RequestBuilder<>(new TPMusicUrlParams(musicId, sourceType), MusicUrlResponse.class)
                .setTarget("mtop.alibaba.tspeditor.videomaterial.music.getByIdAndType", "1.0")
                .toSingle()
                .map(response -> response.data);
    }

    /**
     * Saves a published video. ShareVideoInfo fields are copied into a VideoRelationshipModel,
     * which is serialized to a JSON string and nested inside SubmitRelationshipParams;
     * RequestBuilder then serializes those params again, so the model reaches the API as a string
     * field. The call is a POST with ecode and session, and the future yields the response's data.
     */
    public BitmapFuture<VideoSaveResult> saveVideo(ShareVideoInfo videoInfo) {
        // noWeitao is set to the negation of publishWeitao.
        VideoRelationshipModel videoRelationshipModel = new VideoRelationshipModel.VideoRelationshipBuilder()
                .fileId(videoInfo.fileId)
                .videoUrl(videoInfo.fileUrl)
                .duration(videoInfo.mDuration)
                .cover(videoInfo.coverUrl)
                .title(videoInfo.mTitle)
                .content(videoInfo.mContent)
                .tags(videoInfo.mTags)
                .itemIds(videoInfo.itemIds)
                .aspect(videoInfo.getAspect())
                .extendParams(videoInfo.extendParams)
                .topic(new VideoRelationshipModel.TopicParam(videoInfo.topicBizId,videoInfo.topicBizType))
                .bizScene(videoInfo.bizScene)
                .rippleType(videoInfo.rippleType)
                .tagName(videoInfo.tagName)
                .noWeitao(!videoInfo.publishWeitao)
                .recommondIds(videoInfo.recommondIds)
                .cpcItemIds(videoInfo.cpcItemIds)
                .aiRecommend(videoInfo.aiRecommend)
                .setTemplateId(videoInfo.templateId)
                .setTopicId(videoInfo.topicId)
                .build();
        // These three fields are set on the built model directly and must be assigned before the
        // JSON serialization below to be sent.
        videoRelationshipModel.activityId = videoInfo.activityId;
        videoRelationshipModel.srcScene = videoInfo.srcScene;
        videoRelationshipModel.urlParams = videoInfo.urlParams;
        SubmitRelationshipParams params = new SubmitRelationshipParams(videoInfo.mBizType, videoInfo.fileId, JSON.toJSONString(videoRelationshipModel));
        return new RequestBuilder<>(params, VideoSaveResponse.class)
                .setTarget("mtop.media.item.video.save", "1.0")
                .useMethod(MethodEnum.POST)
                .withECode()
                .withSession()
                .toSingle()
                .map(response -> response.data);
    }

    public BitmapFuture<ExportResult> sendImage(String filePath, Observer<Integer> observer) {
        return sendImage(filePath, BIZ_CODE_UPLOAD_IMAGE, observer);
    }

    /**
     * Video upload task; type 0 is passed on to UploadTaskListener, while sendImage passes 1.
     */
    public BitmapFuture<ExportResult> sendVideo(String filePath, String biz, Observer<Integer> observer) {
        AppVersionStore task = AppVersionStore.newVideo()
                .setFilePath(filePath)
                .setBizType(biz)
                .get();
        return upload(task, observer, 0);
    }

    public BitmapFuture<ExportResult> sendImage(String filePath, String biz, Observer<Integer> observer) {
        AppVersionStore task = AppVersionStore.newImage()
                .setFilePath(filePath)
                .setBizType(biz)
                .get();
        return upload(task, observer, 1);
    }

    /**
     * Returns the whole Response rather than its data, so fillContentId can check data and
     * data.model itself.
     */
    public BitmapFuture<Response<SubmitVideoResult>> submitVideo(SubmitVideoParams params) {
        return new RequestBuilder<>(params, SubmitVideoResponse.class)
                .setTarget("mtop.taobao.content.publish.wireless.video.submit", "1.0")
                .useMethod(MethodEnum.POST)
                .withSession()
                .withECode()
                .toSingle();
    }

    /**
     * The UploadManager is fetched when upload is called, but the task starts only when the
     * returned future is subscribed and its emitter reaches startUploadTask.
     */
    public BitmapFuture<ExportResult> upload(AppVersionStore arguments, Observer<Integer> observer, int type) {
        UploadManager client = UploadManagerFactory.get();
        return BitmapFuture.create(context -> startUploadTask(client, arguments, observer, type, context));
    }

    /**
     * Starts the asynchronous upload. UploadTaskListener receives the emitter, the progress
     * observer and the type, so it is what completes the future and reports progress. new
     * Handler() binds to the calling thread's Looper, so this must run on a thread that has one.
     */
    public static void startUploadTask(
            UploadManager client,
            AppVersionStore arguments,
            Observer observer,
            int type,
            SingleEmitter context
    ) throws Exception {
        client.uploadAsync(arguments, new UploadTaskListener(client, arguments, context, observer, type), new Handler());
        TLog.loge("Drabelor", "TpMediaExport", "create upload task = " + arguments.toString());
    }

    /**
     * Installs the shared instance; passing null makes newInstance create new objects again.
     */
    public static void setInstance(DataService newInstance) {
        DataService.instance = newInstance;
    }

    /**
     * Concrete Response subclasses fix the generic argument, so RequestBuilder can pass a plain
     * Class to startRequest; a bare Response<T> carries no type argument at runtime.
     */
    public static class MusicUrlResponse extends Response<MusicUrlModel> {

    }

    public static class VideoSaveResponse extends Response<VideoSaveResult> {

    }

    public static class SubmitVideoResponse extends Response<SubmitVideoResult> {

    }

    /**
     * Injectable constructor; the class has no instance state.
     */
    @Inject
    public DataService() {}
}
