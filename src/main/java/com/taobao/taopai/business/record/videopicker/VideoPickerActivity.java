/*
 * Lets the user pick a local video from a grid filled by a background media scan, then passes the
 * choice on to an editing page or, on API 33 and up with a config switch on, straight back to the
 * caller as a result bundle. The scan starts from localScanner when import permission is already
 * held, or from onRequestPermissionsResult once it is granted, and its results fill mVideoInfoses,
 * which backs the grid adapter. Grid taps go through itemclicked and checked, which keep
 * mPickedVideoInfos, each item's checked flag and the picked strip's adapter in step. Because
 * checkClipSingle returns true, a tap replaces the selection and goes straight to openNextPage.
 */
package com.taobao.taopai.business.record.videopicker;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.taobao.taopai.business.AnimIds;
import com.taobao.taopai.business.CaptureRequest2;
import com.taobao.drabelor.business.LayoutRes2;
import com.taobao.taopai.business.StringIds;
import com.taobao.drabelor.business.DrabelorStyles;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.taopai.business.share.model.ShareVideoInfo;
import com.taobao.taopai.business.ut.UtTracker;
import com.taobao.taopai.business.util.TPUTUtil;

import mediascan.BackgroundTask;
import mediascan.VideoPickerCallback;
import mediascan.VideoPickerListener;

import app.export2.ResultBundles;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.common.PermissionHelper;
import app.common.DrabelorConfig;
import app.common.DrabelorUrls;
import app.common.ToastUtil;

import app.controller.Controller;
import app.controller.ControllerHolder;
import app.export.ExportListener;
import app.export.ExportManager;
import media.cover.VideoCover;
import video.model.VideoInfo2;
import uploader.ExportResult;
import project.compat.ProjectCompat;
import com.taobao.kepler.utils.MainHandlerHolder;
import app.router.ActivityRouter;

/**
 * Receives the picker callbacks itemclicked, checked, delete and moved; both adapters are built
 * with this activity, so they can call back into it.
 */
public class VideoPickerActivity extends BaseActivity implements VideoPickerListener, VideoPickerCallback {

    private static final String TAG = "VideoPickeredActivity";
    private RecyclerView mGvLocalVideo;

    private ImageView imgBack;
    private ImageView imgCamera;
    private TextView mtvPickerTip;
    private VideoHandlingView mLoadingView;

    /**
     * 异步获取手机视频
     */
    private BackgroundTask mVideoScanner;

    private VideoPickerAdapterV2 mAdapter;
    /**
     * Every scanned video, in grid order; positions in checked index this list and are also stored
     * as defaultindex on picked items.
     */
    private List<VideoInfo> mVideoInfoses;
    /**
     * Count reported by the scanner, kept only to pass to tracking when the scan ends.
     */
    private int mTotalVideoCount;
    private TextView tvTopBar;


    private RecyclerView mPickedRecycleView;
    private VideoPickeredAdapter mVideoPickeredAdapter;
    //已经选择的文件
    private List<VideoInfo> mPickedVideoInfos = new ArrayList<>();

    //总时长
    private TextView mPickedTotalTimeTextView;
    //下一步
    private Button mPickedNextStepButton;
    //最多选择多少文件图
    private int maxPickedVideo = 5;
    //提示多少文件区域
    private TextView mPickedEmptyTipTextView;

    //已选择布局
    private RelativeLayout mChooseLayout;

    /**
     * 计算当前选择的视频是否可以继续被选中
     *
     * @return 0 可以被选中， -1 选中数量已达上限，-2 选中的视频总时长已达3分钟
     */
    private int caluteCanCheck(VideoInfo info) {
        // The count cap is tested first, so a full selection reports -1 even if the duration limit
        // would also be exceeded.
        if (mPickedVideoInfos.size() >= maxPickedVideo) {
            return -1;
        }
        long totalDuration = 0;
        for (VideoInfo videoInfo : mPickedVideoInfos) {
            totalDuration += videoInfo.getDuration();
        }
        // The candidate is included in the sum: with 60000 and 70000 ms picked, a 50000 ms
        // candidate gives 180000, which meets the limit and returns -2, so exactly three minutes
        // is already refused.
        totalDuration += info.getDuration();

        if (totalDuration >= 180000) {
            return -2;
        }

        return 0;
    }

