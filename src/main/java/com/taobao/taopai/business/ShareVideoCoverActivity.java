/*
 * Lets the user choose a video cover, either one of several frames spread evenly across the
 * project video or a local image, then saves it to a file and returns its path (and, if uploaded,
 * its URL) as the activity result. onCreate builds an editing session, loads the video named in
 * the elements parameter into the project and wires the views. It then calls prepareCoverImage,
 * which has a thumbnailer render the frames into the adapter. mSelectTimeMs, mLocalCoverFile and
 * the selected flag of mImgLocalFileCover hold the current choice. On confirm, that flag decides
 * between the local-image path and re-rendering the chosen frame. Both paths end in
 * onSaveCoverFinish and confirmCoverFileAndExit.
 */
package com.taobao.taopai.business;

import com.taobao.drabelor.business.ShareBaseActivity;
import reactive.SingleResultCallback;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ScreenUtils2;
import app.common.ToastUtil;
import app.common.DrabelorConfig;
import app.common.VideoInfoHelper;
import app.export2.MediaFactory;
import app.export2.SessionClient;
import app.export2.SessionFactory;

import com.alibaba.fastjson.JSON;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.drabelor.business.image.edit.crop.view.PissarroCropView;
import com.taobao.taopai.business.image.edit.entities.Elements;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.business.request.DataService;
import com.taobao.taopai.business.share.VideoCoversAdapter;
import com.taobao.drabelor.business.share.imgpicker.ImageConfig;
import com.taobao.drabelor.business.share.imgpicker.ImageLoader;
import com.taobao.drabelor.business.share.imgpicker.ImagePicker;
import com.taobao.taopai.business.ut.UtImageTracker;
import com.taobao.taopai.business.ut.UtTracker3;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.taopai.business.view.share.LoadingView;
import com.taobao.tixel.api.session.SessionUsage;
import com.taobao.tixel.dom.v1.Track;

import functions.ValueConsumer;
import image.DisplayOptions;
import io.reactivex.disposables.Disposable;
import app.log.Logger;
import uploader.ExportResult;
import thumbnail.TimelineThumbnailer;
import project.compat.ProjectCompat;
import project.compat.VideoCoverPaths;
import threads.MainThread;
import app.image.BitmapUtils;
import image.ImageLoader2;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Implements Handler.Callback so that mHandler, built with this activity as its callback, sends
 * the video seek-and-replay messages to handleMessage.
 */
public class ShareVideoCoverActivity extends ShareBaseActivity implements Handler.Callback {

    private static final String TAG = "VideoCoverActivity";
    private DrabelorParams mDrabelorParams;

    /**
     * Lower and upper bounds on the number of frame thumbnails; getCoverCount clamps the video
     * duration in whole seconds into this range.
     */
    public final int MAX_COVER_COUNT = 20;
    public final int MIN_COVER_COUNT = 6;

    private static final int ACTION_REQUEST_CODE_COVER_SELECT_LOCAL_FILE = 0x03;
    /**
     * Interval in milliseconds after which the iHome preview video jumps back to the selected time
     * and plays again.
     */
    private static final int DELAY_TIME = 3 * 1000;
    private ImageView mImgLocalFileCover;
    private RecyclerView mRecyclerViewCovers;
    private ImageView mImgCurrentCover;
    /**
     * Set only by the non-template branch of onActivityResult. When it is null but the local cover
     * is selected, the cropped bitmap from mCropView is saved instead.
     */
    private File mLocalCoverFile;
    private MediaFactory bootstrap;
    private SessionClient session;
    private TimelineThumbnailer mThumbnailer;
    private LoadingView mLoadingView;
    private PissarroCropView mCropView;
    private View mBtnSelectLocalFileMask;
    private TextView mTvSelectLocalFileCover;
    private TextView mTvScrollToSelectCoverTip;
    private VideoCoversAdapter mVideoCoversAdapter;
    /**
     * Time in milliseconds of the last frame reported by onCoverSelect. It stays -1 until that
     * callback fires, and it is both reported to UT and used to re-render the cover.
     */
    private long mSelectTimeMs = -1;
    private Elements element;
    private String mBizScene;
    private Handler mHandler;
    private static final int MSG_SEEK_AND_PLAY_VIDEO = 1;

