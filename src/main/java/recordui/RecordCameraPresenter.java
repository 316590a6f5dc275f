/*
 * Runs the camera recording screen by tying the record, camera, effect and video editors of one
 * MediaEditorSession to the on-screen controls: the side entry view, the mode panel, the bottom
 * action bar and the record timer. Most control arrives through editorListener, which the
 * constructor registers and onDestroy removes. It turns each session state-change string into a
 * mode switch, a visibility refresh, a clip-list update or a record-state update.
 * RecordUiConfig.isEnableRecordNewUi picks between two UI variants, and under the new UI the side
 * entry view and filter manager are never created. The first mode comes from params.mediaType, and
 * a main-looper Handler hides the filter-name label 1500 ms after it was last shown or touched.
 */
package recordui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import drabelor.picker.UtStatHelper;

import app.capture.CameraWrapper;
import app.capture.RecordWrapper;
import app.common.DrabelorConfig;
import app.common.ToastUtil;
import app.controller.Controller;
import app.controller.ControllerHolder;
import app.interceptor.InterceptResult;
import app.interceptor.InterceptorManager;
import app.interceptor.Interceptor;

import com.taobao.android.litecreator.localization.UGCLocalizationManager;
import com.taobao.drabelor.business.ColorRes;
import com.taobao.drabelor.business.CameraInfoBase;
import com.taobao.drabelor.business.IdRes2;
import com.taobao.drabelor.business.StringIds;
import com.taobao.drabelor.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.taopai.business.common.BaseActivity;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.taopai.container.edit.MediaEditorSession;
import com.taobao.taopai.container.edit.mediaeditor.EffectEditor;
import com.taobao.taopai.container.edit.mediaeditor.VideoEditor;
import com.taobao.taopai2.album.TpMessageGeneralDialog;

import camera.CameraOverlay;

import editor2.EditorStateListener;

import uiconfig.RecordUiConfig;

import exporter.LocalVideoExporter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements View.OnClickListener only for the back button and Handler.Callback only for the
 * delayed filter-label hide.
 */
