/*
 * Hosts the video preview and edit screen and decides how a finished video leaves it: either
 * straight back to the caller as a result bundle, or on to a merge page. Settings come from launch
 * intent extras and the shared params object, and init builds an EditPageController whose
 * callbacks route back into this activity for merging, cover selection and closing. Each lifecycle
 * event is forwarded to that controller when it exists. Cover images are made on a background pool
 * thread and recorded in the params before the result is built, and a cover chosen on another page
 * replaces them through onActivityResult.
 */
package com.taobao.taopai.business;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.alibaba.fastjson.JSON;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.drabelor.business.DrabelorComponent;
import com.taobao.taopai.business.common.ObjectLocator;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.image.edit.entities.Elements;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.videomerge.VideoMergeHelper;
import com.taobao.taopai.business.videomerge.VideoMergeService;
import com.taobao.android.pissarro.util.UsageTracker;
import com.taobao.tixel.api.session.SessionUsage;
import com.taobao.tixel.dom.v1.Track;
import com.taobao.tixel.dom.v1.VideoTrack;

import app.export2.ResultBundles;
import app.common.MediaUtils;
import app.common.DrabelorConfig;
import app.common.DrabelorUrls;
import app.common.ToastUtil;
import app.common.VideoInfoHelper;
import app.controller.Controller;
import app.controller.ControllerHolder;
import app.report.video.MediaInfoReporter;
import editor2.EditPageController;
import project.compat.ProjectCompat;
import project.compat.VideoCoverPaths;
import uiconfig.RecordUiConfig;
import com.taobao.kepler.utils.MainHandlerHolder;

import java.io.File;
import java.util.List;

