/*
 * Drives the bottom record controls of a capture screen, linking the record button, the import,
 * finish-segment and delete-last-clip buttons and a clip thumbnail list to the recorder and video
 * editor taken from the media editor session. Record-button touches become record state strings
 * ("record_cap_start", "record_cap_pause", "record_cap_complate") and record modes passed to the
 * recorder. Callers feed recorder events back through updateState, onRecordStart/onRecordStop,
 * onClipListChanged and onRecordLimitReached so the button reflects the current state. The
 * constructor must run first: it finds the views, picks tap or long-touch mode and registers the
 * clip-list listener. onDestroy releases the helper, the task, the adapter and any pending
 * long-press runnable.
 */
package recordui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import android.taobao.windvane.util.DPUtil;
import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.StringIds;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.drabelor.business.image.album.loader.AlbumCursorHelper;
import com.taobao.taopai.business.record.RecordClipListAdapter;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.drabelor.business.record.widget.LcRecordButton;
import com.taobao.drabelor.business.record.widget.RecordButton;
import com.taobao.taopai.business.ut.VideoRecordTracker;
import com.taobao.taopai.business.view.SpanDividerItemDecoration;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.mediaeditor.VideoEditor;
import com.taobao.taopai2.album.TpMessageGeneralDialog;

import timer.SelfTimerController;
import mediascan.BackgroundTask;
import app.capture.RecordWrapper;
import uiconfig.RecordUiConfig;
import app.time.TimeFormatUtils;
import exporter.LocalVideoExporter;
import app.common.ScreenUtils2;
import image.ImageLoader2;

import java.util.ArrayList;
import java.util.List;

/**
 * 控制底部 按钮的显示、切换
 */
public class RecordActionController extends BaseView implements View.OnClickListener {
    /**
     * onActivityResult matches this request code; a RESULT_OK result with it deletes the last
     * recorded clip.
     */
    public static final int REQUEST_CODE_DELETE_CLIP_BACK = 3;

    public DrabelorParams mParams;
    public ImageView mImportIcon;
    /**
     * Never assigned inside this class; onDestroy destroys it and clears the field if something
     * else has set it.
     */
    public AlbumCursorHelper albumHelper;
    public View recordButton;
    public View timelineView;
    /**
     * Never assigned inside this class; onDestroy cancels it with interruption allowed and clears
     * the field.
     */
    public BackgroundTask loadTask;
    public RecorderModel recordModel;
    public RecordClipListAdapter clipAdapter;
    public Fragment fragment;
    public View mImportView;
    public View recordOkView;
    public View deleteCbView;

    /**
     * When true, holding the record button starts video after one second and a quick tap takes a
     * picture. When false, each press starts or pauses recording. applyTouchMode mirrors it into
     * the button's activated flag.
     */
    public boolean longTouchMode = false;
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the constructor
     * must run on a thread that has one. It is used only to delay recordModeRunnable.
     */
    public Handler handler;
    /**
     * While set, pressing the record button completes the recording instead of starting or pausing
     * it. onRecordLimitReached sets it and onClipListChanged clears it.
     */
    public boolean recordLimitReached = false;

    // 自动拍摄
    public SelfTimerController selfTimer;
    public RecordWrapper recorder;
    public VideoEditor videoEditor;
    public MediaEditorSession mediaEditorSession;