    @SuppressLint("DefaultLocale")
    private void caluteDration() {
        long totalDuration = 0;
        for (VideoInfo videoInfo : mPickedVideoInfos) {
            totalDuration += videoInfo.getDuration();
        }

        // Splits milliseconds into minutes and leftover seconds: 125000 ms gives min 2 and sec 125
        // - 120 = 5, shown as " 2:05"; %2d pads minutes with a space, and seconds are zero-padded
        // by hand.
        long min = TimeUnit.MILLISECONDS.toMinutes(totalDuration);
        long sec = TimeUnit.MILLISECONDS.toSeconds(totalDuration) - TimeUnit.MINUTES.toSeconds(min);
        mPickedTotalTimeTextView.setText(getString(StringIds.drabelor_total_duration) + String.format("%2d", min) + ":" +
                (sec < 10 ? "0" + sec : sec));

    }

    private void caluteEmptyTipShow() {
        // When nothing is picked, the grid's ratio type is reset to -1, the same value checked
        // sets for an empty selection.
        if (mPickedVideoInfos.size() > 0) {
            mPickedEmptyTipTextView.setVisibility(View.GONE);
        } else {
            mPickedEmptyTipTextView.setVisibility(View.VISIBLE);
            mAdapter.setRatioType(-1);
        }
    }

    @Override
    public void checked(int postion, boolean checked) {

        // In single mode the checked argument is ignored: the tapped video replaces any selection
        // and the page advances at once, so the size test after the add always passes.
        if (checkClipSingle()) {
            //单选模式，只能选择一条视频
            mPickedVideoInfos.clear();
            mPickedVideoInfos.add(mVideoInfoses.get(postion));
            if (mPickedVideoInfos.size() > 0) {
                TPUTUtil.ImportUt.onImportNext(mDrabelorParams);
                openNextPage(mPickedVideoInfos.get(0));
            }
        } else {
            if (checked) {
                // The count and duration limits apply only when adding; unchecking is never
                // refused.
                int canCheckResule = caluteCanCheck(mVideoInfoses.get(postion));
                if (canCheckResule == -2) {
                    ToastUtil.toastShow(VideoPickerActivity.this, getString(StringIds.drabelor_video_duration_max));
                    return;
                }
                if (canCheckResule == -1) {
                    ToastUtil.toastShow(VideoPickerActivity.this, String.format(getString(StringIds.drabelor_video_select_max), maxPickedVideo));
                    return;
                }

                // defaultindex records the grid position so that delete can clear the grid flag
                // and getPosition can match this entry later.
                mVideoInfoses.get(postion).checked = checked;
                mVideoInfoses.get(postion).defaultindex = postion;
                mPickedVideoInfos.add(mVideoInfoses.get(postion));
                mVideoPickeredAdapter.notifyItemInserted(mPickedVideoInfos.size());
            } else {
                mVideoInfoses.get(postion).checked = checked;
                // The entry is found by defaultindex; -1 means it is not in the picked list, so
                // nothing is removed or notified.
                int removePoint = getPosition(mVideoInfoses.get(postion));
                if (removePoint != -1) {
                    mPickedVideoInfos.remove(mVideoInfoses.get(postion));
                    notifyItemRemoved(removePoint);
                }
            }

            // The first picked video's ratio type is handed to the grid adapter; -1 when the
            // selection is empty.
            if (mPickedVideoInfos.size() >= 1) {
                mAdapter.setRatioType(mPickedVideoInfos.get(0).getRatioType());
            } else {
                mAdapter.setRatioType(-1);
            }

            // The whole grid is refreshed, since the checked flags and the ratio type may change
            // any cell.
            mAdapter.notifyDataSetChanged();

            caluteDration();
            caluteEmptyTipShow();

        }

    }

