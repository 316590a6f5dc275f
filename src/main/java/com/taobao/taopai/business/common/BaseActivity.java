/*
 * In onCreate the activity reads DrabelorParams from the launch intent and builds a session and
 * tracking mission from them. If the params are missing, the device is unsupported or the params
 * fail validation, it stops early. Otherwise it applies query info and the theme, then calls the
 * init hook. Pause, resume, start and stop are forwarded to the session, which is closed in
 * onDestroy. goNext picks one of three paths for a return page: finish with a result, or upload
 * first, which ends in either the controller's next step or finishSession. Pages that are not
 * return pages go to the goToNormalNext hook. The static
 * WorkflowLauncherActivity.sIsLastActivityStop is cleared on create and resume and set on stop.
 */
package com.taobao.taopai.business.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taobao.drabelor.business.ShareBaseActivity;
import com.taobao.drabelor.business.ParamsAvailabilityChecker;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.StringIds;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.business.ut.VideoMediaTracker;
import com.taobao.drabelor.business.workflow.WorkflowLauncherActivity;
import com.taobao.taopai.tracking.UploadCallback;
import com.taobao.taopai.tracking.Mission;

import app.export2.TrackerFactoryImpl;
import app.export2.MediaFactory;
import app.export2.SessionClient;
import app.export2.ResultBundles;
import app.export2.SessionFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import sharing.ShareVideoInfoBuilder;

import upload.VideoUploader;

import app.common.DowngradeHelper;
import app.common.MediaUtils;
import app.common.RecorderSupport;
import app.common.ToastUtil;

import app.controller.ControllerHolder;

import project.compat.VideoCoverPaths;

import app.customizer3.CustomizerManager;

import reactive.BitmapFuture;

import threads.MainThread;

import app.log.Logger;

/**
 * Base for flow pages. It reads DrabelorParams from the launch intent, owns the session for the
 * page's lifetime, and decides whether to return a result or move on.
 */
public abstract class BaseActivity extends ShareBaseActivity implements ParamsAvailabilityChecker {
    /**
     * onActivityResult checks this request code, together with 2001, to decide whether to pass a
     * child's result straight back.
     */
    public static final int ACTIVITY_RESUT_FORWRAD_RQ_CODE = 110;
    private static final String TAG = "drabelor-BaseActivity";
    public DrabelorParams mDrabelorParams;
    protected Context mContext;
    /**
     * Set only by goNext on return pages. finishPage(true) attaches a result only when this is
     * true.
     */
    protected boolean returnValid;
    protected MediaFactory bootstrap;
    protected SessionClient session;
    protected Mission mTixelMission;

    private void doSyncUpload(boolean localcoverImage) {
        // The title and the description both get the same text, e.g. "from
        // sync_publish,bizType=<bizType>".
        String text = "from sync_publish,bizType=" + mDrabelorParams.bizType;
        syncUpload(new ShareVideoInfoBuilder()
                .initialize(mDrabelorParams)
                .setTitle(text)
                .setDescription(text)
                .get(), localcoverImage);
    }

    /**
     * 初始化淘拍参数
     */
    private void initDrabelorParams(Intent intent) {
        // Uri launches are checked against device support first. When the check fails,
        // mDrabelorParams stays unset and onCreate finishes the page.
        if (intent.getSerializableExtra("drabelor_enter_param") == null && intent.getData() != null) {
            //Uri传参
            if(!drabeLorSupported()){
                return;
            }
            mDrabelorParams = DrabelorParams.from(intent.getData());
            DowngradeHelper.downgrading(mDrabelorParams);
        } else {
            mDrabelorParams = (DrabelorParams) intent
                    .getSerializableExtra("drabelor_enter_param");
            DowngradeHelper.downgrading(mDrabelorParams);
            // Params taken from the extra skip the device check and are marked supported. If the
            // extra and the data are both absent, mDrabelorParams stays null and onCreate toasts
            // and finishes.
            supported = true;
        }
    }

