/*
 * Shows merge progress for a video project and decides what happens with the merged file. onCreate
 * starts VideoMergeExporter with this activity as callback, and onProgress, onComplete and onError
 * arrive from it. uploadVideo then routes the result to one of several paths: posting to the
 * content platform, a synchronous upload, cover generation and upload followed by handing a result
 * bundle to the controller or finishing the session, or returning to the edit page. Cover bitmaps
 * are produced on a thread-pool worker and control is posted back to the UI thread.
 * mDrabelorParams is shared state that these steps update with the video path, the cover path and
 * the cover CDN URL.
 */
package com.taobao.taopai.business;

import reactive.BitmapFuture;
import reactive.CompletableTask;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.marvel.Marvel;
import com.alibaba.marvel.java.OnFrameCallback;
import com.alibaba.marvel.toolbox.FrameParam;
import com.alibaba.marvel.toolbox.ToolBox;
import com.google.android.material.snackbar.Snackbar;
import com.taobao.tao.log.TLog;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.drabelor.business.common.ReturnType;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.module.upload.UploaderTaskException;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.request.DataServiceException;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.business.ut.UtActivityTracker;
import com.taobao.taopai.business.ut.UtImageTracker;
import com.taobao.taopai.business.ut.VideoMediaTracker;
import com.taobao.taopai.business.videomerge.VideoMergeCallback;
import com.taobao.taopai.business.videomerge.VideoMergeExporter;
import com.taobao.taopai.tracking.PublishTracking;
import com.taobao.tixel.api.session.SessionUsage;

import app.export2.ResultBundles;

import billing.ChargeReporter;
import callback.ResultConsumer;
import app.common.MediaUtils;
import app.common.DrabelorConfig;
import app.common.ToastUtil;
import project.compat.ProjectCompat;
import project.compat.VideoCoverPaths;
import marvel.MarvelConfig;
import content.ContentPlatformPublisher;
import app.controller.ControllerHolder;
import errors.ErrorCodes;
import image.ImageLoader2;
import io.reactivex.disposables.Disposable;
import app.layout2.ProgressOutlineDrawable;
import app.log.Logger;
import app.error.ErrorMessages;
import post.PostPayloadBuilder;
import app.tracking2.PublishTracker;
import drabelor.picker.UtStatHelper;
import media.cover.DrabeLorStat;
import ui.UiThreadPoster;
import uploader.ExportResult;
import app.util3.FileHelper;
import app.util3.ViewLayoutUtils;

import java.io.File;

import mtopsdk.mtop.domain.MtopResponse;

public class TPMergeVideoActivity extends BaseActivity implements VideoMergeCallback {

    /**
     * Both constants are compared with UploaderTaskException error info in isNetworkError to
     * choose the network-specific error message.
     */
    private static final String UPLAODER_ERROR_CONNECTION_NO_NETWORK = "0";
    private static final String UPLOADER_ERROR_CONNECTION = "100";
    private ProgressOutlineDrawable mProgressDrawable;
    /**
     * Set in uploadVideo. onKeyDown reads it to decide whether a back press also marks mHasBack
     * and drops the poster job.
     */
    private boolean mMergeComplete;
    /**
     * Set when the user backs out before the merge finishes, so a later uploadVideo call only
     * finishes the activity.
     */
    private boolean mHasBack;
    private VideoMergeExporter mVideoMergeExporter;
    private Disposable mPosterImageJob;
    /**
     * Non-null while a submission subscription is in flight. doError clears it, so retry can only
     * start after a failure.
     */
    private Disposable mSubmitVideoJob;
    /**
     * Kept so the retry action can resubscribe to the same cover-then-submit chain.
     */
    private BitmapFuture<ShareVideoInfo> mSubmitVideoAction;

    private ImageView mVideoCoverImg;
    private final static String TAG = "VideoExportActivity";

    private ShareVideoInfo shareVideoInfo;
    /**
     * Taken right before the exporter starts. Success and failure stats report the elapsed
     * milliseconds since then.
     */
    private long mStartTime;
    private PublishTracking mUploadTracker;


    private void checkIfNeedCharge() {
        // The extra defaults to false, so charging happens only when the caller explicitly marks
        // the launch as coming from the record page.
        if (getIntent().getBooleanExtra("from_record_page", false)) {
            ChargeReporter.chargeReport("video");
        }
    }