    public RecordActionController(View container, DrabelorParams params, Fragment fragment, RecorderModel model, MediaEditorSession sessionManager) {
        super(container.getContext(), container);
        this.mParams = params;
        this.recordModel = model;
        this.fragment = fragment;
        this.mediaEditorSession = sessionManager;
        // The session must be non-null. Both editors are fetched once here, and every later state
        // change goes through these references.
        this.recorder = sessionManager.getRecordEditor();
        this.videoEditor = mediaEditorSession.getVideoEditor();
        this.handler = new Handler();
        // Views must be found before a touch mode is applied, because applyTouchMode dereferences
        // recordButton.
        initViews();
        boolean newUi = RecordUiConfig.isEnableRecordNewUi(mParams);
        // Old UI: a self-timer is built and tap mode is used. New UI: mediaType "photo" or "video"
        // gets tap mode, and any other value, or null params, gets long-touch mode.
        if (!newUi) {
            // 自动拍摄不在 新拍摄中使用
            this.selfTimer = new SelfTimerController(recordModel, container);
            this.selfTimer.setSelfTimerBindingCallback(new SelfTimerController.SelfTimerCallback() {
                @Override
                public void onSelfTimerReady() {
                    // When the countdown ends, the start state is sent directly rather than
                    // through startCapture, so the timer is not started a second time.
                    recorder.setRecordState("record_cap_start");
                }
            });
            setSingleTapMode();
        } else {
            if (mParams != null && (TextUtils.equals(mParams.mediaType, "photo") || TextUtils.equals(mParams.mediaType, "video"))) {
                setSingleTapMode();
            } else {
                setLongTouchMode();
            }
        }
        // Keeps the thumbnail list in step with the model's clips. When the layout has no preview
        // list, clipAdapter is null and the updates are dropped.
        this.recordModel.setRecordClipListChangedListener(new RecorderModel.RecordClipListener() {
            @Override
            public void onRecordClipListChanged() {
                if (clipAdapter != null)
                    clipAdapter.setList(recordModel.getClipList());
            }
        });
    }

    public final void initViews() {
        // Only the old UI looks up the import, OK and delete views. In the new UI these fields
        // stay null, which is why their setters below check for null.
        if (!RecordUiConfig.isEnableRecordNewUi(mParams)) {
            this.mImportView = findViewById(IdRes2.v_add_local_video);
            // 完成本段，拍摄下一段
            this.recordOkView = findViewById(IdRes2.drabelor_record_video_ok_img);
            mImportIcon = findViewById(IdRes2.v_add_local_video_icon);
            deleteCbView = findViewById(IdRes2.drabelor_recorder_video_delete_last_clip_cb);
            deleteCbView.setActivated(true);

            mImportView.setOnClickListener(this);
            recordOkView.setOnClickListener(this);
            deleteCbView.setOnClickListener(this);
        }
        timelineView = findViewById(IdRes2.drabelor_social_timeline_container);

        //btn_record 不同录制模式下的 录制按钮
        recordButton = findViewById(IdRes2.btn_record);
        // A touch listener is used instead of a click listener. Because onTouch always returns
        // true, the button's own click handling never sees the events.
        recordButton.setOnTouchListener(recordTouchListener);

        TextView textView = findViewById(IdRes2.tv_record_time_max);
        if (textView != null) {
            // The maximum duration is multiplied by 1000 before formatting, so a value of 15 is
            // passed as 15000.
            textView.setText(TimeFormatUtils.convertShowDuration(mParams.maxRecordVideoDuration * 1000));
        }

        // Only in the new UI, and only when a navigation bar is shown, the tips view gets an 8dp
        // bottom margin.
        if (RecordUiConfig.isEnableRecordNewUi(mParams) && ScreenUtils2.isNavigationBarShown(fragment.getActivity())) {
            View viewUI = findViewById(IdRes2.drabelor_recorder_action_tips);
            ((ViewGroup.MarginLayoutParams) viewUI.getLayoutParams()).bottomMargin = ScreenUtils2.dpToPx(getContext(), 8);
        }

        //--剪辑--
        RecyclerView recyclerView = findViewById(IdRes2.drabelor_thumb_preview_list);
        if (recyclerView != null) {
            // With no item animator, replacing the list through setList redraws the thumbnails
            // without item animations. Up to 32 off-screen item views are kept cached.
            recyclerView.setItemAnimator(null);
            recyclerView.setItemViewCacheSize(32);
            recyclerView.addItemDecoration(new SpanDividerItemDecoration(DPUtil.dip2px(3), 0, DPUtil.dip2px(3), 0));
            clipAdapter = new RecordClipListAdapter();
            // Tapping a thumbnail passes its adapter index to openPreview.
            clipAdapter.setClipClickListener(this::openPreview);
            recyclerView.setAdapter(clipAdapter);
        }
    }