    /**
     * Hook that runs after the session and mission exist but before super.onCreate.
     */
    public void beforeSuperCreate(Bundle savedInstanceStage) {

    }

    /**
     * Hook that runs only when params are present, supported and valid, after the theme has been
     * set.
     */
    public void init(){

    }

    private void onSyncUploadResponse(ShareVideoInfo shareVideoInfo, Throwable error) {
        dismissProgress();
        //构建结果
        Bundle extras = new ResultBundles.ResultBuilder()
                .setProject(mDrabelorParams)
                .setSession(session)
                .setUploadInfo(shareVideoInfo)
                .setError(error)
                .get();

        //启动下一个
        if(!ControllerHolder.getInstance(BaseActivity.this).next(extras)){
            finishSession(extras);
        }
    }

    //region 页面流程

    /**
     * finish 自己的时候需要做的事情 这里默认不传值
     */
    public final void finishPage(){
        finishPage(false);
    }

    public void finishPage(boolean made){
        // All three conditions must hold for a result to be set. Otherwise the page closes without
        // calling setResult.
        if(made && isReturnPage() && returnValid){
            Bundle result = createResult();

            Intent intent = new Intent();
            if(null != result){
                intent.putExtras(result);
            }

            ResultBundles.sanitizeResult(intent, VideoMediaTracker.TRACKER);
            setResult(Activity.RESULT_OK, intent);
        }
        // Calls super.finish directly instead of this class's finish.
        super.finish();
    }

    public Bundle createResult() {
        return null;
    }