public class RecordCameraPresenter extends BaseView implements View.OnClickListener, Handler.Callback {
    private Fragment fragment;
    private DrabelorParams params;
    private RecorderModel recorderModel;
    private MediaEditorSession editorSession;
    private RecordWrapper recordEditor;
    private CameraWrapper cameraEditor;
    private EffectEditor effectEditor;
    /**
     * Stays null under the new UI; the methods that use it without a null check run only after an
     * early return for the new UI.
     */
    private RecordControlsView sideEntryPresenter;
    private RecordPanel modeSwitchPresenter;
    private RecordActionController bottomBar;
    private RecordControl recordControl;
    private TextView actionTipsView;
    /**
     * Mode last applied by setRecordMode, or "record_mode_template" when updateBarVisibility is
     * called with true; responseListChange and onRecordStateChanged compare against it.
     */
    private String recordMode;
    /**
     * Set by applyRecordMode; when true a later mode-change event goes through enterRecordMode
     * (switch and hide the mode layouts), otherwise through switchRecordModeSilently.
     */
    private boolean recordModeFlag;
    private CameraOverlay cameraOverlay;
    /**
     * Assigned only for the old UI, so selectFilter depends on the old-UI path having run.
     */
    private FilterManager filterManager;
    /**
     * Bound only for the old UI; when null, showFilterName and handleMessage do nothing to the
     * label.
     */
    private TextView filterNameView;
    /**
     * Main-looper handler with this class as its callback; message 1 means "hide the filter-name
     * layout", and it also runs the delayed tips fade.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), this);
    protected View hudView;
    protected View backButton;
    private VideoEditor videoEditor;
    /**
     * Video ratio saved on entering photo mode while pose is active, so video mode can restore it;
     * 0 means nothing saved.
     */
    private int savedVideoRatio = 0;
    /**
     * Mode passed to checkPermissionsForMode, kept so the permission dialog's confirm button can
     * post it with the permission-check command.
     */
    String pendingRecordMode;
    /**
     * Session observer that dispatches on the state-type string; types without a case are ignored,
     * and the other two callbacks do nothing.
     */
    EditorStateListener editorListener = new EditorStateListener() {
        @Override
        public void onEditorDataChanged(String stateDataType) {
            switch (stateDataType) {
                case "state_data_filterchange":
                    // Only the first filter effect is shown; a null or empty list leaves the label
                    // as it is.
                    List<EffectEditor.EffectItem> effectItems = effectEditor.getEffects("type_filter");
                    if (effectItems == null || effectItems.size() <= 0) {
                        return;
                    }
                    EffectEditor.EffectItem effectItem = effectItems.get(0);
                    FilterRes1 filterRes = (FilterRes1) effectItem.data;
                    showFilterName(filterRes);
                    break;

                case "state_data_recordModeChange":
                    // The flag chosen at start decides whether this mode change also rearranges
                    // the mode layouts.
                    if (recordModeFlag) {
                        enterRecordMode(recordEditor.getRecordMode());
                    } else {
                        switchRecordModeSilently(recordEditor.getRecordMode());
                    }
                    // Passes false so recordMode is not forced to the template mode here.
                    updateBarVisibility(false);
                    break;
                case "state_data_recordListChange":
                    responseListChange();
                    break;
                case "state_data_cameraStateChange":
                    // Camera sub-states: open refreshes the flashlight control, configure notifies
                    // the bottom bar, preview start focuses at the centre; others are ignored.
                    switch (cameraEditor.getCameraState()) {
                        case "camera_state_open":
                            modeSwitchPresenter.setFlashlightEnabled(cameraEditor.isFlashLightEnable());
                            break;
                        case "camera_state_configure":
                            bottomBar.onCameraConfigure();
                            break;
                        case "camera_state_previewStart":
                            focusInCenter();
                            break;
                        default:
                            break;
                    }
                    break;

                case "state_data_flashlightStateChange":
                    modeSwitchPresenter.doChangeFlashlight(cameraEditor.isFlashOn());
                    break;

                case "state_data_hasFontCameraFacing":
                    modeSwitchPresenter.setCameraFrontVisibility(true);
                    break;

                case "state_data_flashlightEnableChange":
                    modeSwitchPresenter.setFlashlightEnabled(cameraEditor.isFlashLightEnable());
                    break;

                case "state_data_recordMaxTimeChange":
                    onRecordTimeChanged();
                    break;
                case  "state_data_recordStateChange":
                    onRecordStateChanged();
                    break;
                case  "state_data_timerModeChange":
                    bottomBar.setTimer(recorderModel.isSelfTimeOpen());
                    break;
                case "state_data_videoAspectratiochange":
                    // The exporter and the panel both read the same current ratio from the video
                    // editor.
                    LocalVideoExporter.switchRatio(videoEditor.getCurrentRatio(), params);
                    modeSwitchPresenter.setVideoRatio(videoEditor.getCurrentRatio());
                    break;
                // Speed changes the recordable time, so the timer is recomputed before the panel
                // shows the new speed.
                case "state_data_videoSpeedChange":
                    onRecordTimeChanged();
                    modeSwitchPresenter.setSpeedLevel(recordEditor.getRecordSpeed());
                    break;
            }
        }

        @Override
        public void onCommandResponse(String cmd, Object response) {
            // no op
        }

        @Override
        public void onPlayStateChanged(String currentState,Object extra) {
            // no op
        }
    };

    @Inject
    public RecordCameraPresenter(View contentView, Fragment fragment, DrabelorParams params, RecorderModel recorderModel, MediaEditorSession mediaEditorSession) {
        super(contentView.getContext(), contentView);

        this.fragment = fragment;
        this.params = params;
        this.recorderModel = recorderModel;
        this.editorSession = mediaEditorSession;
        // The four editors are fetched once here and reused for the presenter's whole life.
        this.recordEditor = this.editorSession.getRecordEditor();
        this.cameraEditor = this.editorSession.getCameraEditor();
        this.effectEditor = this.editorSession.getEffectEditor();
        this.videoEditor = this.editorSession.getVideoEditor();

        recordControl = new RecordControl(contentView, recorderModel);
        // A reached limit is turned into a record-state change; onRecordLimitReached picks
        // complete or pause by UI variant.
        recordControl.setOnRecordLimitReachedCallback(() -> this.onRecordLimitReached());
        recordControl.setTimeListener(new RecordControl.TimeListener() {
            @Override
            public void onTimeChanged(long msec) {
                // bottomBar is created further down this constructor, so a time tick that arrives
                // before then must be skipped.
                if (bottomBar != null) {
                    bottomBar.updateRecordTime(msec);
                }
            }
        });

        // Runs after params is assigned, because bindViews reads params for the UI variant and the
        // action tips.
        bindViews();

        this.editorSession.addObserver(editorListener);
        // The filter manager and side entry view exist only for the old UI; everything that
        // touches them must allow for null under the new UI.
        if (!RecordUiConfig.isEnableRecordNewUi(this.params)) {
            this.filterManager = this.recorderModel.getFilterManager();
            // Starts the beauty filter resources with an empty list.
            this.filterManager.initBeautyFilterRes(new ArrayList<>());
            this.sideEntryPresenter = new RecordControlsView(contentView, fragment, this.params, recorderModel, editorSession);
        }
        this.modeSwitchPresenter = new RecordPanel(getContext(), contentView, this.params, editorSession);
        this.bottomBar = new RecordActionController(getContentView(), this.params, fragment, this.recorderModel, editorSession);

        // The overlay needs the fragment's activity and the camera client; initRecordMode runs
        // last so the panels that a mode-change event drives already exist.
        initCameraOverlayBinding();
        initRecordMode();
    }