    private VideoView mSelectFrameVideo;

    /**
     * Pauses the video, seeks to arg1 milliseconds and plays. It then re-posts a copy of the
     * message after DELAY_TIME, so the clip keeps restarting from the same point every 3 seconds.
     * removeMessages runs first so only one replay loop is ever pending. A copy is needed because
     * the original message is recycled after dispatch. The empty message sent from onCreate has
     * arg1 0, so the first loop starts at the beginning.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_SEEK_AND_PLAY_VIDEO && mSelectFrameVideo != null) {
            mSelectFrameVideo.pause();
            mSelectFrameVideo.seekTo(msg.arg1);
            mSelectFrameVideo.start();
            mHandler.removeMessages(MSG_SEEK_AND_PLAY_VIDEO);
            Message copy = Message.obtain(msg);
            mHandler.sendMessageDelayed(copy, DELAY_TIME);
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the picker opened by UploadCoverClickListener. A cancelled pick or a
        // missing result leaves the current selection unchanged.
        if (requestCode == ACTION_REQUEST_CODE_COVER_SELECT_LOCAL_FILE && resultCode == RESULT_OK && data != null) {
            List<String> images = data.getStringArrayListExtra("select_result");
            // In the template scene the first picked path is decoded into the crop view, where the
            // user can still crop it. Other scenes use the picked file itself as the cover.
            if (!TextUtils.isEmpty(mDrabelorParams.bizScene)
                    && mDrabelorParams.bizScene.equals("template")) {
                if (images != null && images.size() > 0 && !TextUtils.isEmpty(images.get(0))) {
                    loadSelectImage(images);
                }
            } else {
                File localCoverFile = new File(images.get(0));
                // A path that is not a readable regular file is ignored silently, and the frame
                // selection stays as it was.
                if (localCoverFile.isFile()
                        && localCoverFile.canRead()) {
                    mLocalCoverFile = localCoverFile;
                    ImageLoader2.setImagePath(mImgLocalFileCover, mLocalCoverFile);
                    ImageLoader2.setImagePath(mImgCurrentCover, mLocalCoverFile);
                    mTvSelectLocalFileCover.setText(StringIds.drabelor_share_cover_re_select_video_cover);
                    localFileCover2selectStatus(true);
                }
            }
        }
    }

    /**
     * Opens the image picker for a single image, cropped to the project video's aspect ratio when
     * one is known. The result comes back through onActivityResult with
     * ACTION_REQUEST_CODE_COVER_SELECT_LOCAL_FILE.
     */
    public class UploadCoverClickListener implements View.OnClickListener {

        private UploadCoverClickListener() {
        }

        @Override
        public void onClick(View v) {
            //统计事件 选取封面的UT
            TPUTUtil.ShareCoverUt.onUploadCover();
            mTvScrollToSelectCoverTip.setVisibility(View.INVISIBLE);
            ImageConfig.Builder builder = new ImageConfig.Builder(sImageLoader);
            if (!TextUtils.isEmpty(mDrabelorParams.bizScene)
                    && mDrabelorParams.bizScene.equals("template")) {
                // The template scene turns off cropping in the picker, because the image is
                // cropped afterwards in mCropView.
                builder.singleSelect().closeCrop().requestCode(ACTION_REQUEST_CODE_COVER_SELECT_LOCAL_FILE);
            } else {
                builder.singleSelect().requestCode(ACTION_REQUEST_CODE_COVER_SELECT_LOCAL_FILE);
            }
            // When the project reports no aspect ratio, no crop setting is added and the picker
            // runs with its defaults.
            final Pair<Integer, Integer> videoAspect = ProjectCompat.getVideoAspect(session.getProject());
            if (videoAspect != null) {
                builder.crop(videoAspect.first, videoAspect.second, -1, -1);
            }
            ImagePicker.open(ShareVideoCoverActivity.this, builder.build());
        }
    }

