/*
 * Lets the user choose a time range and a crop window of a local video, previews it, then either
 * transcodes the chosen part into the session project or hands the untouched file straight on.
 * Video info comes from an intent extra or is built on a worker thread from the entry params;
 * whichever of that info and the TextureView surface arrives last starts the player and the seek
 * line. The aspect-ratio flags 1 (9:16), 2 (1:1), 4 (16:9) and 8 (3:4) drive three pieces: a
 * scroll window sized by updateVisibleSize, a TextureView sized to cover it by
 * updateTextureViewSize, and the crop rectangle read back from both in buildMediaClipCreateInfo.
 * Layout listeners and player state callbacks share the scopeChange and scopeCenter flags, so a
 * ratio change resizes the texture after the next layout and recentres it once. Confirming runs
 * verification, then startClip, then onVideoJoinerResult, and finally goNext, with goToNormalNext
 * filling the bundle for the next page.
 */
package com.taobao.taopai.business.record.videopicker;

import app.media.AbstractPlayer;

import reactive.BitmapFuture;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.google.android.material.snackbar.Snackbar;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.taopai.business.image.edit.entities.Elements;
import com.taobao.taopai.business.DrawableRes;
import com.taobao.drabelor.business.module.seekLine.SeekLineLayout;
import com.taobao.taopai.business.IdRes2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.StringIds;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.business.session.SubMission;
import com.taobao.taopai.business.ut.UtTracker;
import com.taobao.tixel.android.media.SimpleMediaPlayer;
import com.taobao.tixel.api.session.SessionUsage;
import com.taobao.tixel.dom.v1.TrackGroup;
import com.taobao.tixel.dom.v1.VideoTrack;