    public void setSingleTapMode() {
        longTouchMode = false;
        applyTouchMode();
    }

    public void setLongTouchMode() {
        longTouchMode = true;
        applyTouchMode();
    }

    public void applyTouchMode() {
        // Other callers also write this flag: onRecordingStateChanged clears it and onStateChange
        // sets it on non-Lc buttons, so the mode's visual cue can be overwritten.
        this.recordButton.setActivated(longTouchMode);
    }

    //二按钮的点击事件  删除 跟  导入
    @Override
    public void onClick(View v) {
        // Import and OK share one if/else chain, while delete is checked separately. The ids
        // differ, so at most one branch runs per click.
        if (v.getId() == IdRes2.v_add_local_video) {
            //导入视频
            ArrayMap<Object, Object> data = new ArrayMap<>();
            data.put("class", "activity_upload");
            // Import is requested by posting a "plugin_callactivity" command with class
            // "activity_upload". The session decides what to open.
            mediaEditorSession.postCommand("plugin_callactivity", data);
        } else if (v.getId() == IdRes2.drabelor_record_video_ok_img) {
            // Finishes the current segment by sending the complete state to the recorder.
            recorder.setRecordState("record_cap_complate");
        }
        if (v.getId() == IdRes2.drabelor_recorder_video_delete_last_clip_cb) {
            //lc删除少弹框确认
            TpMessageGeneralDialog.ButtonInfo buttonInfo1 = new TpMessageGeneralDialog.ButtonInfo();
            {//取消
                // Type 2 is the cancel button. The callback ignores it, so choosing it only closes
                // the dialog.
                buttonInfo1.buttonType = 2;
                buttonInfo1.showText = getContext().getString(StringIds.drabelor_cancel);
                buttonInfo1.isSelected = false;
            }
            TpMessageGeneralDialog.ButtonInfo buttonInfo2 = new TpMessageGeneralDialog.ButtonInfo();
            {//删除
                // Type 3 is the only type the callback acts on; choosing it deletes the last clip.
                buttonInfo2.buttonType = 3;
                buttonInfo2.showText = getContext().getString(StringIds.drabelor_recorder_dlg_record_quit_confirm);
                buttonInfo2.isSelected = true;
            }
            List<TpMessageGeneralDialog.ButtonInfo> btnInfo = new ArrayList<>();
            btnInfo.add(buttonInfo1);
            btnInfo.add(buttonInfo2);

            //弹出删除提示框
            TpMessageGeneralDialog.Callback delCallback = new TpMessageGeneralDialog.Callback() {
                @Override
                public void onCloseBtnClick() {
                    //点了X号
                }

                @Override
                public void onBtnClick(TpMessageGeneralDialog.ButtonInfo buttonInfo) {
                    if (buttonInfo.buttonType == 3) {
                        // When getActivity() returns null, the deletion is skipped, so an answer
                        // arriving after the host is gone does nothing.
                        if (getActivity() != null) {
                            videoEditor.deleteLastRecordClip();
                            VideoRecordTracker.TRACKER.onDeleteLastClip();// 点击删除
                        }
                    }
                }
            };
            TpMessageGeneralDialog dialog3 = new TpMessageGeneralDialog(getContext(), getContext().getString(StringIds.drabelor_delete_last_clip_query),
                    "", btnInfo, delCallback);
            dialog3.show();

        }
    }

    /**
     * 设置导入图标
     *
     * @param uri
     */
    public final void setImportIconUri(@Nullable Uri uri) {
        // Both values must be non-null. A null uri leaves the current icon unchanged.
        if (mImportIcon != null && uri != null)
            ImageLoader2.setImageUri(mImportIcon, uri);
    }

    public void updateImportIcon(String path) {
        if ((this.mParams != null) && (this.mParams.isOnionOrRate())) {
            setImportIconUri(null);
        }
    }