public class SocialVideoPreviewActivityRefactor extends BaseActivity implements
        CompoundButton.OnCheckedChangeListener,
        ObjectLocator<Void> {

    /**
     * Request code sent with the cover picker page, and the only request code onActivityResult
     * acts on.
     */
    private static final int ACTION_REQUEST_CODE_SELECT_COVER = 111;


    /**
     * Path of the video being previewed, read from the "record_output_path" extra in init or taken
     * from the rebuilt track in isParamsAvailable, and used to grab the cover frame.
     */
    private String mVideoPath;

    /**
     * Becomes true only in onNewIntent; while false, gotoMergeActivity clears the params' extra
     * data before moving on.
     */
    private boolean mIsFromEdit = false;

    // 片段数
    private int mSegmentCount;

    /**
     * These launch extras are not used here except to be passed to the completion event in
     * gotoMergeActivity.
     */
    private String mPasterId;

    //片段速度等级
    private int mLevel;

    /**
     * Built in init and handed out by locate.
     */
    private DrabelorComponent component;

    private EditPageController mContainer; //Edit New UI

    /**
     * A result may not leave without a cover, so when none is set one is made first and the return
     * waits for it.
     */
    private void noMergeDirectReturn() {
        if (TextUtils.isEmpty(mDrabelorParams.coverImagePath)) {
            generateCover(() -> doReturn());
        } else {
            doReturn();
        }
    }

    private void generateCover(Runnable callback) {
        File videoCoverPath = VideoCoverPaths.getVideoCoverPath(this, session.getProject(), false);
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            Bitmap frame = MediaUtils.getKeyFrame(mVideoPath, -1L, -1);
            boolean saveToFile = MediaUtils.saveToFile(videoCoverPath, frame);
            if (!saveToFile) {
                MainHandlerHolder.post(() -> {
                    ToastUtil.toastShow(mContext, getString(StringIds.drabelor_video_cover_save_fail));
                });
            } else {
                mDrabelorParams.coverImagePath = videoCoverPath.getAbsolutePath();
                if (callback != null) {
                    MainHandlerHolder.post(callback);
                }
            }
        });
    }

    /**
     * Builds the result from params, session and video path, closes the session with it, then pops
     * the controller's pages for this intent.
     */
    private void doReturn() {
        Bundle ret = new ResultBundles.ResultBuilder()
                .setProject(mDrabelorParams)
                .setSession(session)
                .setVideoPath(mVideoPath)
                .get();

        // Duration is first the content length of the first video track and is replaced below when
        // a cut is applied.
        Track track = ProjectCompat.getVideoTrackByIndex(session.getProject(), 0);
        ret.putInt("duration", (int)ProjectCompat.getContentDuration(track));
        // 处理裁剪的数据
        if (mContainer != null && mContainer.isVideoCut()
            && (track.getOutPoint() != 0 || track.getStartTime() != 0)) {
            // Start and out point are scaled by one million and made non-negative; with start 1.5
            // and out point 3.0 this gives start 1500000 and end 1500000 + 3000000 = 4500000.
            long startTime = (long)Math.abs(track.getStartTime() * 1000000F);
            long cutDuration = (long)Math.abs(track.getOutPoint() * 1000000F);
            long endTime = startTime + cutDuration;

            Bundle extra = new Bundle();
            extra.putLong("VIDEO_START_TIME", startTime);
            extra.putLong("VIDEO_END_TIME", endTime);
            ret.putBundle("extra", extra);
            // With a cut, duration is the out point alone, truncated to int, so the 3.0 example
            // gives 3.
            ret.putInt("duration", (int)track.getOutPoint());
        }
        finishSession(ret);
        Controller controller = ControllerHolder.getInstance(this);
        if(controller != null){
            controller.popAll(getIntent());
        }
    }

    /**
     * Sends the session data, the record-page flag and the params on to the merge step, and may
     * also start a background merge.
     */
    private void goToMerge() {
        Bundle ret = new Bundle();
        session.fillSessionData(ret);
        boolean fromRecord = getIntent().getBooleanExtra("from_record_page", false);
        ret.putBoolean("from_record_page", fromRecord);
        ret.putSerializable("drabelor_enter_param", mDrabelorParams);
        boolean updateArchRoundOneDowngrade = DrabelorConfig.getUpdateArchRoundOneDowngrade();
        // With the downgrade flag set, next is never called and nextTo always opens the merge
        // page; otherwise next is tried first and nextTo is used only when it returns false.
        if (!(updateArchRoundOneDowngrade ? true : ControllerHolder.getInstance(this).next(ret, ""))
                || updateArchRoundOneDowngrade) {
            ControllerHolder.getInstance(this).nextTo(DrabelorUrls.MERGE_VIDEO_PAGE_URL, ret);
        }
        // Asynchronous merge runs in VideoMergeService as well as the page navigation above, using
        // its own copy of the session data and params.
        if (mDrabelorParams.isAsyncMerge()) {
            Intent intent = new Intent(this, VideoMergeService.class);
            Bundle bundle = new Bundle();
            session.fillSessionData(bundle);
            intent.putExtras(bundle);
            intent.putExtra("drabelor_enter_param", mDrabelorParams);
            startService(intent);
        }
    }

    /**
     * The picked cover comes back through onActivityResult under ACTION_REQUEST_CODE_SELECT_COVER.
     */
    private void startSelectCoverIntent() {
        Bundle arg = new Bundle();
        session.fillSessionData(arg);
        ControllerHolder.getInstance(this).nextTo(DrabelorUrls.SHARE_VIDEO_COVER_PAGE_URL, arg, ACTION_REQUEST_CODE_SELECT_COVER);
    }

    @Override
    public void beforeSuperCreate(Bundle savedInstanceState) {
        super.beforeSuperCreate(savedInstanceState);
        // Clears the bundle in place, so any later reader of this same object finds it empty.
        if (savedInstanceState != null) {
            savedInstanceState.clear();
        }
    }

    /**
     * Unlike doReturn, this result carries only the params and session, with no video path,
     * duration or cut data.
     */
    @Override
    public Bundle createResult() {
        return new ResultBundles.ResultBuilder()
                .setProject(mDrabelorParams)
                .setSession(session)
                .get();
    }


    /**
     * The completion event below is sent right after either path starts, without waiting for an
     * async cover or merge to finish.
     */
    public void gotoMergeActivity() {
        if (!mIsFromEdit) {
            mDrabelorParams.clearExtraParam();
        }
        MediaInfoReporter.getInstance().sendVideoInfo(this);
        // New record UI skips merging and returns the video as it is.
        if (RecordUiConfig.isEnableRecordNewUi(mDrabelorParams)) {
            noMergeDirectReturn();
        } else {
            goToMerge();
        }
        VideoMergeHelper.commitCompleteEvent(session.getProject(), mDrabelorParams, mLevel, mPasterId, mSegmentCount);
    }

    @Override
    public void init() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        mSegmentCount = intent.getIntExtra("SEGMENT_COUNT", 0);
        mPasterId = intent.getStringExtra("PASTER_ID");
        mLevel = intent.getIntExtra("SPEED_LEVEL", 0);
        mVideoPath = intent.getStringExtra("record_output_path");

        // The component shares the same session and params with this activity, so other code
        // reaches them through locate.
        component = DrabelorActivityComponent.builder()
                .setSessionClient(session)
                .setParams(mDrabelorParams)
                .setActivity(this)
                .get();

        session.setUsageHint(SessionUsage.VIDEO_PREVIEW);
        // Editor callbacks: moving on also logs a tracking event, opening the cover page logs a
        // cover-tab event, and finish closes this activity.
        mContainer = new EditPageController(this, getSupportFragmentManager(),
                session, mDrabelorParams, bootstrap, new EditPageController.EditActions() {

            @Override
            public void gotoMergeActivity() {
                SocialVideoPreviewActivityRefactor.this.gotoMergeActivity();
                TPUTUtil.VideoPreviewUt
                        .next(mDrabelorParams, session.getProject());
            }

            @Override
            public void openSelectCover() {
                startSelectCoverIntent();
                TPUTUtil.VideoPreviewUt
                        .coverTab(mDrabelorParams);
            }

            @Override
            public void finish() {
                SocialVideoPreviewActivityRefactor.this.finish();
            }
        });

        // The view is set before create so the controller's content is already attached, then the
        // current orientation is applied.
        setContentView(mContainer.getContainView());
        mContainer.create();
        mContainer.updateOrientation(getResources().getConfiguration().orientation);
        // 新UI下提前生成封面
        if (RecordUiConfig.isEnableRecordNewUi(mDrabelorParams)) {
            // With the new UI the cover is made early and no callback is given, so a later
            // noMergeDirectReturn finds coverImagePath set and skips making it again.
            generateCover(null);
        }
    }

    /**
     * Returns true at once when the project already holds content; otherwise tries to rebuild the
     * project from the first entry of the params' elements JSON and returns false if that fails.
     */
    @Override
    public boolean isParamsAvailable(Intent intent) {
        boolean avb = true;
        //检查编辑任务中是否有视频存在，当前视频
        if (ProjectCompat.isEmpty(session.getProject())) {
            String elements = mDrabelorParams.elements;
            //检查从部分数据中是否能获得路径
            if (elements != null && !elements.equals("")) {
                List<Elements> elementses = JSON.parseArray(mDrabelorParams.elements,
                        Elements.class);
                // 根据url 补全 视频相关信息
                VideoInfo videoInfo = elementses == null || elementses.isEmpty() ? null : VideoInfoHelper
                        .CompletionVideoInfo(elementses.get(0).getFileUrl());
                if (videoInfo != null) {
                    Project project = session.getProject();
                    // The track list is emptied before adding, so the rebuilt project holds
                    // exactly one video track at index 0, and the document duration is set to its
                    // out point.
                    ProjectCompat.clearVideoTrackList(project);
                    ProjectCompat.setVideoSize(project,
                            videoInfo.getWidth(), videoInfo.getHeight());
                    ProjectCompat.setRatio(project, videoInfo.getRatioType());
                    VideoTrack track = ProjectCompat.addVideoTrack(project, videoInfo.getPath(), 0);
                    project.getDocument().setDuration(track.getOutPoint());
                    mVideoPath = track.getPath();
                } else {
                    avb = false;
                }
            } else {
                avb = false;
            }
        }

        return avb;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK && requestCode == ACTION_REQUEST_CODE_SELECT_COVER) {
            String coverPath = data.getStringExtra("coverPath");
            // A returned cover path is taken only if it is non-empty and the file can be read;
            // otherwise the earlier cover stays.
            if (!TextUtils.isEmpty(coverPath) && new File(coverPath).canRead()) {
                mDrabelorParams.coverImagePath = coverPath;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        mContainer.updateOrientation(configuration.orientation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mContainer != null) {
            mContainer.destroy();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mIsFromEdit = true;
        // A new intent replaces the params and sets up the session again from it, and marks the
        // screen as reopened from editing.
        mDrabelorParams = (DrabelorParams) intent.getSerializableExtra("drabelor_enter_param");
        session.initialize(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        UsageTracker.TRACKER.onActivityPause(this);
        if (mContainer != null) {
            mContainer.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UsageTracker.TRACKER.onActivityResume(this, mDrabelorParams);
        if (mContainer != null) {
            mContainer.resume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mContainer != null) {
            mContainer.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mContainer != null) {
            mContainer.stop();
        }
    }

    @Override
    public <T> T locate(Void aVoid, Class<T> aClass) {
        // Only DrabelorComponent is resolved. Every other type yields null.
        if (DrabelorComponent.class == aClass) {
            return aClass.cast(component);
        }
        return null;
    }

    /**
     * Same flow as the editor's move-on action, without its tracking event.
     */
    @Override
    public void goToNormalNext() {
        this.gotoMergeActivity();
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
    }

}