    public void finishSession(Bundle result) {
        Intent intent = new Intent();
        // The bundle is always returned with RESULT_OK, even when it carries an upload error.
        intent.putExtras(result);
        ResultBundles.sanitizeResult(intent, VideoMediaTracker.TRACKER);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * 跳转下一个页面，如果子类需要跳转下一个，则需要重写，如果要往 Controller 中增加跳转到下一个场景，请重写goToNormalNext()
     */
    public boolean goNext(){
        //只有在情况子类没有处理，且是ReturnPage的时候，才会根据情况需要展示下一个或者是退出
        if(isReturnPage() && !mDrabelorParams.syncUpload){
            returnValid = true;
            //单页面
            finishPage(true);
        } else if(isReturnPage() && mDrabelorParams.syncUpload){
            returnValid = true;
            syncUpload();
        } else{
            goToNormalNext();
        }

        return isReturnPage();
    }

    public void goToNormalNext() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes a child's result straight through when no controller scene is active: the holder
        // is destroyed or has no scene, the code is 110 or 2001, the result is OK and data is
        // present.
        if((ControllerHolder.isDestroyed() || !ControllerHolder.getInstance(this).hasScene()) && resultCode == RESULT_OK && (requestCode == ACTIVITY_RESUT_FORWRAD_RQ_CODE || requestCode == 2001) && data != null){
            setResult(RESULT_OK,data);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = getApplicationContext();
        Intent intent = getIntent();
        // Params are read first because the tracker factory is built from them. The bootstrap,
        // session and mission all exist before super.onCreate runs.
        initDrabelorParams(intent);
        bootstrap = SessionFactory.bootstrap(this, savedInstanceState);
        bootstrap.setTrackerFactory(new TrackerFactoryImpl(mDrabelorParams));
        session = bootstrap.createSessionClient();
        mTixelMission = bootstrap.createMission(session);
        beforeSuperCreate(savedInstanceState);
        Logger.e(TAG, "onCreate");
        super.onCreate(savedInstanceState);

        // The session was already created at this point. onDestroy still closes it after this
        // finish.
        if (mDrabelorParams == null) {
            ToastUtil.toastShow(this,getString(StringIds.drabelor_not_support_phone));
            finish();
            return;
        }

        // Unsupported devices return without finishing, so the notice layout set by
        // drabeLorSupported stays on screen until its button is tapped.
        if(!supported){
            return;
        }else{
            CustomizerManager.getInstance().setDrabelorParameters(mDrabelorParams);
        }

        mDrabelorParams.fixReturnPage();
        //基本参数校验
        if (!isParamsAvailable(intent)) {
            ToastUtil.toastShow(this, getString(StringIds.drabelor_params_error));
            finishPage(false);
            return;
        }

        if (!TextUtils.isEmpty(mDrabelorParams.uri)) {
            Uri uri = Uri.parse(mDrabelorParams.uri);
            Map<String, String> bizInfo = new HashMap<>();
            for (String key : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(key);
                bizInfo.put(key, value);
            }
            session.setBizInfo(bizInfo);
        }

        setTheme(ThemeType.getTheme(mDrabelorParams.theme));

        init();

        // A back signal from JS moves the flow forward through goNext. jsFinished ignores its
        // data.
        jsCallback = new JsCallback() {
            @Override
            public void jsBack() {
                goNext();
            }

            @Override
            public void jsFinished(Map<String, String> data) {

            }
        };

        WorkflowLauncherActivity.sIsLastActivityStop = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(null != session){
            session.close();
        }
    }

    @Override
    public void onPause() {
        if(null != session){
            // The session is paused before super.onPause and resumed after super.onResume,
            // mirroring the order on the other side.
            session.onPause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(null != session){
            session.onResume();
        }
        WorkflowLauncherActivity.sIsLastActivityStop = false;
    }



    @Override
    public void onStart() {
        super.onStart();
        if(null != session){
            session.onStart();
        }


    }

    @Override
    public void onStop() {
        if(null != session){
            session.onStop();
        }
        super.onStop();

        WorkflowLauncherActivity.sIsLastActivityStop = true;
    }

    public Mission getTixelMission() {
        return mTixelMission;
    }

    @Override
    public boolean isParamsAvailable(Intent intent){
        return true;
    }

    public void syncUpload() {
        // Runs when a cover is wanted but the path is empty or the file is missing. A key frame is
        // extracted and saved on the thread pool. The upload then starts on the main thread, with
        // the cover if the save worked and without it if the save failed.
        if(mDrabelorParams.syncUploadVideoCover &&
                (TextUtils.isEmpty(mDrabelorParams.coverImagePath) || !new File(mDrabelorParams.coverImagePath).exists())){
            final File coverFile = VideoCoverPaths.getVideoCoverPath(this, session.getProject(), false);
            AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = MediaUtils.getKeyFrame(mDrabelorParams.videoPath,-1,-1);

                    if(MediaUtils.saveToFile(coverFile,bitmap)){
                        // Written before doSyncUpload builds the share info from mDrabelorParams,
                        // so the saved path is available to that build.
                        mDrabelorParams.coverImagePath = coverFile.getAbsolutePath();
                        MainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                doSyncUpload(true);
                            }
                        });
                    }else{
                        MainThread.post(new Runnable() {
                            @Override
                            public void run() {
                                doSyncUpload(false);
                            }
                        });
                    }
                }
            });

        }else{
            // Uploads with a cover only if syncUploadVideoCover is set. In that case the cover
            // path already names an existing file.
            doSyncUpload(mDrabelorParams.syncUploadVideoCover);
        }
    }

    /**
     * 判断手机是否支持拍摄
     */
    public boolean drabeLorSupported() {

        // Zero means supported. Codes 1 and 2 pick specific messages, and any other value shows
        // the generic open-failure text.
        int notSupported = RecorderSupport.isSupported();

        // Stores the result in the shared supported flag, which onCreate checks later.
        supported = (0 == notSupported);

        if(!supported){
            setContentView(LayoutRes2.drabelor_activity_share_result);
            initToolbar(IdRes2.toolbar_drabelor_share_result, IdRes2.toolbar_drabelor_share_result_title, getString(StringIds.drabelor_video_record));
            findViewById(IdRes2.btn_drabelor_share_result_confirm_share_result).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (isFinishing()) return;
                    finish();
                }
            });

            String tip = "";
            if(1 == notSupported){
                tip = getResources().getString(StringIds.drabelor_qn_recorder_low_sdk);
            }else if(2 == notSupported){
                tip = getResources().getString(StringIds.drabelor_qn_recorder_not_support_phone);
            }else{
                tip = getResources().getString(StringIds.drabelor_recorder_open_fail);
            }

            TextView textView = findViewById(IdRes2.drabelor_share_result_review_tip);
            textView.setText(tip);
        }

        return supported;
    }

    public final boolean isReturnPage(){
        // Null params count as not a return page, so this is safe to call before params load.
        return mDrabelorParams == null ? false : mDrabelorParams.isReturnPage(this);
    }

    public void syncUpload(ShareVideoInfo shareVideoInfo){
        syncUpload(shareVideoInfo, false);
    }

    public void syncUpload(final ShareVideoInfo shareVideoInfo, boolean withCoverImage){
        syncUpload(shareVideoInfo,withCoverImage,null);
    }

    public void syncUpload(final ShareVideoInfo shareVideoInfo,
                                     boolean withCoverImage,
                                     final UploadCallback uploadCallback) {

        //区分是否含上传封面的　
        shareVideoInfo.uploadCover = withCoverImage;

        showProgress();

        // Video and cover events go to uploadCallback when one is given. Progress is only logged,
        // and the generic success, error and progress hooks do nothing.
        VideoUploader.Callback callback = new VideoUploader.Callback() {
            @Override
            public void onSuccess() {}

            @Override
            public void onError() {}

            @Override
            public void onProgress(int progress) {

            }

            @Override
            public void onVideoStart() {
                if (uploadCallback != null) {
                    uploadCallback.uploadVideoBegin(shareVideoInfo.mLocalVideoPath);
                }
            }

            @Override
            public void onVideoError(Throwable throwable) {
                if (uploadCallback != null) {
                    uploadCallback.uploadVideoFailed(throwable);
                }
            }

            @Override
            public void onVideoProgress(int amount) {
                Logger.i(TAG, "onVideoProgress " + amount);
            }

            @Override
            public void onVideoUploadCompleted(String url, String originalUrl){
                if (uploadCallback != null) {
                    uploadCallback.uploadVideoSuccess(shareVideoInfo.mLocalVideoPath, originalUrl, url);
                }
            }

            @Override
            public void onCoverStart() {
                if (uploadCallback != null) {
                    uploadCallback.uploadImageBegin(shareVideoInfo.mLocalVideoCoverPath);
                }
            }

            @Override
            public void onCoverError(Throwable throwable) {
                if (uploadCallback != null) {
                    uploadCallback.uploadImageFailed(throwable);
                }
            }

            @Override
            public void onCoverProgress(int amount) {
                Logger.i(TAG, "onCoverProgress " + amount);
            }

            @Override
            public void onCoverUploadCompleted(String url){
                if (uploadCallback != null) {
                    uploadCallback.uploadImageSuccess(shareVideoInfo.mLocalVideoCoverPath, url);
                }

            }
        };

        // With a usable cover file, video and cover upload together and the zipped result keeps
        // the cover-side info. Otherwise only the video uploads. Either way, onSyncUploadResponse
        // gets the info or the error.
        if(withCoverImage && !TextUtils.isEmpty(shareVideoInfo.mLocalVideoCoverPath)
                && new File(shareVideoInfo.mLocalVideoCoverPath).exists()){
            BitmapFuture.zip(
                    VideoUploader.videoObservable(shareVideoInfo,callback),
                    VideoUploader.coverObservable(shareVideoInfo,callback),
                    (shareVideoInfo1, shareVideoInfo2) -> shareVideoInfo2)
                    .subscribe((this::onSyncUploadResponse));
        }else{
            VideoUploader.videoObservable(shareVideoInfo,callback).subscribe((this::onSyncUploadResponse));
        }
    }
    //endregion
}