    public void setDeleteCbVisibility(boolean visible) {
        if (deleteCbView != null)
            setViewVisible(deleteCbView, visible);
    }

    public void setDeleteCbEnable(boolean v) {
        if (deleteCbView != null)
            deleteCbView.setEnabled(v);
    }

    public void setViewPreviewVisibility(boolean visible) {
        // The list is looked up again on every call rather than cached, so a layout without it
        // makes this a no-op.
        RecyclerView recyclerView = findViewById(IdRes2.drabelor_thumb_preview_list);
        if (recyclerView == null)
            return;
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setViewImportVisibility(boolean visible) {
        if (mImportView != null)
            setViewVisible(mImportView, visible);

    }

    public void setViewRecordOKVisibility(boolean v) {
        if (recordOkView != null)
            setViewVisible(recordOkView, v && !mParams.recordMaxLimited);
    }

    public void setTimeLineVisibility(boolean visible) {
        if (timelineView != null)
            setViewVisible(timelineView, visible);
    }

    public final void setViewVisible(View v, boolean isVisible) {
        v.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void updateRecordTime(long recordDuration) {
        final float max = mParams.getMaxDurationS();
        // Progress is the elapsed seconds, capped at the maximum, divided by the maximum. For
        // example, with a 15 s maximum, 20000 ms gives 15 / 15 = 1. At exactly 15000 ms the
        // bar is full.
        final float progress = Math.min(recordDuration * 1f / 1000, max) / max;
        // The two type checks are independent. A button of neither type shows no progress.
        if (recordButton instanceof RecordButton) {
            ((RecordButton) recordButton).updateProgress(progress);
        }
        if (recordButton instanceof LcRecordButton)
            ((LcRecordButton) recordButton).updateRecordProgress(progress);
    }

    public final void updateState(String recordState) {
        // A string switch throws NullPointerException on a null state. Only "record_cap_start"
        // shows the start look; pause, complete and any unknown state all fall to the stop look.
        // Only RecordButton is affected here.
        switch (recordState) {
            case "record_cap_start":
                if (recordButton instanceof RecordButton) {
                    ((RecordButton) recordButton).setStartState();
                }
                break;
            case "record_cap_pause":
            case "record_cap_complate":
            default:
                if (recordButton instanceof RecordButton) {
                    ((RecordButton) recordButton).setStopState();
                }
                break;
        }
    }

    public void onRecordingStateChanged() {
        // For an Lc button, the button switches to capture mode 2 and pauses when recording has
        // stopped. Any other button has its selected and activated flags cleared, which also drops
        // the limit and long-touch cues. A CheckedTextView is checked while recording.
        boolean enable = recorder.isRecording();
        if (recordButton instanceof LcRecordButton) {
            ((LcRecordButton) recordButton).toggleCaptureMode(2, true);
            if (!enable) {
                ((LcRecordButton) recordButton).pause();
            }
        } else {
            recordButton.setSelected(false);
            recordButton.setActivated(false);
        }
        if (recordButton instanceof CheckedTextView) {
            ((CheckedTextView) recordButton).setChecked(enable);
        }
    }

    public void onStateChange() {
        // Mode 1 for an Lc button. Otherwise the activated flag is set regardless of
        // longTouchMode.
        if (recordButton instanceof LcRecordButton) {
            ((LcRecordButton) recordButton).toggleCaptureMode(1, true);
        } else {
            recordButton.setActivated(true);
        }
    }

    public void onRecordStart() {
        onRecordingStateChanged();
    }

    public void onRecordStop() {
        onRecordingStateChanged();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_DELETE_CLIP_BACK:
                // The same deletion as the dialog's confirm branch, but it runs without a
                // getActivity() check.
                if (Activity.RESULT_OK == resultCode) {
                    //删除回调回来，马上删除
                    videoEditor.deleteLastRecordClip();
                    VideoRecordTracker.TRACKER.onDeleteLastClip();// 点击删除
                }
                break;
            default:
                break;
        }
    }

    public void onPause() {
        // selfTimer exists only in the old UI, hence the null check.
        if (selfTimer != null) {
            selfTimer.onPause();
        }
    }

    public void onDestroy() {
        if (albumHelper != null) {
            albumHelper.destroy();
            albumHelper = null;
        }
        if (loadTask != null) {
            loadTask.cancel(true);
            loadTask = null;
        }

        if (clipAdapter != null) {
            clipAdapter.destroy();
        }
        // Drops a pending long-press start so it cannot fire after destruction.
        handler.removeCallbacks(recordModeRunnable);
    }

    // 录制某一段成功，则清除
    public void onClipListChanged() {
        recordLimitReached = false;
        // Clearing selected undoes the cue set by onRecordLimitReached.
        recordButton.setSelected(false);
    }

    public void onRecordLimitReached() {
        recordLimitReached = true;
        recordButton.setSelected(true);
    }

    public void onCameraConfigure() {
        // Clicks are blocked by onSwitchCamera and restored here once the camera is configured
        // again.
        recordButton.setClickable(true);
    }

    public void onSwitchCamera() {
        recordButton.setClickable(false);
    }

    /**
     * Posted one second after ACTION_DOWN in long-touch mode. If recording has not begun by then,
     * it switches to video mode and starts capture.
     */
    public final Runnable recordModeRunnable = new Runnable() {
        @Override
        public void run() {
            if (!recorder.isRecording()) {
                recorder.setRecordMode("record_mode_video");
                startCapture();
            }
        }
    };

    public final View.OnTouchListener recordTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Masking strips the pointer index. Other actions such as ACTION_MOVE match no case
            // and change nothing.
            final int eventAction = event.getActionMasked();
            switch (eventAction) {
                case MotionEvent.ACTION_DOWN:
                    // 长按模式下，按住一秒后开始录像
                    if (longTouchMode && !recorder.isRecording()) {
                        handler.postDelayed(recordModeRunnable, 1000);
                        break;
                    }

                    // Once the limit is reached, a press completes the recording instead of
                    // starting another segment.
                    if (recordLimitReached) {
                        recorder.setRecordState("record_cap_complate");
                        break;
                    }
                    if (!recorder.isRecording()) {
                        startCapture();
                    } else {
                        recorder.setRecordState("record_cap_pause");
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    handler.removeCallbacks(recordModeRunnable);
                    // In tap mode, releasing does nothing; all the work happens on ACTION_DOWN.
                    if (longTouchMode) {
                        if (recorder.isRecording()) {
                            recorder.setRecordState("record_cap_complate");
                        } else {
                            recorder.setRecordMode("record_mode_pic");
                            startCapture();
                        }
                    }

                    break;
            }
            return true;
        }
    };