    /**
     * Decodes the first picked image at the crop view's current width and height. On success the
     * bitmap goes to both the small local-cover button and the crop view, and the local cover
     * becomes the selection. The Disposable is not kept, so the load is not cancelled.
     */
    private void loadSelectImage(List<String> images) {
        DisplayOptions options = new DisplayOptions.Builder().override(mCropView.getWidth(), mCropView.getHeight()).build();
        ImageLoader2.getImageBitmap(images.get(0), options)
                .subscribe(new SingleResultCallback<BitmapDrawable>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onSuccess(BitmapDrawable result) {
                        Bitmap bitmap = result.getBitmap();
                        if (bitmap != null) {
                            mImgLocalFileCover.setImageBitmap(bitmap);
                            mCropView.getCropImageView().setImageBitmap(bitmap);
                            // Resets crop bounds after the new bitmap is set, so the crop fits the
                            // new image and the square ratio is applied again.
                            reset();
                            setLoadSuccessState();
                        } else {
                            // A null bitmap unselects the local cover, so a later confirm falls
                            // back to the frame path.
                            setLoadFailState();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        ToastUtil.toastShow(ShareVideoCoverActivity.this, StringIds.drabelor_share_cover_load_image_fail);
                        setLoadFailState();
                    }
                });
    }

    /**
     * setLoadSuccessState and setLoadFailState set the same label; they differ only in whether the
     * local cover ends up selected.
     */
    private void setLoadSuccessState() {
        mTvSelectLocalFileCover.setText(StringIds.drabelor_share_cover_re_select_video_cover);
        localFileCover2selectStatus(true);
    }

    private void setLoadFailState() {
        mTvSelectLocalFileCover.setText(StringIds.drabelor_share_cover_re_select_video_cover);
        localFileCover2selectStatus(false);
    }