    @Override
    public void delete(int postion) {

        // postion indexes the picked list; the grid flag is cleared through defaultindex before
        // the removal, while the entry can still be read.
        TPUTUtil.ImportUt.onImportDelete(mDrabelorParams);
        mVideoInfoses.get(mPickedVideoInfos.get(postion).defaultindex).checked = false;
        mAdapter.notifyDataSetChanged();
        mPickedVideoInfos.remove(postion);
        notifyItemRemoved(postion);
        caluteDration();
        caluteEmptyTipShow();
    }

    /**
     * Returns the index of the first picked entry with the same defaultindex, or -1 when there is
     * none.
     */
    private int getPosition(VideoInfo videoInfo) {
        for (int index = 0; index < mPickedVideoInfos.size(); index++) {
            if (mPickedVideoInfos.get(index).defaultindex == videoInfo.defaultindex) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Must run after the list has already shrunk: if the removed slot was not the last, items from
     * postion to the end are rebound. With 4 items and index 1 removed, size is 3, so 2 items from
     * index 1 are refreshed.
     */
    private void notifyItemRemoved(int postion) {
        mVideoPickeredAdapter.notifyItemRemoved(postion);
        if (postion != mPickedVideoInfos.size()) {
            mVideoPickeredAdapter.notifyItemRangeChanged(postion,
                    mPickedVideoInfos.size() - postion);
        }
    }

    @Override
    public void moved(int frompostion, int topostion) {
        // Swaps only the two slots, so the selection order follows the drag; index 0 is what the
        // next-step button and the ratio type read.
        Collections.swap(mPickedVideoInfos, frompostion, topostion);
        mVideoPickeredAdapter.notifyItemMoved(frompostion, topostion);
    }

    /**
     * Always true, so init hides the chosen-videos strip and sets the cap to 1, and checked always
     * takes the single-pick branch.
     */
    private boolean checkClipSingle() {
        return true;
    }

    /**
     * Opens the record page for request code 110, passing the entry params and the from_pick_page
     * flag.
     */
    public class CameraClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("drabelor_enter_param", mDrabelorParams);
            bundle.putBoolean("from_pick_page", true);

            ActivityRouter.navigation(VideoPickerActivity.this)
                    .forResult(110)
                    .putExtra(bundle)
                    .start(DrabelorUrls.VIDEO_TP_RECORD_PAGE_URL);
            TPUTUtil.VideoSelectUt.onNavToRecord();
        }
    }


    @Override
    public void itemclicked(int postion) {
        // Toggles the checked flag that the grid adapter holds for that position.
        checked(postion, !mAdapter.getVideoInfoByPosition(postion).checked);
    }

    @Override
    public boolean isParamsAvailable(Intent intent) {
        return true;
    }

    public int getLayoutId() {
        if (mDrabelorParams.isOnionBizType()) {
            return LayoutRes2.drabelor_activity_onion_video_picker;
        }
        return LayoutRes2.drabelor_activity_video_picker;
    }