    /**
     * With syncUploadVideoCover set, the cover is uploaded first and a non-empty CDN URL is stored
     * in params. completeInternal runs on both success and error, so a failed upload never blocks
     * completion. Without the flag, completion happens at once.
     */
    private void checkIfNeedUploadCover(String coverPath, String videoPath) {
        if (mDrabelorParams.syncUploadVideoCover) {
            DataService.newInstance().sendImage(coverPath, null).subscribe(new ResultConsumer<ExportResult>() {
                @Override
                public void accept(ExportResult response) throws Exception {
                    String url = response.getFileUrl();
                    if (!TextUtils.isEmpty(url)) {
                        mDrabelorParams.coverImageCdnUrl = url;
                    }
                    completeInternal(videoPath);
                }
            }, new ResultConsumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Logger.e("DrabeLor", "error upload cover:" + throwable.toString());
                    completeInternal(videoPath);
                }
            });
        } else {
            completeInternal(videoPath);
        }
    }

    /**
     * Same flow as checkIfNeedUploadCover, but the upload carries a business tag, is recorded for
     * usage stats, and ends in newCompleteInternal.
     */
    private void checkIfNeedUploadCoverAndNext(File coverFile, String videoPath) {
        //cover upload
        if(mDrabelorParams.syncUploadVideoCover) {
            DataService dataService = DataService.newInstance();

            String tag;
            // TextUtils.isEmpty covers both null and "", so either case falls back to the default
            // image tag.
            if (TextUtils.isEmpty(mDrabelorParams.imgBizCode)) {
                tag = "m_tb_svideo_preimg";
            } else {
                tag = mDrabelorParams.imgBizCode;
            }
            //UT导出图片(默认图片业务)使用情况
            UtImageTracker.statImageUploadUsage(mDrabelorParams.bizScene, mDrabelorParams.bizLine, tag,
                    getClass().getSimpleName());
            dataService.sendImage(coverFile.getAbsolutePath(), tag, null).subscribe(new ResultConsumer<ExportResult>() {
                @Override
                public void accept(ExportResult response) throws Exception {
                    String url = response.getFileUrl();
                    if (!TextUtils.isEmpty(url)) {
                        mDrabelorParams.coverImageCdnUrl = url;
                    }
                    newCompleteInternal(videoPath);
                }
            }, new ResultConsumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    Logger.e("DrabeLor", "error upload cover:" + throwable.toString());
                    newCompleteInternal(videoPath);
                }
            });
        } else {
            newCompleteInternal(videoPath);
        }
    }

    /**
     * Finishes the session with a bundle holding params, session and merged video path, then
     * applies the charge check.
     */
    private void completeInternal(String videoPath) {
        ResultBundles.ResultBuilder builder = new ResultBundles.ResultBuilder();
        finishSession(builder.setProject(mDrabelorParams).setSession(session).setVideoPath(videoPath).get());
        checkIfNeedCharge();
    }

    private void doError(@NonNull Throwable error) {
        mSubmitVideoJob = null;

        // The snackbar stays until dismissed. Its retry action resubscribes to mSubmitVideoAction
        // through onPublishRetryClick.
        Snackbar.make(findViewById(IdRes2.tp_merge_root), getExceptionMessage(error), Snackbar.LENGTH_INDEFINITE
        ).setAction(StringIds.drabelor_publish_retry, this::onPublishRetryClick
        ).show();

        // The reported code combines the unified and the platform error code. A null error gives
        // an empty string.
        String errorCode = error != null ?
                String.valueOf(ErrorCodes.toUnifiedErrorCode(error) + ErrorCodes.getPlatformErrorCode(error)) : "";
        DrabeLorStat.statVideoMergeFail(mDrabelorParams.bizLine, mDrabelorParams.bizScene, errorCode,
                (System.currentTimeMillis() - mStartTime));
    }

    /**
     * The path is stored in params first, so it is recorded even when no share info was passed in.
     * In that case the method returns without finishing the activity.
     */
    private void doShareVideo(String videoPath) {
        mDrabelorParams.videoPath = videoPath;
        if (shareVideoInfo == null) {
            return;
        }
        shareVideoInfo.mLocalVideoPath = videoPath;
        //update duration
        shareVideoInfo.mDuration = (int)(MediaUtils.getVideoDuration(videoPath) * 1.0 / 1000);

        // The return page and returnValid are set before finish(), so they are already in place
        // while the activity finishes.
        mDrabelorParams.returnPage = ReturnType.EDIT;
        returnValid = true;
        finish();
    }

    private void generateVideoCover() {
        // A cover supplied by the caller is shown directly, and no poster job is started.
        if (!TextUtils.isEmpty(mDrabelorParams.coverImagePath)) {
            ImageLoader2.setImagePath(mVideoCoverImg, new File(mDrabelorParams.coverImagePath));
            return;
        }
        // The subscription is kept so onKeyDown can dispose it. The result arrives in
        // onPosterImageResult.
        mPosterImageJob = bootstrap.getPosterImage(session)
                .subscribe(this::onPosterImageResult);
    }
    /**
     * 调用Marvel转码封面
     */
    private void getCoverFromMarvel(String videoPath, String coverPath, int imgWidth, int imgHeight) {
        try {
            FrameParam frameParam = new FrameParam(videoPath);
            frameParam.imgHeight = imgHeight;
            frameParam.imgWidth = imgWidth;

            // The Marvel SDK is initialized on first use only, right before frame generation.
            if (!Marvel.isInit()) {
                Marvel.initSDK(this);
            }

            // Frame generation uses the requested width and height. Any Throwable is logged and
            // reported as a stat instead of propagating to the worker thread.
            ToolBox.generateVideoFrame(frameParam, new OnFrameCallback() {});
        } catch (Throwable t) {
            TLog.loge("Drabelor", TAG, "get cover error " + t.getMessage());
            UtStatHelper.statError("TP_Merge_Cover_Error", t.getMessage(), mDrabelorParams);
        }
    }

    /**
     * 获取异常提示信息
     * @param throwable 异常
     * @return 异常提示文字
     */
    @StringRes
    public static int getExceptionMessage(Throwable throwable) {
        // Returns a string resource id: the network message when isNetworkError matches, otherwise
        // the generic publish error.
        if (isNetworkError(throwable)) {
            return StringIds.drabelor_publish_error_network;
        }
        return StringIds.drabelor_publish_error;
    }
    private void getVideoCover(String videoPath, File file) {
        // On API 33 or later with Marvel ready, the frame comes from Marvel at project size.
        // Otherwise MediaUtils extracts a key frame and writes it to the file.
        if (Build.VERSION.SDK_INT >= 33
                && MarvelConfig.isMarvelReady()) {
            Project project = session.getProject();
            getCoverFromMarvel(videoPath, file.getAbsolutePath(),
                    project.getWidth(), project.getHeight());
        } else {
            MediaUtils.saveToFile(file, MediaUtils.getKeyFrame(videoPath, -1L, -1));
        }
    }

    @SuppressLint("StaticFieldLeak")
    private void goBack(final String videoPath) {
        // An existing cover path skips generation entirely. Otherwise the cover is extracted on a
        // worker thread, its path is stored in params, and the upload is posted back to the UI
        // thread.
        if (!TextUtils.isEmpty(mDrabelorParams.coverImagePath)) {
            checkIfNeedUploadCover(mDrabelorParams.coverImagePath, videoPath);

            return;
        }

        // The same project-derived cover path is used by newGoBack, onPosterImageResult and
        // postToContentPlatform, so these steps write to one file.
        final File coverFile = VideoCoverPaths.getVideoCoverPath(this, session.getProject(), false);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                getVideoCover(videoPath, coverFile);
                mDrabelorParams.coverImagePath = coverFile.getAbsolutePath();
                // Posting to the UI thread means the upload and the session finish start there,
                // not on the pool thread.
                UiThreadPoster.post(() -> uploadCover(coverFile, videoPath));
            }

            private void uploadCover(File file, String videoPath) {
               checkIfNeedUploadCover(file.getAbsolutePath(), videoPath);
            }
        });


    }

    /**
     * 判定是否为网络问题
     * @param throwable 异常信息
     * @return true to indicate network error
     */
    private static boolean isNetworkError(Throwable throwable) {
        // Only UploaderTaskException and DataServiceException can count as network errors. Any
        // other type, and null, fall through to false.
        if (throwable instanceof UploaderTaskException) {
            UploaderTaskException uploaderTaskException = (UploaderTaskException) throwable;
            if(uploaderTaskException.error != null) {
                if(UPLOADER_ERROR_CONNECTION.equals(uploaderTaskException.error.info)
                        || UPLAODER_ERROR_CONNECTION_NO_NETWORK.equals(uploaderTaskException.error.info)) {
                    return true;
                }
            }
        } else if (throwable instanceof DataServiceException) {
            MtopResponse error = ((DataServiceException) throwable).error;
            if(error != null) {
                if(error.isNetworkError()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike completeInternal, the result bundle goes to the controller's next() instead of
     * finishing the session here.
     */
    private void newCompleteInternal(String videoPath) {
        Bundle mergeResult = new ResultBundles.ResultBuilder().setProject(mDrabelorParams).setSession(session).setVideoPath(videoPath).get();
        ControllerHolder.getInstance(this).next(mergeResult);
        checkIfNeedCharge();
        // 是否保导出到系统相册
        if (mDrabelorParams.isExportToAlbum && !TextUtils.isEmpty(videoPath)) {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    FileHelper.createVideoInMediaStore(mContext, new File(videoPath));
                }
            });
        }
    }

    /**
     * Unlike goBack, the generated cover must exist and be non-empty before the flow continues.
     * Otherwise a toast is shown and newCompleteInternal is never reached.
     */
    private void newGoBack(final String videoPath) {
        if (!TextUtils.isEmpty(mDrabelorParams.coverImagePath)) {
            checkIfNeedUploadCoverAndNext(new File(mDrabelorParams.coverImagePath), videoPath);

            return;
        }

        final File coverFile = VideoCoverPaths.getVideoCoverPath(this, session.getProject(), false);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                getVideoCover(videoPath, coverFile);
                if(coverFile.exists() && coverFile.length() > 0) {
                    mDrabelorParams.coverImagePath = coverFile.getAbsolutePath();
                    UiThreadPoster.post(() ->uploadCover(coverFile, videoPath));
                } else {
                    UiThreadPoster.post(() -> showCoverGenerateFailToast());
                }

            }

            private void uploadCover(File file, String videoPath) {
                checkIfNeedUploadCoverAndNext(new File(file.getAbsolutePath()), videoPath);
            }

            private void showCoverGenerateFailToast() {
                ToastUtil.toastShow(mContext, getString(StringIds.drabelor_cover_generate_fail));
            }
        });
    }

    /**
     * The job reference is cleared first, since the job has ended. An error leaves the preview
     * unchanged. A non-null bitmap is saved off the UI thread, and coverImagePath is recorded only
     * when the save succeeds.
     */
    private void onPosterImageResult(Bitmap posterImage, Throwable throwable) {
        mPosterImageJob = null;
        if (throwable != null) {
            Logger.e(TAG, "thumbnail not created", throwable);
            return;
        }
        mVideoCoverImg.setImageBitmap(posterImage);
        if (posterImage != null) {
            //save poster to file in background
            final File coverFile = VideoCoverPaths.getVideoCoverPath(this, session.getProject(), false);
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    boolean success = MediaUtils.saveToFile(coverFile, posterImage);
                    if(!success) {
                        onCoverSaveFail();
                        return;
                    }
                    mDrabelorParams.coverImagePath = coverFile.getAbsolutePath();
                }
            });

        }
    }

    private void onPublishRetryClick(View View) {
        // Nothing happens if no submit chain was ever built, or if a submission is still running.
        if (mSubmitVideoAction == null || mSubmitVideoJob != null) {
            return;
        }
        mSubmitVideoJob = mSubmitVideoAction.subscribe((info, error) -> {
            if (info != null) {
                Bundle submitResult = new ResultBundles.ResultBuilder()
                        .setProject(mDrabelorParams)
                        .setSession(session)
                        .setUploadInfo(info)
                        .get();
                // When the controller does not take the result, next() returns false and the
                // session is finished here instead.
                if (!ControllerHolder.getInstance(TPMergeVideoActivity.this).next(submitResult)) {
                    finishSession(submitResult);
                }
                Logger.fd(TAG, "video submit: video=%s poster=%s", info.mLocalVideoPath, info.mLocalVideoCoverPath);
            } else if (error != null) {
                VideoMediaTracker.TRACKER.sendError(error);
                Logger.e(TAG, "video submit error", error);
                doError(error);
            }
        });
    }

    /**
     * Handles the first submission from postToContentPlatform. Success and error are handled the
     * same way as in onPublishRetryClick.
     */
    private void onVideoSubmitResult(ShareVideoInfo submitResult, Throwable error) {
        if (submitResult != null) {
            Bundle publishResult = new ResultBundles.ResultBuilder()
                    .setProject(mDrabelorParams)
                    .setSession(session)
                    .setUploadInfo(submitResult)
                    .get();

            if (!ControllerHolder.getInstance(TPMergeVideoActivity.this).next(publishResult)) {
                finishSession(publishResult);
            }
            Logger.fd(TAG, "video submit: video=%s poster=%s", submitResult.mLocalVideoPath, submitResult.mLocalVideoCoverPath);
        } else if (error != null) {
            VideoMediaTracker.TRACKER.sendError(error);
            Logger.e(TAG, "video submit error", error);
            doError(error);
        }
    }

    private void postToContentPlatform(final String videoPath) {
        String posterPath;
        CompletableTask completable;
        // With a cover path already set, the poster is the stored CDN URL and no cover work is
        // needed. Otherwise a key frame is saved to the project cover file first, and its local
        // path becomes the poster.
        if (mDrabelorParams.coverImagePath != null) {
            posterPath = mDrabelorParams.coverImageCdnUrl;
            completable = CompletableTask.complete();
        } else {
            File coverFile = VideoCoverPaths.getVideoCoverPath(this, session.getProject(), false);
            posterPath = coverFile.getAbsolutePath();
            completable = CompletableTask.fromAction(() -> MediaUtils.saveToFile(coverFile, MediaUtils.getKeyFrame(videoPath, -1L, -1)));
        }

        // andThen makes the submission start only after the cover step completes.
        mSubmitVideoAction = completable.andThen(
                ContentPlatformPublisher.submitVideoToContentPlatform(new PostPayloadBuilder()
                        .initialize(mDrabelorParams)
                        .setVideoPosterPath(posterPath)
                        .get(), mUploadTracker)
        );
        // The stored subscription marks the submission as in flight for the retry guard.
        mSubmitVideoJob = mSubmitVideoAction.subscribe((info, error) -> {
            onVideoSubmitResult(info, error);
        });
    }

    private void uploadVideo(final String videoPath) {
        // If the user already backed out during the merge, the activity just finishes and nothing
        // is uploaded.
        if (mHasBack) {
            finish();
            return;
        }
        mMergeComplete = true;
        findViewById(IdRes2.tp_merge_tips).setVisibility(View.GONE);
        mDrabelorParams.videoPath = videoPath;
        // Routing example: with a scene and no downgrade, syncUpload false goes to newGoBack.
        // Without a scene, a return page with syncUpload false goes to goBack, a return page with
        // syncUpload true goes to syncUpload, and any other case goes to doShareVideo.
        if (ControllerHolder.getInstance(this).hasScene() && !DrabelorConfig.getUpdateArchRoundOneDowngrade()) {
           if(mDrabelorParams.syncUpload) {
               if (mDrabelorParams.syncPublish && mDrabelorParams.shouldPostToContentPlatform()) {
                   postToContentPlatform(videoPath);
               } else {
                   syncUpload();
               }
           } else {
               //生成封面图然后回调
               newGoBack(videoPath);
           }
        } else if (isReturnPage() && !mDrabelorParams.syncUpload) {
            goBack(videoPath);
        } else if (isReturnPage()) {
            syncUpload();
        } else {
            doShareVideo(videoPath);
        }
    }

    @Override
    public void onComplete(final String videoPath) {
        TLog.loge("Drabelor", TAG, "Export video success " + videoPath);
        // uploadVideo runs before the success stat, so the stat's duration includes any
        // synchronous work done there.
        uploadVideo(videoPath);
        DrabeLorStat.statVideoMergeSuccess(mDrabelorParams.bizLine, mDrabelorParams.bizScene,
                (System.currentTimeMillis() - mStartTime));
    }

    /**
     * Can be called from a pool thread, as in onPosterImageResult, so the toast is posted to the
     * UI thread.
     */
    public void onCoverSaveFail() {
        TLog.loge("Drabelor", TAG, "save cover file fail");
        UiThreadPoster.post(() -> {
            ToastUtil.toastShow(mContext, getString(StringIds.drabelor_cover_save_fail));
        });
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The session is tagged as a video-merge export before any UI or exporter work uses it.
        session.setSubMission(SubMission.VIDEOMERGE);
        session.setUsageHint(SessionUsage.VIDEO_EXPORT);

        Project project = session.getProject();
        mUploadTracker = new PublishTracker(session);

        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        shareVideoInfo = (ShareVideoInfo) getIntent().getSerializableExtra("tp_share_info");
        setContentView(LayoutRes2.tp_merge_video_layout);
        // The on-screen back button cancels the export and finishes, without setting mHasBack.
        findViewById(IdRes2.tp_merge_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mVideoMergeExporter.cancel();
                finish();
            }
        });

        mVideoCoverImg = (ImageView) findViewById(IdRes2.tp_merge_video_play);
        mProgressDrawable = new ProgressOutlineDrawable(this, StyleIds.Drawable_Drabelor_RectangleOutlineProgress);
        ImageView progressView = (ImageView) findViewById(IdRes2.tp_merge_progress);
        progressView.setImageDrawable(mProgressDrawable);
        // Project width and height are passed to the constraint helper, so the progress outline
        // follows the project's frame proportions.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) progressView.getLayoutParams();
        ViewLayoutUtils.setConstraintRatio(layoutParams, project.getWidth(), project.getHeight());
        progressView.setLayoutParams(layoutParams);

        // Without params, the error is shown and tracked, and the activity finishes before the
        // cover or the exporter is started.
        if(!initData()) {
            Snackbar.make(findViewById(IdRes2.tp_merge_root), StringIds.drabelor_export_error, Snackbar.LENGTH_INDEFINITE
            ).show();
            VideoMediaTracker.TRACKER.onVideoExportDataError();

            finish();
            return;
        }

        // Cover loading starts before the export so the preview can appear while merging.
        generateVideoCover();

        mStartTime = System.currentTimeMillis();
        mVideoMergeExporter = VideoMergeExporter.obtain(this);
        // This activity is the export callback, so progress, completion and failure come back
        // through onProgress, onComplete and onError.
        mVideoMergeExporter.start(bootstrap, session, mDrabelorParams, this);
    }

    @Override
    public void onError(Exception exception) {
        // After tracking and logging, a failed merge can still continue. If the first video track
        // has a path and the config allows returning the original, that track goes through
        // uploadVideo as if the merge had succeeded. Otherwise the failure message replaces the
        // tips text.
        VideoMediaTracker.TRACKER.onVideoExportError(exception);

        String errorCode;
        if (exception != null) {
            errorCode = String.valueOf(ErrorCodes.toUnifiedErrorCode(exception) + ErrorCodes.getPlatformErrorCode(exception));
        } else {
            errorCode = "";
        }
        DrabeLorStat.statVideoMergeFail(mDrabelorParams.bizLine, mDrabelorParams.bizScene,
                errorCode, (System.currentTimeMillis() - mStartTime));
        if (exception != null) {
            exception.printStackTrace();
            TLog.loge("Drabelor", TAG, "Export video error = " + exception.getMessage() + " ,code = " + errorCode + ", stack =" + Log.getStackTraceString(exception));
        } else {
            TLog.loge("Drabelor", TAG, "Export video error = " + errorCode);
        }

        String videoPath = ProjectCompat.getVideoTrackByIndex(session.getProject(), 0).getPath();
        if (!TextUtils.isEmpty(videoPath) && DrabelorConfig.isOpenMergeReturnOrigin()) {
            uploadVideo(videoPath);
        } else {
            String errorMessage = ErrorMessages.getFailureMessage(this, exception, StringIds.drabelor_export_error_with_code);
            ((TextView) findViewById(IdRes2.tp_merge_tips)).setText(errorMessage);
        }
    }

    @Override
    public void onProgress(float progressValue) {
        // Each progress report is forwarded straight to the outline drawable, which is the only
        // progress display.
        mProgressDrawable.updateProgress(progressValue);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press always cancels the export and finishes, and returns true to consume the
        // event. Before completion it also sets mHasBack and disposes a pending poster job, so
        // later callbacks don't continue the flow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!mMergeComplete) {
                mVideoMergeExporter.cancel();
                mHasBack = true;
                if (mPosterImageJob != null) {
                    mPosterImageJob.dispose();
                    mPosterImageJob = null;
                }
            } else {
                mVideoMergeExporter.cancel();
            }
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onPause() {
        // Pause is tracked before super.onPause(), and resume after super.onResume(), with the
        // current params.
        UtActivityTracker.ACTIVITY_TRACKER.onActivityPause(this);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        UtActivityTracker.ACTIVITY_TRACKER.onActivityResume(this, mDrabelorParams);
    }

    @Override
    public void syncUpload() {
        // With share info from the intent, the overload is called with the flag true and the
        // publish tracker. Without it, a warning is logged and the base implementation runs.
        if(shareVideoInfo != null) {
            syncUpload(shareVideoInfo, true, mUploadTracker);
        } else {
            Logger.w(TAG, "no share info");
            super.syncUpload();
        }
    }

    /**
     * The only check is that mDrabelorParams is non-null.
     */
    private boolean initData() {
        return mDrabelorParams != null;
    }
}