    /**
     * Order matters here. The session must exist before the project is edited, and every view must
     * be found and the adapter created before prepareCoverImage, the last call, reads the project
     * duration and fills the list.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bootstrap = SessionFactory.bootstrap(this, savedInstanceState);
        session = bootstrap.createSessionClient();
        session.setUsageHint(SessionUsage.VIDEO_PREVIEW);
        mDrabelorParams = DrabelorParams.from(getIntent().getData());

        // The template scene gets its own layout; an empty or any other bizScene uses the default
        // layout.
        if (!TextUtils.isEmpty(mDrabelorParams.bizScene)) {
            if (mDrabelorParams.bizScene.equals("template")) {
                setContentView(LayoutRes2.drabelor_activity_share_video_cover_template);
            } else {
                setContentView(LayoutRes2.drabelor_activity_share_video_cover);
            }
        } else {
            setContentView(LayoutRes2.drabelor_activity_share_video_cover);
        }

        initToolbar(IdRes2.toolbar_drabelor_share, IdRes2.toolbar_drabelor_share_title);
        mImgCurrentCover = (ImageView) findViewById(IdRes2.img_drabelor_share_current_cover);
        mCropView = (PissarroCropView) findViewById(IdRes2.img_drabelor_share_current_crop_image);
        mCropView.getOverlayView().setFreestyleCropMode(0);
        mCropView.getCropImageView().setImageToWrapCropBounds(true);
        // The listener only records a UT operation. It returns false so the crop view still
        // handles the gesture itself.
        mCropView.getCropImageView().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                UtTracker3.TRACKER.onOperation(mDrabelorParams);
                return false;
            }
        });

        if (!TextUtils.isEmpty(mDrabelorParams.elements)) {
            // Only the first parsed element is used. An empty or unparseable list leaves element
            // null and the project as bootstrapped.
            List<Elements> elementsList = JSON.parseArray(mDrabelorParams.elements, Elements.class);
            element = elementsList == null || elementsList.isEmpty() ? null : elementsList.get(0);
            final VideoInfo videoInfo = element == null ? null : VideoInfoHelper.CompletionVideoInfo(element.getFileUrl());
            if (videoInfo != null) {
                Project project = session.getProject();
                // Clears the tracks, then adds a single video track at 0 and sets the document
                // duration to its out point. Later calls to getDurationMillis and the thumbnailers
                // therefore use this video.
                ProjectCompat.clearVideoTrackList(project);
                ProjectCompat.setVideoSize(project, videoInfo.getWidth(), videoInfo.getHeight());
                ProjectCompat.setRatio(project, videoInfo.getRatioType());
                Track track = ProjectCompat.addVideoTrack(project, videoInfo.getPath(), 0);
                project.getDocument().setDuration(track.getOutPoint());

                // A defaultAspectRatio of 2 fixes the crop target ratio to 1; reset() applies the
                // same rule each time it is called.
                if (mDrabelorParams.defaultAspectRatio == 2) {
                    mCropView.getCropImageView().setTargetAspectRatio(1);
                }
            }
        }

        int screenWidth = ScreenUtils2.getScreenWidth(this);
        // The square size is set only when the parent is a LinearLayout, since the LayoutParams
        // type must match the parent layout.
        if (mImgCurrentCover.getParent() instanceof LinearLayout) {
            mImgCurrentCover.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth));
        }
        mSelectFrameVideo = (VideoView) findViewById(IdRes2.video_drabelor_share_current_select_cover_frame);

        mHandler = new Handler(this);

        // The iHome check reads the "biz_scene" intent extra, which is a different value from
        // mDrabelorParams.bizScene parsed from the intent data.
        mBizScene = getIntent().getStringExtra("biz_scene");

        findViewById(IdRes2.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // In iHome the still preview is replaced by the looping VideoView, starting at time 0.
        if (isIhomeScene()) {
            mImgCurrentCover.setVisibility(View.GONE);
            mSelectFrameVideo.setVisibility(View.VISIBLE);
            mHandler.sendEmptyMessage(MSG_SEEK_AND_PLAY_VIDEO);
        }
        mRecyclerViewCovers = (RecyclerView) findViewById(IdRes2.rv_drabelor_share_cover_covers);
        mRecyclerViewCovers.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if(newState == RecyclerView.SCROLL_STATE_DRAGGING){
                    mTvScrollToSelectCoverTip.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Starts with no data; prepareCoverImage later replaces the list. So the adapter already
        // exists when that method checks it for null.
        mVideoCoversAdapter = new VideoCoversAdapter(mRecyclerViewCovers, null);
        mVideoCoversAdapter.setOnItemClickListener(new VideoCoversAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                mTvScrollToSelectCoverTip.setVisibility(View.INVISIBLE);
                TPUTUtil.ShareCoverChoiceUt.onChooseCover();
            }
        });
        mRecyclerViewCovers.setAdapter(mVideoCoversAdapter);

        mImgLocalFileCover = (ImageView) findViewById(IdRes2.imgbtn_drabelor_share_select_local_photo_file);
        View viewSelectLocalImage = findViewById(IdRes2.fl_drabelor_share_select_local_cover_img);
        // Tapping the local-cover area opens the picker through UploadCoverClickListener.
        viewSelectLocalImage.setOnClickListener(new UploadCoverClickListener());
        //showLocalImage
        viewSelectLocalImage.setVisibility((mDrabelorParams.enableCustomCover || DrabelorConfig.isEnableUploadLocalCover()) ? View.VISIBLE : View.GONE);
        mTvSelectLocalFileCover = (TextView) findViewById(IdRes2.tv_drabelor_share_select_local_photo_file_title);
        mBtnSelectLocalFileMask = findViewById(IdRes2.fl_drabelor_share_select_local_photo_file_mask);
        mTvScrollToSelectCoverTip = (TextView) findViewById(IdRes2.tv_drabelor_share_scroll_to_select_cover_tip);
        findViewById(IdRes2.btn_drabelor_share_confirm_cover).setOnClickListener((v) -> {
            onConfirmClick(v);
        });

        prepareCoverImage();
    }

    /**
     * Reapplies the square target ratio after mCropView.reset(), using the same defaultAspectRatio
     * check as in onCreate.
     */
    private void reset() {
        mCropView.reset();
        if (mDrabelorParams.defaultAspectRatio == 2) {
            mCropView.getCropImageView().setTargetAspectRatio(1);
        }
    }

    /**
     * The loading view is created once and reused across confirms. The selected flag of
     * mImgLocalFileCover, set by localFileCover2selectStatus, chooses the local-image path over
     * the frame path.
     */
    private void onConfirmClick(final View v) {
        //统计封面确定的UT
        TPUTUtil.ShareCoverUt.onConfirmCover(mSelectTimeMs);
        if (mLoadingView == null) {
            mLoadingView = new LoadingView(this);
        }
        mLoadingView.show();
        if (mImgLocalFileCover.isSelected()) {
            handleLocalFileAndExit();
        } else {
            generateVideoCoverAndExit();
        }
    }