import app.clip2.ClipItem;
import app.clip2.ClipEditor;
import app.clip2.ClipProject;
import app.common.DrabelorConfig;
import app.common.PermissionHelper;
import app.common.ToastUtil;
import app.controller.ControllerHolder;
import app.report.video.MediaInfoReporter;
import app.util.android.MathUtils2;
import app.util3.FileHelper;
import app.util3.PostRecordingUrls;
import app.util3.VideoImportReporter;
import project.compat.ProjectCompat;
import threads.MainThread;
import app.log.Logger;
import app.video.ImportLimits;
import app.video.VideoInfoFactory;
import thumbnail.TimelineThumbnailer;
import app.error.ErrorMessages;
import app.scope.ScopeMatcher;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ClipLocalVideoActivity extends BaseActivity implements TextureView.SurfaceTextureListener, View.OnClickListener {

    private static final String TAG = "ClipLocalVideoActivityV2";

    private SeekLineLayout mSeekLineLayout;

    private ImageView mMediaControlImageView;

    /**
     * Set by updateVisibleSize and cleared by whichever of onPrimaryStateChanged or the scroll
     * window's layout listener first resizes the texture for the new window; scopeCenter then asks
     * the texture listener to recentre the crop window once.
     */
    private boolean scopeChange = false;
    private boolean scopeCenter = true;

    private SurfaceTexture mSurfaceTexture;
    private ImageView mImgChangeScope;
    private View mImgBack;
    private TextView mTimeView;
    private View mBtnConfirmClip;
    private LinearLayout mMupLayout;
    private TextView mMupProgressTv;

    private FrameLayout mVideoPreviewContainerOuter;

    /**
     * Pixel sizes {width, height} of the scroll window for each ratio flag. They stay null until
     * the preview container's first global layout, so updateVisibleSize and updateTextureViewSize
     * can only run after it.
     */
    private int[] size916, size169, size34, size11;

    private List<VideoInfo> mVideoInfos;

    private SimpleMediaPlayer player;

    /**
     * Reset at the start of each transcode and read when the result arrives, to log the elapsed
     * milliseconds.
     */
    private long start = SystemClock.elapsedRealtime();

    private TextureView textureView;
    /**
     * Upper zoom bound as a multiple of textureInitW and textureInitH; the lower bound is the
     * initial size itself.
     */
    private static final float MAX_SCALE = 2;
    //记录输入texture预览的初始宽度
    private int textureInitW, textureInitH;
    private HorizontalScrollView hsv;
    private ScrollView scrollView;
    /**
     * A grant arriving with this code in onRequestPermissionsResult reruns startClip.
     */
    private static final int REQUEST_CODE_BEFORE_CLIP = 1;

    /**
     * Single-bit ratio flags taken from aspectRatioBitmask in ascending bit order; the ratio
     * button steps through them in that order.
     */
    private List<Integer> supportedScope;
    /**
     * Active ratio flag (1, 2, 4 or 8); it picks the window size, the texture fit and the crop
     * height.
     */
    private int currentScope;

    /**
     * The surface is kept so the asynchronous info path can start the player later; when info is
     * already present the player starts here.
     */
    @Override
    public void onSurfaceTextureAvailable(final SurfaceTexture surface, int width, int height) {
        mSurfaceTexture = surface;
        if (mVideoInfos == null || mVideoInfos.isEmpty()) {
            return;
        }
        initMoviePlayer(surface);
    }

    private void onPrimaryProgress(AbstractPlayer mp, int percent) {
        mSeekLineLayout.updateCurrentTimeMillis(percent);
    }

    /**
     * Keeps the play button icon and the seek line in step with the player, and copies the decoded
     * frame size into the first VideoInfo, which updateTextureViewSize and the layout listener
     * read.
     */
    private void onPrimaryStateChanged(AbstractPlayer mp, int state, int detail) {
        if (mp.isPlaying()) {
            mMediaControlImageView.setImageResource(DrawableRes.drabelor_editor_playback_btn_pause);
            mSeekLineLayout.setTargetPlaying(true);
        } else {
            mMediaControlImageView.setImageResource(DrawableRes.drabelor_editor_playback_btn_play);
            mSeekLineLayout.setTargetPlaying(false);
        }

        // A size of zero means the player does not know the dimensions yet, so the pending resize
        // waits for a later state change.
        if (mp.getVideoWidth() != 0 && mp.getVideoHeight() != 0) {
            mVideoInfos.get(0).setWidth(mp.getVideoWidth());
            mVideoInfos.get(0).setHeight(mp.getVideoHeight());
            // With a pending window change, the current ratio is kept when import ratio is enabled
            // in config and the params set a ratio; otherwise a ratio is matched to the video's
            // own size and the window is resized to it.
            if (scopeChange) {
                if (!DrabelorConfig.isCloseImportVideoRatio() && mDrabelorParams.isSetRatio) {
                } else {
                    currentScope = ScopeMatcher.getMatchScope(mp.getVideoWidth(), mp.getVideoHeight());
                    updateVisibleSize(currentScope);
                }
                updateTextureViewSize();
                scopeChange = false;
            }
        }
    }

    /**
     * Only IOException failures show a snackbar; any other error passes through with nothing
     * shown.
     */
    private void onPrimaryError(AbstractPlayer mp, int what, int extra, Throwable throwable) {
        if (throwable instanceof IOException) {
            Snackbar.make(findViewById(IdRes2.video_clip_page_root), ErrorMessages.getFailureMessage(this, throwable, StringIds.drabelor_clip_failure_with_code), Snackbar.LENGTH_LONG).show();
        }
    }

    private void onPrimaryCompletion(AbstractPlayer abstractPlayer) {
        mSeekLineLayout.positionAnim();
    }

    /**
     * TextureView only renders in a hardware-accelerated window, hence the flag. The project is
     * reset before either start path fills it, and the surface listener is attached before video
     * info loads so onSurfaceTextureAvailable can be the first of the two to arrive.
     */
    @Override
    public void init() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        ProjectCompat.reset(session.getProject());
        session.setSubMission(SubMission.CLIPLOCAL);
        session.setUsageHint(SessionUsage.VIDEO_IMPORT);
        // These three business scenes get the template layout; a null params object falls through
        // to the default layout.
        if (mDrabelorParams != null &&
                ("template".equals(mDrabelorParams.bizScene) || "unipublish_newshoutao".equals(mDrabelorParams.bizScene) || "creator_homepage".equals(mDrabelorParams.bizScene))) {
            setContentView(LayoutRes2.drabelor_activity_local_video_clip_template);
        } else {
            setContentView(LayoutRes2.drabelor_activity_loacl_video_clip_v2);
        }
        textureView = findViewById(IdRes2.texture_view);
        textureView.setSurfaceTextureListener(this);
        if (getIntent().getSerializableExtra("drabelor_clip_local_video_info") == null) {
            startWithoutVideoInfo();
        } else {
            startWithVideoInfo();
        }
        loadMup();
    }

    /**
     * Puts the transcoding progress overlay into its container and keeps its views;
     * showOwnerProgress, dismissOwnerProgress and onProgress rely on these fields being set here.
     */
    private void loadMup() {
        View loadingView = View.inflate(this, LayoutRes2.drabelor_view_progress_loading, null);
        FrameLayout loadingLayout = findViewById(IdRes2.clip_mup_framelayout);

        loadingLayout.addView(loadingView);

        mMupLayout = (LinearLayout) loadingView.findViewById(IdRes2.share_mup_layout);
        mMupProgressTv = (TextView) loadingView.findViewById(IdRes2.share_mup_progress_tv);
    }

    /**
     * Works out the source from the entry params: videoPath by default, replaced by the URL and
     * media id of the first entry in the JSON elements list when that list parses to something
     * non-empty. An empty result returns early, so fillView and the player never run.
     */
    private void startWithoutVideoInfo() {
        if (mDrabelorParams == null) {
            return;
        }
        String url = mDrabelorParams.videoPath == null ? "" : mDrabelorParams.videoPath;
        String mediaId = "";
        if (mDrabelorParams.elements != null && !mDrabelorParams.elements.equals("")) {
            List<Elements> elementsList = JSON.parseArray(mDrabelorParams.elements, Elements.class);
            if (elementsList != null && !elementsList.isEmpty()) {
                url = elementsList.get(0).getFileUrl();
                mediaId = elementsList.get(0).getMediaId();
            }
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        final String finalId = mediaId;
        final String finalUrl = url;
        // Building the VideoInfo runs on the AsyncTask pool; the view and player work is posted
        // back to the main thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final VideoInfo info = VideoInfoFactory.doCreateVideoInfo(finalUrl, getApplicationContext(), finalId);
                MainThread.post(new Runnable() {
                    @Override
                    public void run() {
                        // When creation fails the list stays empty, fillView shows the message
                        // and the player never starts.
                        mVideoInfos = new ArrayList<>();
                        if (info != null) {
                            mVideoInfos.add(info);
                        }
                        fillView();
                        if (info != null) {
                            // Without a surface yet, onSurfaceTextureAvailable starts the player
                            // when it arrives.
                            if (mSurfaceTexture != null) {
                                initMoviePlayer(mSurfaceTexture);
                            }
                        }

                    }
                });
            }
        });
    }

    private void startWithVideoInfo() {
        // The extra holds the serialized list of VideoInfo, so the cast is unchecked.
        mVideoInfos = (List<VideoInfo>) getIntent().getSerializableExtra("drabelor_clip_local_video_info");
        fillView();
    }

    /**
     * Binds the page controls and turns the params' aspect-ratio bitmask into supportedScope. With
     * no video info it shows a toast, reports an import failure and returns with every control
     * unbound.
     */
    private void fillView() {
        if (mVideoInfos == null || mVideoInfos.size() <= 0) {
            ToastUtil.toastShow(this, getString(StringIds.drabelor_not_found_target_video));
            VideoImportReporter.commitVideoImportFail("", "1", "fail to get local videoInfo");
            return;
        }

        mImgChangeScope = findViewById(IdRes2.img_clip_scope);
        Intent intent = getIntent();
        // Pages opened from the template record page keep the ratio button without a click
        // listener, so the ratio cannot be changed there.
        if (!intent.getBooleanExtra("from_qn_templete_record_page", false)) {
            mImgChangeScope.setOnClickListener(this);
        }
        mImgBack = findViewById(IdRes2.img_back);
        mImgBack.setOnClickListener(v -> {
            UtTracker.TRACKER.onCancelVideo(mDrabelorParams);
            finish();
        });

        mTimeView = findViewById(IdRes2.tp_clip_local_total_duration_textview);
        mBtnConfirmClip = findViewById(IdRes2.img_ok);
        mBtnConfirmClip.setOnClickListener(v -> confirmClick());

        mMediaControlImageView = findViewById(IdRes2.fl_clip_control_imageview);
        // Reads player without a null check, so this listener relies on the player having been
        // created by initMoviePlayer.
        mMediaControlImageView.setOnClickListener(view -> {
            if (player.isPlaying()) {
                player.setTargetPlaying(false);
            } else {
                player.setTargetPlaying(true);
            }
        });

        scrollView = findViewById(IdRes2.scrollView);
        hsv = findViewById(IdRes2.hsv);
        mVideoPreviewContainerOuter = findViewById(IdRes2.fl_clip_preview_outer);

        int supportRatio = mDrabelorParams.aspectRatioBitmask;
        currentScope = mDrabelorParams.defaultAspectRatio;
        // QnA topics are held to 9:16 only, whatever the params ask for.
        if (mDrabelorParams.isQnaTopic()) {
            supportRatio = 1;
            currentScope = 1;
        }

        supportedScope = new ArrayList<>();
        // Example: a bitmask of 5 (binary 101) gives supportedScope [1, 4], meaning 9:16 and 16:9.
        int mask = 1;
        for (int i = 0; i < 32; i++) {
            int bit = mask << i;
            if ((bit & supportRatio) > 0) {
                supportedScope.add(bit);
            }
        }
        setViewListener();

    }

    /**
     * Three layout listeners work together: the container's one-shot listener measures each
     * ratio's window and applies the current one; the scroll window's listener resizes the texture
     * once its new size is laid out; the texture's listener scrolls so the crop window sits at the
     * centre of the enlarged texture.
     */
    private void setViewListener() {
        mVideoPreviewContainerOuter.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed first so the sizes are measured only once, on the first layout.
                mVideoPreviewContainerOuter.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                size11 = getExpectVisibleSize(2);// 1:1
                size916 = getExpectVisibleSize(1);// 9:16
                size169 = getExpectVisibleSize(4);// 16:9
                size34 = getExpectVisibleSize(8);// 3:4

                updateVisibleSize(currentScope);
            }
        });
        // The info may come after the first layout: lay out again so the listener runs.
        mVideoPreviewContainerOuter.requestLayout();

        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (scopeChange) {
                int videoWidth = mVideoInfos.get(0).getWidth();
                int videoHeight = mVideoInfos.get(0).getHeight();
                if (videoWidth == 0 || videoHeight == 0) {
                    return;
                }
                updateTextureViewSize();

                scopeChange = false;
                scopeCenter = true;
            }

        });

        // When the texture exactly matches the window there is nothing to scroll; otherwise
        // centring happens once per scopeCenter request, so later user scrolling is left alone.
        textureView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            if (textureView.getLayoutParams().width == scrollView.getWidth() &&
                    textureView.getLayoutParams().height == scrollView.getHeight()) {
                //scrollview标准匹配
            } else {
                if (!scopeCenter) {
                    return;
                }
                // Example: a texture 2275 wide in a 720-wide window scrolls to x = (2275 - 720) /
                // 2 = 777.
                hsv.scrollTo((textureView.getLayoutParams().width - scrollView.getWidth()) / 2, 0);
                scrollView.scrollTo(0, (textureView.getLayoutParams().height - scrollView.getHeight()) / 2);
                scopeCenter = false;
            }
        });

        // Pinch gestures on either scroll container feed a scale factor to scaleTextureView.
        scrollView.setOnTouchListener(new PinchZoomListener(scale -> scaleTextureView(scale)));
        hsv.setOnTouchListener(new PinchZoomListener(scale -> scaleTextureView(scale)));
    }

    /**
     * Multiplies the texture size by the gesture factor and clamps it between the initial fit and
     * MAX_SCALE times it, checking height only and resetting both sides together so the aspect
     * holds at either bound. Example: initial height 1000, current 1800, scale 1.2 gives 2160,
     * clamped to 2000 with width twice textureInitW.
     */
    private void scaleTextureView(float scale) {
        ViewGroup.LayoutParams params = textureView.getLayoutParams();
        params.height = (int) (params.height * scale);
        params.width = (int) (params.width * scale);
        if (params.height >= textureInitH * MAX_SCALE) {
            params.height = (int) (textureInitH * MAX_SCALE);
            params.width = (int) (textureInitW * MAX_SCALE);
        }
        if (params.height <= textureInitH) {
            params.height = textureInitH;
            params.width = textureInitW;
        }
        textureView.setLayoutParams(params);
    }

    private void confirmClick() {
        if (!verification()) {
            return;
        }
        startClip();
    }

    /**
     * Builds one ClipItem per VideoInfo, each written to its own temp file beside a temp merge
     * output, and runs the transcoder; any IOException while creating files hides the overlay and
     * stops. Playback is paused and lowered to priority -1 for the duration; priority goes back to
     * 0 on failure or resume.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    private void startClip() {
        Logger.d(TAG, "startClip");
        // An eligible single video skips transcoding and goes on using its original file.
        if (isEnableAlbumDirect()) {
            Logger.e(TAG, "import video direct");
            directToEdit();
            return;
        }
        showOwnerProgress();

        player.setTargetPlaying(false);
        UtTracker.TRACKER.onCompleteVideo(mDrabelorParams);

        File outDir;
        if (TextUtils.isEmpty(mDrabelorParams.outPutDir)) {
            outDir = FileHelper.getModuleCacheDir(this);
        } else {
            outDir = new File(mDrabelorParams.outPutDir);
        }
        // The output folder is the module cache unless the params name one; mkdirs creates it when
        // it is missing.
        outDir.mkdirs();

        ClipEditor clipEditor = bootstrap.createMediaTranscoder(session).setContext(this);
        try {
            File file = File.createTempFile("temp_merge_", FileHelper.getPathSuffix(".mp4"), outDir);
            clipEditor.setOutputPath(file);
        } catch (IOException e) {
            Logger.e(TAG, "", e);
            dismissOwnerProgress();
            return;
        }

        start = SystemClock.elapsedRealtime();

        // The project's video tracks are cleared before transcoding, and onVideoJoinerResult adds
        // the new clips back.
        ProjectCompat.clearVideoTrackList(session.getProject());
        for (int i = 0; i < mVideoInfos.size(); i++) {
            VideoInfo info = mVideoInfos.get(i);
            ClipItem item = buildMediaClipCreateInfo(info, i);
            // fitRectLength receives the desired output width from the params after the crop has
            // been built.
            clipEditor.fitRectLength(item, mDrabelorParams.desiredVideoWidth);

            // The crop and time range are written back onto the VideoInfo so getNotEditVideoPath
            // and isVideoEdited can tell later whether the source was changed.
            updateVideoInfo(info, item);

            try {
                File clipFileItem = File.createTempFile("temp_clip_", FileHelper.getPathSuffix(".mp4"), outDir);
                item.outputPath = clipFileItem;
                clipEditor.add(item);
            } catch (IOException e) {
                Logger.e(TAG, "", e);
                dismissOwnerProgress();
                return;
            }
        }

        if (mVideoInfos != null && mVideoInfos.size() > 0) {
            VideoInfo videoInfo = mVideoInfos.get(0);
            MediaInfoReporter.getInstance().initVideoInfo(videoInfo);
        }

        BitmapFuture<ClipProject> future;
        try {
            future = clipEditor.toSingle((sender, index, value) -> {
                this.onProgress(sender, index, value);
            });
        } catch (Throwable e) {
            Logger.e(TAG, "", e);
            dismissOwnerProgress();
            return;
        }

        player.setPriority(-1);

        // The result callback is reached both on success and on failure, with one of the two
        // arguments carrying the outcome.
        future.subscribe((result, error) -> onVideoJoinerResult(result, error));
    }

    /**
     * value is treated as a fraction; 0.456 shows as "46".
     */
    private void onProgress(Object sender, int index, float value) {
        mMupProgressTv.setText("" + Math.round(value * 100));
    }

    /**
     * Always hides and resets the overlay. On failure it restores player priority and shows the
     * error; on success, and only when the workspace is set up, it sizes the project from the
     * first clip, adds every clip and moves on. When the workspace setup returns false nothing
     * further happens.
     */
    private void onVideoJoinerResult(ClipProject clipProject, Throwable throwable) {
        dismissOwnerProgress();
        mMupProgressTv.setText("0");
        Logger.w(TAG, "onClipSuccess");
        Logger.d(TAG, "Clip video elapsed: " + (SystemClock.elapsedRealtime() - start));

        Project project = session.getProject();
        if (throwable != null) {
            player.setPriority(0);
            String errorMessage = ErrorMessages.getFailureMessage(this, throwable, StringIds.drabelor_clip_failure_with_code);
            Snackbar.make(findViewById(IdRes2.video_clip_page_root), errorMessage, Snackbar.LENGTH_LONG).show();
        } else {
            if (project.setUpWorkspace()) {
                setVideoSize(clipProject, project);
                addClipTracks(clipProject, project);
                MediaInfoReporter.getInstance().updateVideoInfo(project);
                goNext();
            }
        }
    }

    /**
     * Each clip is placed at its own index with its trimmed length in microseconds; a range of
     * 2000 to 7000 ms adds 5,000,000 µs.
     */
    private void addClipTracks(ClipProject clipProject, Project project) {
        for (ClipItem item : clipProject.clipList) {
            long u_duration = item.endTimeMs - item.startTimeMs;
            ProjectCompat.addClip(project, item.index, item.outputPath.getAbsolutePath(), TimeUnit.MILLISECONDS.toMicros(u_duration));
        }
    }

    /**
     * The project takes the output size of the first clip; an empty list leaves the size
     * unchanged.
     */
    private void setVideoSize(ClipProject clipProject, Project project) {
        ClipItem[] clipItems = clipProject.clipList;
        if (clipItems.length > 0) {
            ClipItem videoClipItem = clipItems[0];
            ProjectCompat.setVideoSize(project, videoClipItem.outWidth, videoClipItem.outHeight);
        }
    }

    /**
     * A crop starting at 0,0 that covers the full frame counts as no crop, so cropRect stays null;
     * otherwise it is stored as {x, y, width, height}.
     */
    private void updateVideoInfo(VideoInfo info, ClipItem item) {
        //构建剪切信息
        if (item.x == 0 && item.y == 0 && item.videoWidth == item.destWidth && item.videoHeight == item.destHeight) {
            info.cropRect = null;
        } else {
            info.cropRect = new int[]{item.x, item.y, item.destWidth, item.destHeight};
        }
        info.inPoint = item.startTimeMs;
        info.outPoint = item.endTimeMs;

    }

    /**
     * Sizes the texture to cover the current window while keeping the video's aspect, so the
     * overflow can be scrolled. Example: a 1920x1080 video in a 720x1280 window gives 1920*1280 >=
     * 1080*720, so the height is 1280 and the width is 1280 * 1.777 = 2275. The result also
     * becomes the zoom baseline, and an unknown ratio falls back to the 9:16 size with an error
     * log.
     */
    private void updateTextureViewSize() {
        int mWidth = mVideoInfos.get(0).getWidth();
        int mHeight = mVideoInfos.get(0).getHeight();
        float whRatio = (float) (mWidth * 1.0 / mHeight);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textureView.getLayoutParams();
        int[] size;
        switch (currentScope) {
            case 1:
                size = size916;
                break;
            case 4:
                size = size169;
                break;
            case 2:
                size = size11;
                break;
            case 8:
                size = size34;
                break;
            default:
                size = size916;
                Logger.fe(TAG, "unsupported aspect ratio: %d", currentScope);
                break;
        }
        int h = size[1];
        int w = size[0];
        if (mWidth * h >= mHeight * w) {
            params.height = h;
            params.width = (int) (h * whRatio);
        } else {
            params.width = w;
            params.height = (int) (w / whRatio);
        }
        textureInitH = params.height;
        textureInitW = params.width;

        textureView.setLayoutParams(params);

    }

    /**
     * Passes when import permissions are held, the seek line exists and the selected span does not
     * exceed the maximum. The seek line is only set by initSeekArea, so confirming before the
     * player starts does nothing.
     */
    private boolean verification() {
        if (!PermissionHelper.checkDrabeLorImportPermissions(this)) {
            return false;
        }
        if (mSeekLineLayout == null) {
            return false;
        }
        // Progress values are in milliseconds; the integer division truncates, so 30999 ms counts
        // as 30 s.
        long totalSeconds = (mSeekLineLayout.getRightProgress() - mSeekLineLayout.getLeftProgress()) / 1000;
        if (totalSeconds > mDrabelorParams.maxImportVideoDuration) {
            ToastUtil.toastShow(this, String.format(getResources().getString(StringIds.drabelor_max_import_time), mDrabelorParams.maxImportVideoDuration));
            return false;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    /**
     * Returning true lets the framework release the SurfaceTexture once the view drops it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Restores normal priority, which a transcode may have lowered, and resumes playback.
     */
    @Override
    public void onResume() {
        super.onResume();
        UtTracker.TRACKER.onActivityResume(this, mDrabelorParams);
        if (player != null) {
            player.setPriority(0);
            player.setTargetPlaying(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        UtTracker.TRACKER.onActivityPause(this);
        if (player != null) {
            player.setTargetPlaying(false);
        }
    }

    /**
     * Realizes the player again after onStop released it, and restores its priority.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (player != null) {
            player.setPriority(0);
            player.setTargetRealized(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (player != null) {
            player.setTargetRealized(false);
        }
    }

    /**
     * Closing the player and the seek line here frees their resources; after this the activity
     * holds neither.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.close();
        }
        if (mSeekLineLayout != null) {
            mSeekLineLayout.onDestroy();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_BEFORE_CLIP:
                if (PermissionHelper.verify(grantResults)) {
                    startClip();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }


    }


    /**
     * Maps the visible window back onto the video in source pixels. The scale is window width over
     * texture width, rounded to two decimals, giving the crop width; the height follows the ratio.
     * Example: a 1920x1080 video on a 2275x1280 texture in a 720x1280 window gives 0.3165 rounded
     * to 0.32, width 614 and, at 9:16, height 1091, before align2.
     */
    private ClipItem buildMediaClipCreateInfo(VideoInfo videoInfo, int index) {
        int outWidth; //裁剪之后的输出
        int outHeight;

        double scale = scrollView.getWidth() * 1.0 / textureView.getWidth();
        scale = new BigDecimal(scale).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        //截取区域在视频的真实大小
        outWidth = (int) (videoInfo.getWidth() * scale);
        switch (currentScope) {
            case 1:
                outHeight = (int) (outWidth * 1.0 * 16 / 9);
                break;
            case 4:
                outHeight = (int) (outWidth * 1.0 * 9 / 16);
                break;
            case 2:
                outHeight = outWidth;
                break;
            case 8:
                outHeight = (int) (outWidth * 1.0 * 4 / 3);
                break;
            default:
                outHeight = 0;
                break;
        }

        // The window's offset inside the texture is the difference of their window positions,
        // since scrolling moves the texture. Example: an offset of 777 px times 1920/2275 gives x
        // = 655 in video pixels.
        int[] textureLoc = new int[2];
        textureView.getLocationInWindow(textureLoc);
        int[] scrollLoc = new int[2];
        scrollView.getLocationInWindow(scrollLoc);
        float scaleWidth = videoInfo.getWidth() * 1.0f / textureView.getWidth();
        float scaleHeight = videoInfo.getHeight() * 1.0f / textureView.getHeight();
        int x1 = (int) ((scrollLoc[0] - textureLoc[0]) * scaleWidth);
        int y1 = (int) ((scrollLoc[1] - textureLoc[1]) * scaleHeight);

        outWidth = MathUtils2.align2(outWidth, 4);
        outHeight = MathUtils2.align2(outHeight, 2);

        // Start and end times come straight from the seek line handles in milliseconds.
        ClipItem mediaClipCreateInfo = new ClipItem(videoInfo.getUri(), mSeekLineLayout.getLeftProgress(), mSeekLineLayout.getRightProgress());
        mediaClipCreateInfo.index = index;
        // The size fields use the display size and rotation, while the crop above is measured
        // against getWidth and getHeight.
        mediaClipCreateInfo.videoWidth = videoInfo.getDisplayWidth();
        mediaClipCreateInfo.videoHeight = videoInfo.getDisplayHeight();
        mediaClipCreateInfo.rotation = videoInfo.getRotation();
        mediaClipCreateInfo.destWidth = outWidth;
        mediaClipCreateInfo.destHeight = outHeight;
        mediaClipCreateInfo.x = x1;
        mediaClipCreateInfo.y = y1;

        return mediaClipCreateInfo;
    }


    /**
     * 进行播放器初始化
     *
     * @param surface
     */
    public void initMoviePlayer(SurfaceTexture surface) {

        // The player is created once and reused, but each call hands it a new Surface and the
        // first video as its source.
        if (player == null) {
            player = bootstrap.createMediaPlayer();
        }

        player.setSurface(new Surface(surface));
        player.setSource(mVideoInfos.get(0).getPath(), this, mVideoInfos.get(0).getUri());

        player.setOnCompletionCallback(mp -> onPrimaryCompletion(mp));
        player.setOnProgressCallback((mp, percent) -> onPrimaryProgress(mp, percent));
        player.setOnStateChangedCallback((mp, state, detail) -> onPrimaryStateChanged(mp, state, detail));
        player.setTargetRealized(true);
        player.setOnErrorCallback((mp, what, extra, throwable) -> onPrimaryError(mp, what, extra, throwable));

        // The seek line is set up before playback starts so progress callbacks find it ready.
        initSeekArea();
        player.setTargetPlaying(true);
    }

    /**
     * 初始化进度条的数据
     */
    private void initSeekArea() {
        // Builds the timeline with a thumbnailer for the first video and a maximum span in
        // milliseconds. A preset range from the intent is used only when it holds exactly two
        // values and its end is positive, and its start is also passed as the initial position.
        VideoInfo info = mVideoInfos.get(0);
        Uri videoUri = info.getUri();
        long duration = info.getDuration();

        TimelineThumbnailer thumbnailer = bootstrap.createTimelineThumbnailer(session, info.getPath(), videoUri);
        mSeekLineLayout = findViewById(IdRes2.clip_seeklinelayout);

        long[] clipPoint = getIntent().getLongArrayExtra("clip_preset_point");
        if (clipPoint != null && clipPoint.length == 2 && clipPoint[1] > 0) {
            mSeekLineLayout.initData(thumbnailer, duration, mDrabelorParams.getMaxImportDuration() * 1000, clipPoint[0], clipPoint[1], clipPoint[0]);
        } else {
            mSeekLineLayout.initData(thumbnailer, duration, mDrabelorParams.getMaxImportDuration() * 1000);
        }
        // A restart seeks and keeps playing, turning off the seek line's own auto play. A plain
        // seek moves the player and pauses it, turning auto play on.
        mSeekLineLayout.setSeekTimelineCallback(new SeekLineLayout.SeekTimelineCallback() {
            @Override
            public void restart(int progress, boolean isProgressing) {
                if (player != null) {
                    player.seekTo(progress);
                    player.setTargetPlaying(true);
                    mSeekLineLayout.setAutoPlay(false);
                }
            }

            @Override
            public void seekTo(int progress) {
                if (player != null) {
                    player.seekTo(progress, 3);
                    player.setTargetPlaying(false);
                    mSeekLineLayout.setAutoPlay(true);
                }
                UtTracker.TRACKER.onTimeLine(mDrabelorParams);

            }

            @Override
            public void reachMin(long millionsSecond) {
                ToastUtil.toastShow(mContext, getString(StringIds.drabelor_video_cut_not_support_min_3));
            }
        });

        // When cutting is disabled in the params, the handles ignore touches and no times are
        // shown.
        mSeekLineLayout.setTouchEnable(mDrabelorParams.enableCutTouch);
        mSeekLineLayout.setShowTime(mDrabelorParams.enableCutTouch);
        mTimeView.setText(mDrabelorParams.getMaxImportDuration() + "s");

    }

    private void dismissOwnerProgress() {
        mMupLayout.setVisibility(View.GONE);
    }

    private void showOwnerProgress() {
        mMupLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Works out each ratio's window from the container. The 9:16 case uses the container height
     * minus 140 and the 3:4 case uses the container width as its height, so with a 1080x1500
     * container: 9:16 is 765x1360, 16:9 is 1080x607, 1:1 is 1080x1080 and 3:4 is 810x1080. An
     * unknown flag yields {0, 0}.
     */
    private int[] getExpectVisibleSize(int scope) {
        int[] size = new int[]{0, 0};
        switch (scope) {
            case 1:
                int portraitContentHeight = mVideoPreviewContainerOuter.getHeight() - 140;
                size[1] = portraitContentHeight;
                size[0] = (int) (portraitContentHeight * 1.000 * 9 / 16);
                break;
            case 4:
                size[0] = mVideoPreviewContainerOuter.getWidth();
                size[1] = (int) (size[0] * 1.00 * 9 / 16);
                break;
            case 2:
                size[0] = mVideoPreviewContainerOuter.getWidth();
                size[1] = size[0];
                break;
            case 8:
                size[1] = mVideoPreviewContainerOuter.getWidth();
                size[0] = (int) (size[1] * 1.00 * 3 / 4);
                break;

        }
        return size;
    }

    /**
     * Applies a ratio to the scroll window and its button icon, and records it on the project. An
     * unknown flag leaves the size and the project ratio unchanged but still sets scopeChange.
     */
    private void updateVisibleSize(int clipRatio) {
        int outScope = 0;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) scrollView.getLayoutParams();
        switch (clipRatio) {
            case 1: // 竖屏
                mImgChangeScope.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.tp_recorder_ratio_portrait));
                params.width = size916[0];
                params.height = size916[1];
                outScope = 1;
                break;
            case 4: // 横屏
                mImgChangeScope.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.tp_recorder_ratio_landscape));
                params.width = size169[0];
                params.height = size169[1];
                outScope = 4;
                break;
            case 2:// 正方形
                mImgChangeScope.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.tp_recorder_ratio_square));
                params.width = size11[0];
                params.height = size11[1];
                outScope = 2;
                break;
            case 8:
                mImgChangeScope.setImageDrawable(ContextCompat.getDrawable(this, DrawableRes.tp_recorder_ratio_34));
                params.width = size34[0];
                params.height = size34[1];
                outScope = 8;
                break;
        }
        if (outScope != 0) {
            Project project = session.getProject();
            ProjectCompat.setRatio(project, outScope);
        }
        scrollView.setLayoutParams(params);
        // The texture is resized by a later layout or state callback that consumes this flag.
        scopeChange = true;
    }

    @Override
    public void onClick(View v) {
        // Cycles to the next supported ratio, wrapping at the end; a ratio not in the list
        // restarts at the first. Example: with [1, 2, 4] and current 4, the index is 2 = size - 1,
        // so it wraps to 1. Both sizes are updated at once instead of waiting for layout.
        if (v.getId() == IdRes2.img_clip_scope) {
            int index = supportedScope.indexOf(currentScope);
            if (index < 0 || index >= supportedScope.size() - 1) {
                index = 0;
            } else {
                ++index;
            }
            int scopeFlag = supportedScope.get(index);
            currentScope = scopeFlag;

            UtTracker.TRACKER.onSizeVideo(mDrabelorParams, scopeFlag);

            updateVisibleSize(currentScope);
            updateTextureViewSize();
        }
    }

    /**
     * Any crop, trim or second video makes getNotEditVideoPath empty, and a rotated source also
     * counts as edited.
     */
    private boolean isVideoEdited() {
        if (TextUtils.isEmpty(getNotEditVideoPath())) { // 有进行裁减操作，画面肯定被改变了。
            return true;
        }
        if (mVideoInfos.get(0).getRotation() != 0) { // 原视频旋转为0，则执行裁减操作后，画面不会被改变
            return true;
        }
        return false;
    }

    /**
     * Puts the original file into the project at its full size and full length, converting
     * milliseconds to microseconds, with no transcode.
     */
    private void directToEdit() {
        Project project = session.getProject();

        ProjectCompat.setVideoSize(project, mVideoInfos.get(0).getWidth(), mVideoInfos.get(0).getHeight());
        ProjectCompat.addClip(project, 0, mVideoInfos.get(0).getPath(), TimeUnit.MILLISECONDS.toMicros(mVideoInfos.get(0).getDuration()));
        MediaInfoReporter.getInstance().updateVideoInfo(project);

        goNext();
    }

    /**
     * Direct import needs the config switch, exactly one video with a path, a file smaller than
     * the import size limit and a length within the maximum import seconds times 1000.
     */
    private boolean isEnableAlbumDirect() {
        boolean isEnableOpenAlbumDirect = DrabelorConfig.isAlbumVideoDirectOpen();
        if (!isEnableOpenAlbumDirect) {
            return false;
        }
        if (mVideoInfos == null || mVideoInfos.size() != 1) {
            return false;
        }
        String videoPath = mVideoInfos.get(0).getPath();
        if (TextUtils.isEmpty(videoPath)) {
            return false;
        }
        long videoSize = new File(videoPath).length();
        long maxImportSize = ImportLimits.getMaxImportSize(mDrabelorParams);
        if (videoSize >= maxImportSize) {
            return false;
        }
        if (mVideoInfos.get(0).getDuration() > mDrabelorParams.maxImportVideoDuration * 1000) {
            return false;
        }
        return true;
    }

    /**
     * Records the original-file info, then packs the session data, the path of the last video
     * track, the chosen seek points and the params into the bundle for the post-recording page.
     */
    @Override
    public void goToNormalNext() {
        Project project = session.getProject();
        saveLocalInfo(project);
        Bundle bundle = new Bundle();
        session.fillSessionData(bundle);
        TrackGroup videoTrackGroup = ProjectCompat.getVideoTrackGroup(project);
        if (videoTrackGroup != null) {
            VideoTrack videoTrack = (VideoTrack) videoTrackGroup.getLastChild();
            if (videoTrack != null) {
                String imgPath = videoTrack.getPath();
                bundle.putString("clip_output_path", imgPath);
            }
        }

        if (mSeekLineLayout != null) {
            long[] clipPoint = new long[2];
            clipPoint[0] = mSeekLineLayout.getLeftProgress();
            clipPoint[1] = mSeekLineLayout.getRightProgress();
            bundle.putLongArray("clip_output_point", clipPoint);
        }

        bundle.putSerializable("drabelor_enter_param", mDrabelorParams);
        // The edited and merge-by-original flags are set only when there is a source path to
        // compare against.
        if (!TextUtils.isEmpty(getVideoPath())) {
            ProjectCompat.setImportVideoEdited(project, isVideoEdited());
            ProjectCompat.setMergeByOriginalVideo(project, isMergeByOriginalVideo());
        }
        String nextPageUrl = PostRecordingUrls.getPostRecordingPageUrl(mDrabelorParams.bizScene, mDrabelorParams.returnPage);
        ControllerHolder.getInstance(this).nextTo(nextPageUrl, bundle, "");
    }

    /**
     * Accepts the page when a video info extra is present, or else when the params give either
     * elements or a video path.
     */
    @Override
    public boolean isParamsAvailable(Intent intent) {
        if (getIntent().getSerializableExtra("drabelor_clip_local_video_info") == null) {
            if (mDrabelorParams.elements == null && mDrabelorParams.videoPath == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Merging from the original requires an unedited source that is not larger than 720 on both
     * sides; 1280x720 passes because its height is not above 720.
     */
    private boolean isMergeByOriginalVideo() {
        if (isVideoEdited()) {
            return false;
        }
        VideoInfo videoInfo = mVideoInfos.get(0);
        if (videoInfo.getWidth() > 720 && videoInfo.getHeight() > 720) {
            return false;
        }
        return true;
    }

    /**
     * The track's original path stays null whenever the video was trimmed, cropped or came as
     * several files.
     */
    private void saveLocalInfo(Project project) {
        VideoTrack videoTrack = ProjectCompat.getVideoTrackByIndex(session.getProject(), 0);
        if (videoTrack != null) {
            videoTrack.setOriginalPath(getNotEditVideoPath());
        }
        ProjectCompat.setFromLocalToPublish(project, true);
        ProjectCompat.setOrgVideoPath(project, getVideoPath());
        ProjectCompat.setOrgVideoId(project, getVideoContentId());
    }

    /**
     * 返回整个相册视频没有同进行裁剪界面编辑的视频地址
     *
     * @return 视频地址
     */
    private String getNotEditVideoPath() {
        if (1 != mVideoInfos.size()) {
            return null;
        }
        final VideoInfo info = mVideoInfos.get(0);
        if (info.cropRect != null) {
            return null;
        }
        if (0 != info.inPoint) {
            return null;
        }
        if (Long.MAX_VALUE != info.outPoint && info.getDuration() != info.outPoint) {
            return null;
        }
        return info.getPath();
    }

    /**
     * -1 stands for no video loaded.
     */
    private long getVideoContentId() {
        if (mVideoInfos == null || mVideoInfos.isEmpty()) {
            return -1L;
        }
        return mVideoInfos.get(0).videoId;
    }

    /**
     * null stands for no video loaded.
     */
    private String getVideoPath() {
        if (mVideoInfos == null || mVideoInfos.isEmpty()) {
            return null;
        }
        return mVideoInfos.get(0).getPath();
    }

}