    private void openPreview(int index) {
        // The exporter is called with the params before the preview command is posted with the
        // tapped clip's index as "media_index".
        LocalVideoExporter.recordPreview(mParams);
        ArrayMap<Object, Object> data = new ArrayMap<>();
        data.put("class", "activity_preview");
        data.put("media_index", index);
        mediaEditorSession.postCommand("plugin_callactivity", data);
    }

    public final void startCapture() {
        // The countdown is used only when not recording, the self-timer is on, the maximum
        // duration is not reached and the recorder is in video mode. Otherwise recording starts at
        // once.
        if (!recorder.isRecording() && recordModel.isSelfTimeOpen() && !recordModel.isMaxDurationReached() && recorder.isVideoMode()) {
            startSelfTimer();
        } else {
            recorder.setRecordState("record_cap_start");
        }
        // An Lc button gets capture() on both paths, including when only the countdown was
        // started.
        if (recordButton instanceof LcRecordButton) {
            ((LcRecordButton) recordButton).capture();
        }
    }

    public void setTimer(boolean isVM) {
        // selfTimer is built only in the old UI, so this relies on that mode.
        selfTimer.setTimerVM(isVM);
    }

    public void startSelfTimer() {
        // The countdown reports completion through the callback set in the constructor, which
        // sends the start state.
        selfTimer.startSelfTimer();
    }

}