    /**
     * Stores the mode first, so the dialog can post it later, even when the check is skipped. If
     * the permission-update config flag is on, no check happens; otherwise a missing camera or
     * audio permission opens the dialog.
     */
    private void checkPermissionsForMode(String mode) {
        pendingRecordMode = mode;
        if (DrabelorConfig.isOpenPermissionUpdate()) {
            return;
        }
        if (getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED ||
                getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
            showPermissionDialog();
        }
    }

    /**
     * Builds the permission dialog. Only a camera item is ever added, so when the camera is
     * granted and only audio is missing, the item list stays empty and no dialog is shown.
     */
    private void showPermissionDialog() {
        PermissionDialog.ActionListener callback = new PermissionDialog.ActionListener() {
            @Override
            public void onCancelBtnClick() {
                // Cancel toasts the first missing permission (camera before audio), then closes
                // the activity.
                if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.toastShow(getContext(), StringIds.drabelor_recorder_camera_permission_deny);
                } else if (getActivity().checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    ToastUtil.toastShow(getContext(), StringIds.drabelor_recorder_audio_permission_deny);
                }
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
            @Override
            public void onSureBtnClick() {
                // Confirm posts the permission-check command with the pending mode and leaves the
                // screen open.
                editorSession.postCommand("plugin_checkpermision",pendingRecordMode);
            }
        };
        String title = getContext().getResources().getString(StringIds.drabelor_camera_recrod_permission);

        List<PermissionDialog.DialogItem> items = new ArrayList<>();
        if (getActivity().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ) {
            items.add(new PermissionDialog.DialogItem(getContext().getString(StringIds.drabelor_permission_camera_text), CameraInfoBase.auth_camera_icon));
        }
        if (params != null) {
            // The "photo" media type swaps the title for the take-picture wording; every other
            // type keeps the record wording.
            if (TextUtils.equals(params.mediaType, "photo")) {
                title = getContext().getResources().getString(StringIds.drabelor_camera_take_picture_permission);
            }
        }
        if (items.size() > 0) {
            PermissionDialog dialog = new PermissionDialog(getContext(), title, items, callback);
            dialog.show();
        }
    }

    /**
     * The flag is named clipsEmpty but callers pass "mode is template". Setting recordMode happens
     * before the new-UI return, so template mode is recorded under both UIs. Example for the
     * import button: import enabled, not blacklisted, not recording, no clips and flag false gives
     * visible; any one failing hides it.
     */
    private void updateBarVisibility(boolean clipsEmpty) {
        if (clipsEmpty) {
            recordMode = "record_mode_template";
        }
        if (RecordUiConfig.isEnableRecordNewUi(params)) {
            return;
        }
        boolean importVisible = params.isEnableImport() &&
                !DrabelorConfig.isInImportBlackList() &&
                !recordEditor.isRecording()
                && recorderModel.isClipsEmpty()
                && !clipsEmpty;
        this.bottomBar.setViewImportVisibility(importVisible);

        // The preview button needs at least one clip, no recording in progress and feature bit
        // 1024 in params.
        boolean txtVisible = !recordEditor.isRecording()
                && !recorderModel.isClipsEmpty()
                && params.hasFeatureBit(1024);
        this.bottomBar.setViewPreviewVisibility(txtVisible);

        this.sideEntryPresenter.setFilterVisibility(!recordEditor.isRecording() && params.hasRecordFilterEntry()&& !UGCLocalizationManager.INSTANCE.isI18nEdition());
        // Music is never offered in photo mode, and the i18n edition hides both filter and music
        // entries.
        boolean musicAllow = !"record_mode_pic".equals(recordMode) && isMusicAllowed();
        this.sideEntryPresenter.setMusicVisibility(musicAllow&& !UGCLocalizationManager.INSTANCE.isI18nEdition());

        // With the flag true the side entrance is hidden. In video mode it shows only with no
        // clips and no recording. In other modes it is left unchanged.
        if (clipsEmpty) {
            this.sideEntryPresenter.setBtnSideEntranceVisibility(false);
        } else if ("record_mode_video".equals(this.recordMode)){
            boolean sideButtonVisible = !recorderModel.isClipsEmpty() || recordEditor.isRecording() ? false : true;
            this.sideEntryPresenter.setBtnSideEntranceVisibility(sideButtonVisible);
        }
    }