    @Override
    public void init() {
        // The theme is set before setContentView so that the inflated views pick it up.
        if (mDrabelorParams.isOnionBizType()) {
            setTheme(DrabelorStyles.Theme_AppBase_Light);
        }
        setContentView(getLayoutId());

        imgCamera = (ImageView) findViewById(CaptureRequest2.img_picker_camera);

        // When launched with from_record_page, the camera entry is hidden, so the record page
        // can't be opened again from here.
        if (getIntent().getBooleanExtra("from_record_page", false)) {
            imgCamera.setVisibility(View.GONE);
        }

        imgCamera.setOnClickListener(new CameraClickListener());
        // 退出本次上传
        imgBack = (ImageView) findViewById(CaptureRequest2.img_picker_back);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mGvLocalVideo = (RecyclerView) findViewById(CaptureRequest2.gv_drabelor_video_picker_videos);
        // The local-video grid uses three columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mGvLocalVideo.setLayoutManager(layoutManager);
        mGvLocalVideo.addItemDecoration(new VideoPickerItemDecoration(this));
        mtvPickerTip = (TextView) findViewById(CaptureRequest2.tv_drabelor_video_picker_video_tip);
        tvTopBar = (TextView) findViewById(CaptureRequest2.tv_topbar_text);
        tvTopBar.setText(StringIds.drabelor_picker_videos_title);

        mPickedRecycleView = (RecyclerView) findViewById(CaptureRequest2.gv_drabelor_picked_video_recycleview);
        mPickedTotalTimeTextView = (TextView) findViewById(CaptureRequest2.gv_drabelor_video_total_time_textview);
        mPickedNextStepButton = (Button) findViewById(CaptureRequest2.gv_drabelor_video_nextstep_textview);
        mPickedEmptyTipTextView = (TextView) findViewById(CaptureRequest2.gv_drabelor_picked_empty_textview);

        // The strip's adapter is given the same mPickedVideoInfos list, so every change made in
        // checked, delete and moved is followed by a matching notify call.
        mVideoPickeredAdapter = new VideoPickeredAdapter(this, mPickedVideoInfos);
        mPickedRecycleView.addItemDecoration(new VideoPickedItemDeraction(this));
        mPickedRecycleView.setAdapter(mVideoPickeredAdapter);
        //item 拖动处理
        ItemTouchHelper.Callback mPickedItemTouchHelperCallback = new VideoPickedItemTouchHelperCallback(mVideoPickeredAdapter);
        ItemTouchHelper mPickedItemTouchHelper = new ItemTouchHelper(mPickedItemTouchHelperCallback);
        mPickedItemTouchHelper.attachToRecyclerView(mPickedRecycleView);

        //下一步
        mPickedNextStepButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing with an empty selection; only the first picked video is passed,
                // though openNextPage bundles the whole list.
                if (mPickedVideoInfos.size() > 0) {
                    TPUTUtil.ImportUt.onImportNext(mDrabelorParams);
                    openNextPage(mPickedVideoInfos.get(0));
                }
            }
        });

        //已选择布局
        mChooseLayout = (RelativeLayout) findViewById(CaptureRequest2.gv_drabelor_video_choose_layout);
        if (checkClipSingle()) {
            mChooseLayout.setVisibility(View.GONE);
            // Single mode caps the selection at one video.
            maxPickedVideo = 1;
        }


        // Only the onion type uses a toolbar as the action bar, with an up arrow; the title flag
        // is set to true and then false, so the title set afterwards is not shown as the action
        // bar title.
        if (mDrabelorParams.isOnionBizType()) {
            Toolbar toolbar = (Toolbar) findViewById(CaptureRequest2.toolbar);
            setSupportActionBar(toolbar);
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            ViewCompat.setElevation(toolbar, 2);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setTitle(getString(StringIds.drabelor_pissarro_uploade_video));
        }
        // Scanning starts from here as the last step of init, after every view it uses has been
        // found.
        customFunction();
    }

    public void customFunction() {
        localScanner();
    }

    public void localScanner() {

        // The scan starts now only if import permission is already held; otherwise it waits for
        // onRequestPermissionsResult.
        if (PermissionHelper.checkDrabeLorImportPermissions(this)) {
            scanVideos();
        }

        // The list and adapter are created after scanVideos is called; this holds because the scan
        // runs as an AsyncTask whose result callback is posted to the main thread and so can only
        // run after init returns.
        mVideoInfoses = new ArrayList<VideoInfo>();
        mAdapter = new VideoPickerAdapterV2(this, mVideoInfoses, mDrabelorParams.isOnionBizType() ? 0 : 6);
        mGvLocalVideo.setAdapter(mAdapter);

    }

    /**
     * 扫描本机中的视频
     */
    @SuppressLint("StaticFieldLeak")
    private void scanVideos() {
        // A blacklisted device gets no scan, no progress indicator and no tip text.
        if (DrabelorConfig.isInImportBlackList()) return;

        showProgress();
        // Only onPostExecute is used: it forwards the result list and the scanner's total count;
        // per-item progress updates are ignored.
        mVideoScanner = new BackgroundTask(this) {
            @Override
            public void onPostExecute(List<VideoInfo> videoInfos) {
                super.onPostExecute(videoInfos);
                onVideoScannerFinish(videoInfos, getTotalVideoCount());
            }

            @Override
            public void onProgressUpdate(VideoInfo... values) {

            }
        };
        // Durations here are in seconds. With from_qn_templete_record_page set, the minimum is the
        // params' max duration, so for 30 only videos of at least 30000 ms are requested.
        int minDuration;
        if (getIntent().getBooleanExtra("from_qn_templete_record_page", false)) {
            minDuration = mDrabelorParams.getMaxDurationS();
        } else {
            minDuration = mDrabelorParams.getVideoImportMinDurationS();
        }
        mVideoScanner.setMinDuration(TimeUnit.SECONDS.toMillis(minDuration));
        // A maximum duration filter is set only in degrade mode.
        if (mDrabelorParams.isDegradeDrabelor) {
            mVideoScanner.setMaxDuration(TimeUnit.SECONDS.toMillis(mDrabelorParams.getMaxDurationS()));
        }
        mVideoScanner.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The tip text is built from the same second values that were passed to the scanner.
        String tipPattern;
        if (mDrabelorParams.isDegradeDrabelor) {
            tipPattern = getString(StringIds.drabelor_video_picker_filter_pattern_degrade, minDuration, mDrabelorParams.getMaxDurationS());
        } else {
            tipPattern = getString(StringIds.drabelor_video_picker_filter_pattern, minDuration);
        }
        mtvPickerTip.setText(tipPattern);
    }

    /**
     * 读取手机视频完毕时回调
     */
    private void onVideoScannerFinish(List<VideoInfo> videoInfos, int totalVideoCount) {
        mTotalVideoCount = totalVideoCount;
        // An empty or null result only changes the tip; the list is then appended to.
        if (videoInfos == null || videoInfos.isEmpty()) {
            mtvPickerTip.setText(getString(StringIds.drabelor_video_empty));
        }
        mVideoInfoses.addAll(videoInfos);
        // dismissProgress pairs with the showProgress call in scanVideos.
        mAdapter.notifyDataSetChanged();
        dismissProgress();
        //最终加载的视频数量 筛选过滤后的
        TPUTUtil.VideoSelectUt.onVideoScannerFinish(this, mTotalVideoCount, mVideoInfoses);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is set after super.finish, and only for the onion type; the null
        // check covers finish running before params exist.
        if (mDrabelorParams != null && mDrabelorParams.isOnionBizType()) {
            overridePendingTransition(AnimIds.abc_fade_in, AnimIds.abc_slide_out_bottom);
        }
    }

    /**
     * 进入下一步
     *
     * @param videoInfo 选中的视频
     */
    private void openNextPage(VideoInfo videoInfo) {
        // On API 33 and up with the switch on, the clip page is skipped and the result goes back
        // to the caller, with or without an upload.
        if (Build.VERSION.SDK_INT >= 33 && DrabelorConfig.isOpenAndroidTVideoConvert()) {
            handleAndroidT(videoInfo);
            return;
        }
        // Called on the chosen item before the picked list is bundled.
        BackgroundTask.getVideoInfoExtend(videoInfo);
        mDrabelorParams.srcScene = "localVideo";
        Bundle extras = new Bundle();
        // The whole picked list goes into the extras, cast to Serializable; it is an ArrayList.
        extras.putSerializable("drabelor_clip_local_video_info", (Serializable) mPickedVideoInfos);
        extras.putSerializable("drabelor_enter_param", mDrabelorParams);
        extras.putBoolean("from_qn_templete_record_page", getIntent().getBooleanExtra("from_qn_templete_record_page", false));


        String pageUrl = DrabelorUrls.VIDEO_CLIP_PAGE_URL;
        // Degrade mode opens the degrade edit page for request code 110; otherwise the controller
        // moves on to the clip page.
        if (mDrabelorParams.isDegradeDrabelor) {
            String imageUrl = DrabelorUrls.DEGRADE_VIDEO_EDIT_URL;
            ActivityRouter.navigation(this).forResult(110)
                    .putExtra(extras).start(imageUrl);
        } else {
            ControllerHolder.getInstance(this).nextTo(pageUrl, extras, "");
        }
    }

    private void handleAndroidT(VideoInfo videoInfo) {
        // Both branches run on the AsyncTask thread pool; with syncUpload the loading view is
        // first shown on the calling thread.
        if (mDrabelorParams.syncUpload) {
            showUploadLoading();
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> uploadVideo(videoInfo));
        } else {
            AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> returnLocalVideoInfo(videoInfo));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling stops the AsyncTask from running onPostExecute against views of a destroyed
        // activity.
        if (mVideoScanner != null) {
            mVideoScanner.cancel(true);
            mVideoScanner = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow finishes the activity.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        UtTracker.TRACKER.onActivityPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Rescans once the helper reports the permission request as granted, posting to the main
        // thread if called from another thread.
        if (PermissionHelper.onRequestPermissionsResult(this, requestCode, permissions, grantResults)) {
            if (!isMainThread()) {
                MainHandlerHolder.post(() -> scanVideos());
            } else {
                scanVideos();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        UtTracker.TRACKER.onActivityResume(this, mDrabelorParams);
    }

    private void uploadVideo(VideoInfo videoInfo) {
        // Falls back to a fixed image biz code when the params give none.
        final String imgBizCode = TextUtils.isEmpty(mDrabelorParams.imgBizCode) ? "m_tb_svideo_preimg" : mDrabelorParams.imgBizCode;
        String coverImageCdnUrl = mDrabelorParams.coverImageCdnUrl;
        // A local cover is made from the video only when syncUploadVideoCover is set and no cover
        // CDN URL is given; otherwise the given URL is used as the cover path.
        final String coverPath = mDrabelorParams.syncUploadVideoCover && TextUtils.isEmpty(coverImageCdnUrl) ?
                VideoCover.getVideoPath(getApplicationContext(), videoInfo.getPath(), -1,
                        videoInfo.getWidth(), videoInfo.getHeight()) : coverImageCdnUrl;


        ExportManager manager = new ExportManager();
        // The content biz code is sent only when syncPublish is set; otherwise an empty string is
        // passed.
        manager.addVideoTask(getApplicationContext(), "", coverPath, videoInfo.getPath(), mDrabelorParams.mMaxImportVideoSize,
                imgBizCode, mDrabelorParams.bizCode,
                mDrabelorParams.syncPublish ? mDrabelorParams.contentBizCode : "", new ExportListener() {

                    @Override
                    public void onExportSucceed(String taskId, ExportResult uploadResult, VideoInfo2 uploadInfo) {
                        // Everything here runs only when upload info is returned.
                        if (uploadInfo != null) {
                            // getDuration is in milliseconds elsewhere in this class, so
                            // multiplying by 1000 gives microseconds for the project clip.
                            ProjectCompat.addClip(session.getProject(), 0, videoInfo.getPath(), videoInfo.getDuration() * 1000);
                            hideUploadLoading();
                            mDrabelorParams.videoPath = videoInfo.getPath();
                            mDrabelorParams.coverImagePath = coverPath;

                            ShareVideoInfo shareVideoInfo = new ShareVideoInfo();
                            shareVideoInfo.width = videoInfo.getWidth();
                            shareVideoInfo.height = videoInfo.getHeight();
                            shareVideoInfo.mLocalVideoPath = videoInfo.getPath();
                            shareVideoInfo.fileId = uploadInfo.videoFileId;
                            shareVideoInfo.fileUrl = uploadInfo.videoUrl;
                            shareVideoInfo.videoId = uploadInfo.contentId;
                            shareVideoInfo.mLocalVideoCoverPath = coverPath;
                            shareVideoInfo.coverUrl = uploadInfo.posterImageUrl;
                            // The int cast applies before the division: 65432 ms becomes 65
                            // seconds.
                            shareVideoInfo.mDuration = (int) videoInfo.getDuration() / 1000;
                            Bundle resultBundle = new ResultBundles.ResultBuilder()
                                    .setProject(mDrabelorParams)
                                    .setSession(session)
                                    .setUploadInfo(shareVideoInfo)
                                    .get();
                            // The session is finished with the result bundle, the result is set as
                            // RESULT_OK, and the controller, if any, pops all pages with that
                            // intent.
                            finishSession(resultBundle);
                            Intent intent = new Intent();
                            intent.putExtras(resultBundle);
                            setResult(RESULT_OK, intent);

                            Controller controller = ControllerHolder.getInstance(VideoPickerActivity.this);
                            if (controller != null) {
                                controller.popAll(intent);
                            }
                        }
                    }

                    @Override
                    public void onExportCancel(String taskId) {

                    }

                    @Override
                    public void onExportFail(String taskId, int errorCode, String msg, String source) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("onExportFail ").append(errorCode).append("|").append(source);
                        // Both the progress indicator and the upload loading view are cleared
                        // before the failure toast.
                        dismissProgress();
                        hideUploadLoading();
                        ToastUtil.toastShow(mContext, getString(StringIds.drabelor_video_upload_fail));
                    }

                    @Override
                    public void onExportProgress(String taskId, int progress) {
                        StringBuilder sb = new StringBuilder();
                        sb.append("onExportProgress ").append(progress);
                        // Upload progress drives the loading view added by showUploadLoading.
                        mLoadingView.updateProgress(progress);
                    }
                });
    }

    /**
     * Runs on a pool thread: it makes a local cover, fills only the local fields, so no file URL
     * or id, and returns the result without uploading.
     */
    private void returnLocalVideoInfo(VideoInfo videoInfo) {
        ShareVideoInfo shareVideoInfo = new ShareVideoInfo();
        shareVideoInfo.mLocalVideoPath = videoInfo.getPath();
        shareVideoInfo.mLocalVideoCoverPath = VideoCover.getVideoPath(getApplicationContext(),
                videoInfo.getPath(), -1, videoInfo.getWidth(), videoInfo.getHeight());
        shareVideoInfo.width = videoInfo.getWidth();
        shareVideoInfo.height = videoInfo.getHeight();
        mDrabelorParams.videoPath = videoInfo.getPath();
        mDrabelorParams.coverImagePath = shareVideoInfo.mLocalVideoCoverPath;
        // Same conversion as in the upload path: milliseconds are cast to int and then divided
        // into whole seconds.
        shareVideoInfo.mDuration = (int) videoInfo.getDuration() / 1000;
        Bundle resultBundle = new ResultBundles.ResultBuilder()
                .setProject(mDrabelorParams)
                .setSession(session)
                .setUploadInfo(shareVideoInfo)
                .get();
        finishSession(resultBundle);
        Intent intent = new Intent();
        intent.putExtras(resultBundle);
        setResult(RESULT_OK, intent);

        // Pops every page with the result intent, as the upload path does, when a controller
        // exists.
        Controller controller = ControllerHolder.getInstance(this);
        if (controller != null) {
            controller.popAll(intent);
        }

    }

    private boolean isMainThread() {
        // True only when the calling thread's looper is the main looper.
        return Looper.getMainLooper() == Looper.myLooper();
    }

    private void showUploadLoading() {
        // The loading view is made lazily and added once to the container; -1, -1 is MATCH_PARENT
        // for both width and height, so it covers the container.
        if (mLoadingView == null) {
            mLoadingView = new VideoHandlingView(this);
            RelativeLayout viewGroup = (RelativeLayout) findViewById(CaptureRequest2.rl_video_picker_container);
            viewGroup.addView(mLoadingView, -1, -1);
        }
        mLoadingView.setVisibility(View.VISIBLE);

    }

    private void hideUploadLoading() {
        // Safe to call before any loading view exists.
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
    }
}