    /**
     * A non-template pick has a file that is used directly. A template pick has no file, so the
     * current crop is written to the cover path first.
     */
    private void handleLocalFileAndExit() {
        //统计确定本地封面后UT
        TPUTUtil.ShareCoverUt.onConfirmLocalCover();
        if (mLocalCoverFile != null) {
            onSaveCoverFinish(mLocalCoverFile, null);
        } else {
            saveBitmapToFileAndExit();
        }
    }

    /**
     * Both dismiss and hide are called on the loading view; a null view means confirm was never
     * pressed.
     */
    private void hideLoading() {
        if (mLoadingView != null) {
            mLoadingView.dismiss();
            mLoadingView.hide();
        }
    }

    /**
     * A null or unreadable file finishes with RESULT_CANCELED. Otherwise either of the two
     * sync-upload flags routes the file to doUpload. Without them, a media scan is broadcast for
     * the file and its path is returned as "coverPath".
     */
    private void confirmCoverFileAndExit(File coverPath) {
        if (coverPath == null || !coverPath.canRead()) {
            hideLoading();
            setResult(RESULT_CANCELED, new Intent());
            finish();
            return;
        }
        if (mDrabelorParams.syncUploadVideoCover || mDrabelorParams.syncUpload) {
            doUpload(coverPath);
        } else {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            mediaScanIntent.setData(Uri.fromFile(coverPath));
            sendBroadcast(mediaScanIntent);

            Intent resultData = new Intent();
            resultData.putExtra("coverPath", coverPath.getPath());
            setResult(RESULT_OK, resultData);
            finish();
        }
    }