    /**
     * Music can be picked only before the first clip, while not recording, and when params does
     * not turn record music off.
     */
    private boolean isMusicAllowed() {
        return (!recordEditor.isRecording() && recorderModel.isClipsEmpty() && !params.isRecordMusicOff());
    }

    /**
     * A null filter shows the placeholder string. Removing message 1 before sending it again
     * restarts the 1500 ms timer, so quick successive changes keep the label up until 1500 ms
     * after the last one.
     */
    private void showFilterName(@Nullable FilterRes1 filterRes) {
        String filterName =null;
        if (filterRes != null) {
            filterName = filterRes.name;
        }
        if (filterNameView == null) {
            return;
        }
        findViewById(IdRes2.drabelor_filter_name_layout).setVisibility(View.VISIBLE);
        if (filterName == null) {
            filterNameView.setText(StringIds.drabelor_null_filter_name);
        } else {
            filterNameView.setText(filterName);
        }
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 1500);
    }

    /**
     * Tips are hidden for exactly "photo" or "video"; any other type, null included, shows them
     * and starts the fade.
     */
    private void updateActionTips() {
        if (params == null) {
            return;
        }

        if (TextUtils.equals(this.params.mediaType, "photo") ||
                TextUtils.equals(this.params.mediaType, "video")) {
            this.actionTipsView.setVisibility(View.GONE);
        } else {
            this.actionTipsView.setVisibility(View.VISIBLE);
            // The view stays VISIBLE; the fade only drops its alpha to 0.
            fadeOutActionTips();
        }
    }

    private void enterRecordMode(String mode) {
        setRecordMode(mode,true, true);
    }

    /**
     * Clears the chosen mark on the current filter, takes the entry at index from the recorder
     * model's list and marks it chosen. this.filterManager is told only if that entry is in its
     * own list. The effect is added even when the entry at index is null.
     */
    private void selectFilter(FilterRes1 filterRes, int index) {
        filterRes.choosed = false;
        filterRes = (FilterRes1) this.recorderModel.getFilterManager().getResArrayList().get(index);
        if (filterRes != null) {
            filterRes.choosed = true;
            int indexOriginal = this.filterManager.getResArrayList().indexOf(filterRes);
            if (indexOriginal != -1) {
                filterManager.onItemOnClick(filterRes, indexOriginal);
            }
        }

        EffectEditor.EffectItem effectItem = new EffectEditor.EffectItem();
        effectItem.type = "type_filter";
        effectItem.data = filterRes;
        effectEditor.addEffect(effectItem);
    }

    private void switchRecordModeSilently(String mode) {
        setRecordMode(mode,false, false);
    }

    /**
     * switchModelLayout collapses the other mode's layout and copies layout params with zero
     * margins onto the current mode view. hideModelLayout hides the current mode's own layout.
     * Callers pass both true or both false.
     */
    private void setRecordMode(String mode, boolean switchModelLayout, boolean hideModelLayout) {
        this.recordMode = mode;
        if (this.sideEntryPresenter != null) {
            this.sideEntryPresenter.updateCaptureMode(mode);
        }
        bottomBar.updateImportIcon(mode);
        if (mode.equals("record_mode_pic")) {
            bottomBar.onStateChange();
            modeSwitchPresenter.setModelPicViewVisibility(true);
            modeSwitchPresenter.setModelVideoViewVisibility(false);
            modeSwitchPresenter.setModelPicTextColor(ColorRes.tb_text_inverse);
            modeSwitchPresenter.setModelVideoTextColor(ColorRes.tb_fill_normal2);
            modeSwitchPresenter.setSpeedVisibility(false);
            if (sideEntryPresenter != null) {
                sideEntryPresenter.setMusicVisibility(false);
            }
            // With pose active, photo mode saves the current ratio, forces ratio 8 and hides the
            // ratio control, so the user cannot change it while pose is active.
            if(params.isPoseActive()){
                savedVideoRatio = videoEditor.getCurrentRatio();
                modeSwitchPresenter.setVideoRatio(8);
                modeSwitchPresenter.setVideoRatioVisibility(false);
                videoEditor.setVideoRatio(8);
            }else {
                modeSwitchPresenter.setVideoRatioVisibility(true);
            }

            modeSwitchPresenter.setSpeedVisibility(false);
            modeSwitchPresenter.setCountdownVisibility(false);
            modeSwitchPresenter.hideSpeedView();
            if (hideModelLayout) {
                modeSwitchPresenter.setModelPicLayoutVisibility(false);
            }
            if (switchModelLayout) {
                modeSwitchPresenter.setModelVideoLayoutVisibility(false);
                if (modeSwitchPresenter.getModelPicView() != null
                    && modeSwitchPresenter.getModelPicView().getVisibility() != View.GONE) {
                    // The video view's layout params are zeroed and then set on the pic view, so
                    // both views share that one params object.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)modeSwitchPresenter.getModelVideoView().getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    modeSwitchPresenter.getModelPicView().setLayoutParams(layoutParams);
                }
            }
        } else if (mode.equals("record_mode_video")) {
            bottomBar.onRecordingStateChanged();
            modeSwitchPresenter.setModelPicViewVisibility(false);
            modeSwitchPresenter.setModelVideoViewVisibility(true);
            modeSwitchPresenter.setModelPicTextColor(ColorRes.tb_fill_normal2);
            modeSwitchPresenter.setModelVideoTextColor(ColorRes.tb_text_inverse);

            modeSwitchPresenter.setVideoRatioVisibility(true);
            if (sideEntryPresenter != null) {
                boolean visible = isMusicAllowed();
                sideEntryPresenter.setMusicVisibility(visible);
            }

            // The saved ratio is not cleared after it is restored, so every later switch to video
            // reapplies it.
            if (savedVideoRatio != 0) {
                recorderModel.setVideoAspectRatioMode(savedVideoRatio);
                modeSwitchPresenter.setVideoRatio(savedVideoRatio);
            }
            modeSwitchPresenter.setSpeedVisibility(true);
            modeSwitchPresenter.setCountdownVisibility(true);
            if (hideModelLayout) {
                modeSwitchPresenter.setModelVideoLayoutVisibility(false);
            }
            if (switchModelLayout) {
                modeSwitchPresenter.setModelPicLayoutVisibility(false);
                if (modeSwitchPresenter.getModelVideoView() != null
                        && modeSwitchPresenter.getModelVideoView().getVisibility() != View.GONE) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)modeSwitchPresenter.getModelPicView().getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 0);
                    modeSwitchPresenter.getModelVideoView().setLayoutParams(layoutParams);
                }
            }
        }
        // Exporter state is 0 for photo mode and 1 for any other mode.
        LocalVideoExporter.setState(mode.equals("record_mode_pic") ? 0 : 1);
    }

    /**
     * Request codes other than 258 are forwarded to the side entry view (old UI only) and to the
     * bottom bar. For 258 with RESULT_OK, a started recording is paused before the activity
     * finishes; any other result is ignored.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode != 258){
            if (sideEntryPresenter!=null){
                sideEntryPresenter.onActivityResult(requestCode, resultCode, data);
            }
            bottomBar.onActivityResult(requestCode, resultCode, data);
            return;
        }


        if (Activity.RESULT_OK == resultCode) {
            if (recordEditor.getRecordState().equals("record_cap_start")) {
                recordEditor.setRecordState("record_cap_pause");
            }
            getActivity().finish();
        }

    }

    /**
     * Every message hides the label whatever its what value; INVISIBLE keeps the layout's space.
     * Returns false.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (this.filterNameView != null) {
            findViewById(IdRes2.drabelor_filter_name_layout).setVisibility(View.INVISIBLE);
        }
        return false;
    }

    /**
     * Maps mediaType to the first mode, the layout flag and the mode whose permissions are
     * checked. "photo" or "image" gives pic with flag true. "video" gives video with true. A
     * prefix such as "photo_x" gives pic with false but checks for video. A "video" prefix gives
     * video with false. Anything else gives video with true. Null gives video, with the flag true
     * only under the old UI.
     */
    protected void initRecordMode() {
        if (this.params.mediaType == null) {
            applyRecordMode("record_mode_video", !RecordUiConfig.isEnableRecordNewUi(this.params));
            checkPermissionsForMode("record_mode_video");
            return;
        }

        if (this.params.mediaType.equals("photo") || this.params.mediaType.equals("image")) {
            applyRecordMode("record_mode_pic",true);
            checkPermissionsForMode("record_mode_pic");
        } else if (this.params.mediaType.equals("video")) {
            applyRecordMode("record_mode_video",true);
            checkPermissionsForMode("record_mode_video");
        } else if (this.params.mediaType.startsWith("photo") || this.params.mediaType.equals("image")) {
            applyRecordMode("record_mode_pic",false);
            checkPermissionsForMode("record_mode_video");
        } else if (this.params.mediaType.startsWith("video")) {
            applyRecordMode("record_mode_video",false);
            checkPermissionsForMode("record_mode_video");
        } else {
            applyRecordMode("record_mode_video",true);
            checkPermissionsForMode("record_mode_video");
        }
    }

    /**
     * Here the exporter state is 1 for pic and 0 otherwise. The flag is stored before the editor's
     * mode is set, so a resulting mode-change event reads the new flag.
     */
    private void applyRecordMode(String mode, boolean flag) {
        LocalVideoExporter.setState(mode.equals("record_mode_pic") ? 1 : 0);
        recordModeFlag = flag;
        recordEditor.setRecordMode(mode);
    }

    protected void initCameraOverlayBinding() {
        View viewById = this.fragment.getActivity()
                .findViewById(IdRes2.camera_overlay);
        cameraOverlay = new CameraOverlay((BaseActivity) this.fragment.getActivity(), viewById, this.cameraEditor.getCameraClient());
        // The overlay is told to intercept touches according to params.recordFilterOff.
        cameraOverlay.interceptTouchEvent(this.params.recordFilterOff);
        cameraOverlay.setOverlayListener(new CameraOverlay.OverlayListener() {
            @Override
            public void updateFilter(int direction) {
                if (RecordUiConfig.isEnableRecordNewUi(params)){
                    return;
                }
                if (recorderModel.getFilterManager() != null
                        && !recordEditor.isRecording()
                        && params.hasRecordFilterEntry()) {
                    List<EffectEditor.EffectItem> effectItems = effectEditor.getEffects("type_filter");
                    if (effectItems == null || effectItems.size() <= 0) {
                        return;
                    }
                    EffectEditor.EffectItem effectItem = effectItems.get(0);
                    FilterRes1 filterRes = (FilterRes1) effectItem.data;
                    int filterIndex = filterRes.filterIndex;

                    // direction 0 selects the next filter, any other value the previous one, wrapping around
                    filterRes = (FilterRes1) recorderModel.getFilterManager().getResArrayList().get(filterIndex);
                    if (direction == 0) {
                        if (filterIndex < recorderModel.getFilterManager().getResArrayList().size() - 1) {
                            filterIndex += 1;
                            selectFilter(filterRes, filterIndex);
                        } else if (filterIndex == recorderModel.getFilterManager().getResArrayList().size() - 1) {
                            selectFilter(filterRes, 0);
                        }
                    } else {
                        if (filterIndex > 0) {
                            filterIndex -= 1;
                            selectFilter(filterRes, filterIndex);
                        } else if (filterIndex == 0) {
                            selectFilter(filterRes, recorderModel.getFilterManager().getResArrayList().size() - 1);
                        }
                    }
                }
                // Reported for every swipe that reaches here, even when the guard above skipped
                // the filter change.
                LocalVideoExporter.onFilterSlide(params);
            }
            @Override
            public void onTouch(MotionEvent event) {
                // Releasing a finger restarts the 1500 ms hide timer, so the label stays while the
                // user is touching.
                if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_UP) {
                    handler.removeMessages(1);
                    handler.sendEmptyMessageDelayed(1, 1500);
                }
            }
        });
    }

    protected void bindViews() {
        this.hudView = findViewById(IdRes2.hud);
        this.backButton = findViewById(IdRes2.btn_back);
        // The back button must exist in the content view, because its listener is set without a
        // null check.
        backButton.setOnClickListener(this);

        this.actionTipsView = (TextView) findViewById(IdRes2.drabelor_recorder_action_tips);
        if (!RecordUiConfig.isEnableRecordNewUi(this.params)) {
            this.filterNameView = (TextView) findViewById(IdRes2.drabelor_filter_name_txt);
        }
        if (this.actionTipsView != null) {
            updateActionTips();
        }

    }

    /**
     * Every close interceptor runs, with no early stop, and null interceptors or results are
     * skipped. If any one intercepts, the click does nothing. Otherwise the new UI finishes and
     * pops all controllers at once, while the old UI asks for confirmation first.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == IdRes2.btn_back) {//退出编辑的录制主界面
            boolean block = false;
            for (Interceptor interceptor : InterceptorManager.instance().interceptorCloseList) {
                if (interceptor != null) {
                    InterceptResult interceptResult = interceptor.execute();
                    if (interceptResult != null) {
                        if (interceptResult.intercept) {
                            block = true;
                        }
                    }
                }
            }

            if (!block) {
                UtStatHelper.statClick("TP_Camera", "btn_back", params);
                if (RecordUiConfig.isEnableRecordNewUi(params)) {
                    getActivity().finish();
                    Controller controller = ControllerHolder.getInstance(getActivity());
                    if (controller != null) {
                        controller.popAll(new Intent());
                    }
                } else {
                    processBack();
                }
            }
        }
    }

    /**
     * The new UI treats the limit as completion; the old UI only pauses, so more clips can still
     * be handled.
     */
    private void onRecordLimitReached() {
        if (RecordUiConfig.isEnableRecordNewUi(params)) {
            recordEditor.setRecordState("record_cap_complate");
        } else {
            recordEditor.setRecordState("record_cap_pause");
        }
    }

    /**
     * Shows a two-button quit dialog. Cancel is type 2 and the preselected confirm is type 3. Only
     * a type 3 click finishes the activity, and closing the dialog does nothing. The message
     * depends on whether the record editor is in pic mode.
     */
    public void processBack() {

        final TpMessageGeneralDialog.ButtonInfo cancelButton = new TpMessageGeneralDialog.ButtonInfo();
        cancelButton.buttonType = 2;
        cancelButton.showText = getContext().getString(StringIds.drabelor_cancel);
        cancelButton.isSelected = false;
        final TpMessageGeneralDialog.ButtonInfo confirmButton = new TpMessageGeneralDialog.ButtonInfo();
        confirmButton.buttonType = 3;
        confirmButton.showText = getContext().getString(StringIds.drabelor_recorder_dlg_record_quit_confirm);
        confirmButton.isSelected = true;

        List<TpMessageGeneralDialog.ButtonInfo> btnInfos = new ArrayList<>();
        btnInfos.add(cancelButton);
        btnInfos.add(confirmButton);

        TpMessageGeneralDialog.Callback callback = new TpMessageGeneralDialog.Callback() {
            @Override
            public void onCloseBtnClick() {
            }

            @Override
            public void onBtnClick(TpMessageGeneralDialog.ButtonInfo buttonInfo) {
                if (buttonInfo.buttonType == 3
                        && getActivity() != null) {
                    getActivity().finish();
                }
            }
        };

        String message;
        if(recordEditor.isPicMode()){
            message = getContext().getString(StringIds.drabelor_recorder_dlg_record_quit_image_message);
        }else {
            message = getContext().getString(StringIds.drabelor_recorder_dlg_record_quit_message);
        }
        TpMessageGeneralDialog quitDialog = new TpMessageGeneralDialog(getContext(), message, "", btnInfos, callback);
        quitDialog.show();
    }

    /**
     * Old UI only. When the clip count or jump time limit is reached, only the limit handler runs.
     * With no clips the mode, ratio and speed controls return and the timeline, delete and OK are
     * hidden; with clips, OK shows and speed hides. Both paths then refresh bars and music.
     */
    protected void responseListChange() {
        if (RecordUiConfig.isEnableRecordNewUi(params)) {
            return;
        }
        if (recorderModel.isMaxClipNumsReached() || recorderModel.isReachClipJumpTime()) {
            bottomBar.onRecordLimitReached();
        } else {
            if (recorderModel.isClipsEmpty()) {
                // 最初状态或全部删除
                bottomBar.setDeleteCbVisibility(false);
                // Template mode keeps the mode layout and ratio control hidden even when all clips
                // are gone.
                if (!recordMode.equals("record_mode_template")) {
                    modeSwitchPresenter.setModelLayoutVisibility(true);
                    modeSwitchPresenter.setVideoRatioVisibility( true);
                }
                bottomBar.setTimeLineVisibility(false);
                modeSwitchPresenter.setSpeedVisibility(true);
                bottomBar.setViewRecordOKVisibility(false);
                bottomBar.onClipListChanged();
            } else {
                bottomBar.setViewRecordOKVisibility(true);
                modeSwitchPresenter.setSpeedVisibility(false);
                bottomBar.onClipListChanged();
            }
        }
        updateBarVisibility(recordMode.equals("record_mode_template"));
        updateMusicVisibility();
    }

    /**
     * Unlike isMusicAllowed, this ignores whether recording is in progress.
     */
    private void updateMusicVisibility() {
        boolean musicVisible = recorderModel.isClipsEmpty() && !params.isRecordMusicOff();
        sideEntryPresenter.setMusicVisibility(musicVisible);
    }

    /**
     * Removes the session observer so no state event reaches this presenter after destroy.
     */
    public void onDestroy() {
        this.bottomBar.onDestroy();
        if (editorSession!=null){
            editorSession.removeObserver(editorListener);
        }
        if (sideEntryPresenter!=null){
            sideEntryPresenter.onDestory();
        }
    }

    public void onPause() {
        this.bottomBar.onPause();
    }

    public void onResume() {
        modeSwitchPresenter.onResume();
    }

    /**
     * 渐出动画
     */
    private void fadeOutActionTips() {
        // Waits 3500 ms and then animates alpha from 1 to 0 over 1000 ms.
        this.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ObjectAnimator.ofFloat(actionTipsView, "alpha", 1f, 0f)
                        .setDuration(1000)
                        .start();
            }
        }, 3500);
    }

    public void focusInCenter() {
        cameraOverlay.focusInCenter();
    }

    /**
     * Start hides back, the mode layout and the delete and OK controls, and starts the timer.
     * Pause shows delete, HUD and OK only if clips exist, hides the ratio and speed controls, and
     * stops the timer. Complete stops the timer only under the new UI.
     */
    public void onRecordStateChanged() {
        switch (recordEditor.getRecordState()) {
            case "record_cap_start":
                if (sideEntryPresenter!=null){
                    sideEntryPresenter.updateState("record_cap_start");
                }

                bottomBar.updateState("record_cap_start");
                bottomBar.setTimeLineVisibility(true);
                updateBarVisibility(recordMode.equals("record_mode_template"));
                bottomBar.setViewRecordOKVisibility(false);
                bottomBar.setDeleteCbVisibility(false);
                bottomBar.setDeleteCbEnable(false);

                bottomBar.onRecordStart();
                recordControl.onRecordStart();
                modeSwitchPresenter.setModelLayoutVisibility(false);
                // Back is hidden while recording so the screen cannot be left mid-clip with this
                // button.
                backButton.setVisibility(View.GONE);
                break;
            case "record_cap_pause":
                bottomBar.updateState("record_cap_pause");
                bottomBar.setTimeLineVisibility(false);
                bottomBar.setDeleteCbEnable(true);
                if (!recorderModel.isClipsEmpty()) {
                    bottomBar.setDeleteCbVisibility(true);
                    hudView.setVisibility(View.VISIBLE);
                    bottomBar.setViewRecordOKVisibility(true);
                }
                updateBarVisibility(recordMode.equals("record_mode_template"));
                modeSwitchPresenter.setVideoRatioVisibility(false);
                modeSwitchPresenter.setSpeedVisibility(false);
                bottomBar.onRecordStop();
                recordControl.onRecordStop();
                backButton.setVisibility(View.VISIBLE);

                // Under the new UI the mode layout comes back on pause; the old UI restores it
                // through responseListChange when no clips remain.
                if (RecordUiConfig.isEnableRecordNewUi(params)) {
                    modeSwitchPresenter.setModelLayoutVisibility(true);
                }
                break;
            case "record_cap_complate":
                bottomBar.updateState("record_cap_complate");
                backButton.setVisibility(View.VISIBLE);
                if (RecordUiConfig.isEnableRecordNewUi(params)) {
                    bottomBar.onRecordStop();
                    recordControl.onRecordStop();
                }
                break;
        }
    }

    /**
     * Recomputes the timer after a max-time or speed change.
     */
    public void onRecordTimeChanged() {
        recordControl.onRecordTimeChanged();
    }

}