    /**
     * Uploads the cover under imgBizCode, or under a fixed default code when none is given.
     * Success stores a non-empty URL in mDrabelorParams.coverImageCdnUrl and returns both
     * "coverPath" and "coverUrl", which may be empty. Failure logs the error and finishes with
     * RESULT_CANCELED and "errorMsg".
     */
    private void doUpload(final File coverPath) {
        DataService service = DataService.newInstance();
        String imgBizCode;
        if (TextUtils.isEmpty(mDrabelorParams.imgBizCode)) {
            imgBizCode = "m_tb_svideo_preimg";
        } else {
            imgBizCode = mDrabelorParams.imgBizCode;
        }
        UtImageTracker.statImageUploadUsage(mDrabelorParams.bizScene, mDrabelorParams.bizLine, imgBizCode, getClass().getSimpleName());
        service.sendImage(coverPath.getAbsolutePath(), imgBizCode, null)
                .subscribe(new ValueConsumer<ExportResult>() {
                    @Override
                    public void accept(ExportResult result) throws Exception {
                        String resultUrl = result.getFileUrl();
                        if (!TextUtils.isEmpty(resultUrl)) {
                            mDrabelorParams.coverImageCdnUrl = resultUrl;
                        }
                        hideLoading();

                        Intent resultData = new Intent();
                        resultData.putExtra("coverPath", coverPath.getPath());
                        resultData.putExtra("coverUrl", resultUrl);
                        setResult(RESULT_OK, resultData);
                        finish();
                    }
                }, new ValueConsumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideLoading();
                        Logger.e("DrabeLor", "error upload cover:" + throwable.toString());
                        Intent resultData = new Intent();
                        resultData.putExtra("errorMsg", throwable.getMessage());
                        setResult(RESULT_CANCELED, resultData);
                        finish();
                    }
                });
    }

    /**
     * Spreads the thumbnail times evenly from 0. A 12,500 ms video gives 12 covers with a gap of
     * 12500/12 = 1041 ms, so the times are 0, 1041 … 11451 ms. A 3,000 ms video gives 6 covers 500
     * ms apart, and a 65,000 ms video gives 20 covers 3,250 ms apart. A zero duration puts every
     * time at 0. The thumbnailer gets the times in microseconds.
     */
    private void prepareCoverImage() {
        Project project = session.getProject();
        final int durationMs = ProjectCompat.getDurationMillis(project);
        final int countCover = getCoverCount();
        final int gapCover = durationMs / countCover;
        List<VideoCoversAdapter.CoverItem> coverItemList = new ArrayList<>();
        long[] timelineList = new long[countCover];
        for (int i = 0; i < countCover; i++) {
            long millis = i * gapCover;
            if (i == 0) {
                // Only the first item is built with true; every other item gets false.
                coverItemList.add(new VideoCoversAdapter.CoverItem(millis, true));
            } else {
                coverItemList.add(new VideoCoversAdapter.CoverItem(millis, false));
            }
            timelineList[i] = TimeUnit.MILLISECONDS.toMicros(millis);
        }

        mThumbnailer = bootstrap.createTimelineThumbnailer(session);
        // The thumbnailer reports each rendered frame by its index in timelineList, which is also
        // its adapter position.
        mThumbnailer.setOnProgressCallback((thumbnailer, index, bmp) -> {
            onThumbnailerProgress(thumbnailer, index, bmp);
        });
        mThumbnailer.setTimeList(timelineList);
        int size = (int) getResources().getDimensionPixelSize(DimenRes2.drabelor_poster_image_size);
        mThumbnailer.setImageSize(size);

        if (mVideoCoversAdapter == null) {
            mVideoCoversAdapter = new VideoCoversAdapter(mRecyclerViewCovers, coverItemList);
        } else {
            mVideoCoversAdapter.setCoverDataList(coverItemList);
        }
        mThumbnailer.start();

        // Stores the chosen time for the final render. In iHome it restarts the video loop at that
        // time; otherwise it shows the frame as the preview, and in the crop view when that is
        // visible. Every frame choice unselects the local cover, so confirm then takes the frame
        // path.
        mVideoCoversAdapter.setOnCoverSelectedListener(new VideoCoversAdapter.CoverSelectListener() {
            @Override
            public void onCoverSelect(Bitmap bitmap, long millis) {
                mSelectTimeMs = millis;
                if (isIhomeScene()) {
                    Message msg = Message.obtain();
                    msg.what = MSG_SEEK_AND_PLAY_VIDEO;
                    msg.arg1 = (int) mSelectTimeMs;
                    mHandler.sendMessage(msg);
                } else {
                    UtTracker3.TRACKER.onTimeline(mDrabelorParams);
                    mImgCurrentCover.setImageBitmap(bitmap);
                    if (mCropView.getVisibility() == View.VISIBLE) {
                        mCropView.getCropImageView().setImageBitmap(bitmap);
                        reset();
                    }
                }
                localFileCover2selectStatus(false);
            }
        });
        mVideoCoversAdapter.notifyDataSetChanged();
    }

    /**
     * Compares the "biz_scene" intent extra exactly, and returns false when the extra is absent.
     */
    private boolean isIhomeScene() {
        return "iHome".equals(mBizScene);
    }

    /**
     * Selecting the local cover clears the frame selection in the adapter by passing -1.
     * Unselecting it does not select any frame.
     */
    private void localFileCover2selectStatus(boolean selectStatus) {
        if (selectStatus) {
            mImgLocalFileCover.setSelected(true);
            mBtnSelectLocalFileMask.setSelected(true);
            mTvSelectLocalFileCover.setVisibility(View.GONE);
            if (mVideoCoversAdapter != null) {
                mVideoCoversAdapter.selectCover(-1);
            }
        } else {
            mImgLocalFileCover.setSelected(false);
            mBtnSelectLocalFileMask.setSelected(false);
            mTvSelectLocalFileCover.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Seconds are truncated before clamping: 25,900 ms gives 25, clamped to 20, and 5,999 ms gives
     * 5, raised to 6.
     */
    private int getCoverCount() {
        Project project = session.getProject();
        int time = ProjectCompat.getDurationMillis(project);
        time = time / 1000;
        int count;
        if (time > MAX_COVER_COUNT) {
            count = MAX_COVER_COUNT;
        } else if (time < MIN_COVER_COUNT) {
            count = MIN_COVER_COUNT;
        } else {
            count = time;
        }
        return count;
    }

    /**
     * Null bitmaps and indexes outside the current list are dropped. Each accepted frame refreshes
     * only its own row.
     */
    private void onThumbnailerProgress(TimelineThumbnailer thumbnailer, int index, Bitmap bmp) {
        if (bmp != null && index >= 0 && index < mVideoCoversAdapter.getItemCount()) {
            mVideoCoversAdapter.setBitmap(index, bmp);
            mVideoCoversAdapter.notifyItemChanged(index);
        }
    }

    /**
     * Renders the chosen frame again with a separate thumbnailer whose range starts and ends at
     * mSelectTimeMs and yields one image, at the project width rather than the small list size.
     * The result is saved in its progress callback.
     */
    private void generateVideoCoverAndExit() {
        Project project = session.getProject();
        // The same iHome flag is passed to both the cover path lookup and the bitmap save.
        boolean compressSizeInKiB = isIhomeScene();
        File coverPath = VideoCoverPaths.getVideoCoverPath(this, project, compressSizeInKiB);
        TimelineThumbnailer thumbnailer = bootstrap.createTimelineThumbnailer(session);
        thumbnailer.setTimeRange(
                TimeUnit.MILLISECONDS.toMicros(mSelectTimeMs),
                TimeUnit.MILLISECONDS.toMicros(mSelectTimeMs),
                1);
        int width = project.getWidth();
        thumbnailer.setImageSize(width);
        thumbnailer.setOnProgressCallback((t, index, bmp) -> {
            Bitmap bmpResult = bmp;
            if (mCropView.getVisibility() == View.VISIBLE) {
                mCropView.getCropImageView().setImageBitmap(bmp);
                int size = (int) getResources().getDimensionPixelSize(DimenRes2.drabelor_poster_image_size);
                // The ratio of the project width to the poster size, for example 1080 / 216 = 5.0,
                // is passed to getFixedCroppedBitmap along with the crop drawn over the full-size
                // frame.
                float ratio = width * 1.0F / size;
                bmpResult = mCropView.getFixedCroppedBitmap(ratio);
            }
            // A failed save reaches onSaveCoverFinish with an error, which only hides the loading
            // view, so the user stays on this screen.
            if (BitmapUtils.saveBitmapToFile(bmpResult, coverPath, compressSizeInKiB)) {
                onSaveCoverFinish(coverPath, null);
            } else {
                onSaveCoverFinish(null, new RuntimeException("generate cover fail"));
            }
        });
        thumbnailer.start();
    }

    /**
     * The crop is read from the view before the background task starts. Only the file write runs
     * on AsyncTask's executor, and the result is posted back to the main thread.
     */
    private void saveBitmapToFileAndExit() {
        Project project = session.getProject();
        boolean compressSizeInKiB = isIhomeScene();
        File coverPath = VideoCoverPaths.getVideoCoverPath(this, project, compressSizeInKiB);
        Bitmap bitmapClip = mCropView.getCroppedBitmap();
        AsyncTask.execute(() -> {
            if (BitmapUtils.saveBitmapToFile(bitmapClip, coverPath, compressSizeInKiB)) {
                MainThread.post(() -> onSaveCoverFinish(coverPath, null));
            } else {
                MainThread.post(() -> onSaveCoverFinish(null, new RuntimeException("save bitmap fail")));
            }
        });
    }

    /**
     * Errors are logged and the screen stays open for another try; success continues to the upload
     * or return step.
     */
    private void onSaveCoverFinish(File coverPath, Throwable err) {
        if (err != null) {
            Logger.e(TAG, "failed to create video cover", err);
            hideLoading();
        } else {
            confirmCoverFileAndExit(coverPath);
        }
    }

    /**
     * Static loader the picker uses to show each image path through ImageLoader2 as a URL.
     */
    private static ImageLoader sImageLoader = new ImageLoader() {
        @Override
        public void displayImage(Context context, String path, ImageView imageView) {
            ImageLoader2.setImageUrl(imageView, path);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        UtTracker3.TRACKER.onActivityResume(this, null);
    }

    @Override
    public void onPause() {
        super.onPause();
        UtTracker3.TRACKER.onActivityPause(this);
    }

    /**
     * Drops any pending replay message so the handler does not drive the VideoView after destroy,
     * then closes the session opened in onCreate.
     */
    @Override
    public void onDestroy() {
        mHandler.removeMessages(MSG_SEEK_AND_PLAY_VIDEO);
        session.close();
        super.onDestroy();
    }

}
