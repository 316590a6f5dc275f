/*
 * Holds the observable state of a camera recording screen and turns user choices into project
 * settings, preview geometry and recorder commands. Setters store values on the model itself or
 * write them into the Project through ProjectCompat. Geometry changes then rerun
 * updatePreviewTransform, which recomputes the viewfinder size, the project's output size and a
 * 3x3 output transform. Beauty, shape, filter and sticker changes tell the Composition0 through
 * notifyContentChanged, and most UI-facing setters call notifyPropertyChanged for data binding.
 * Recording goes through buildStartParams, CaptureSession.start and ClipManager, whose clip limits
 * follow the speed level. setCompositor must run before face effects have any effect, and
 * setSelfTimerBinding must run before any self-timer method, since the binding is used without a
 * null check.
 */
package com.taobao.taopai.business.record;

import app.media.MediaFormats;

import android.Manifest;
import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaFormat;
import android.os.SystemClock;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.taobao.taopai.beautysdk.BeautyData;
import com.taobao.taopai.beautysdk.ShapeData;
import com.taobao.drabelor.business.beautyfilter.FilterManager;
import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.session.Composition0;
import com.taobao.taopai.business.ut.VideoRecordTracker;
import com.taobao.taopai.clip.ClipState;
import com.taobao.taopai.stage.CaptureOutputBinder;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.taobao.tixel.dom.v1.FilterTrack;

import app.clip.ClipManager;
import app.clip.VideoClip;
import app.media3.CaptureSession;
import app.media3.MediaComponent;
import app.media3.RecordConfig;
import app.race.audio.RaceAudioChannel;
import app.race.audio.RacePlayer;
import timer.SelfTimerController;

import editor.BeautyFilterControl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import music.MusicManager;

import beauty.RecorderSettings;

import project.compat.ProjectCompat;
import compat.ProjectFiles;
import render.surface.Matrix3x3;
import app.log.Logger;
import app.config3.DrabelorConfig;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

/**
 * Implements BeautyFilterControl, so the filter and beauty UI pushes its changes through this
 * model into the project and the compositor.
 */
public class RecorderModel extends BaseObservable implements BeautyFilterControl {
    public static final String MODE_VIDEO = "record_mode_video";

    public static final String MODE_PIC = "record_mode_pic";
    private static final String TAG = "RecorderModel";
    public static final String RECORD_STATE_CAP_START = "record_cap_start";
    public static final String RECORD_STATE_CAP_PAUSE = "record_cap_pause";

    /**
     * Speed levels run from -2 to 2, and getVideoSpeed maps each level to one of the SPEED_LEVEL
     * factors below.
     */
    public static final int SPEED_LEVEL_MIN = -2;
    public static final int SPEED_LEVEL_MAX = 2;

    /**
     * Factors below 1 are slow levels and factors above 1 are fast levels; the factor scales the
     * minimum clip duration, and syncPlaybackSpeed inverts it for music playback.
     */
    public static final float SPEED_LEVEL_0 = 1.0F;
    public static final float SPEED_LEVEL_S1 = 0.5F;
    public static final float SPEED_LEVEL_S2 = 0.33333334F;
    public static final float SPEED_LEVEL_F1 = 2.0F;
    public static final float SPEED_LEVEL_F2 = 3.0F;

    public static final int WORKFLOW_TYPE_NORMAL = 0;
    public static final String CAMERA_STATE_CONFIGURE = "camera_state_configure";
    public static final String CAMERA_STATE_PREVIEWSTART = "camera_state_previewStart";
    public static final String CAMERA_STATE_OPEN = "camera_state_open";
    public static final String CAMERA_STATE_STOP = "camera_state_stop";
    public final MusicManager musicPlayer;
    /**
     * Read by index in updatePreviewTransform: ratio mode 8 uses slot 0, 2 uses slot 1, 4 uses
     * slot 2 and 1 uses slot 3. A null array means no padding.
     */
    public int[] ratioPadding;
    /**
     * Rotation in degrees; 90 and 270 swap the aspect ratio and the output size in
     * updatePreviewTransform. It is copied from deviceOrientation only while auto rotation is not
     * disabled.
     */
    public int displayRotation;
    public int deviceOrientation;
    public boolean autoRotate;
    public int workflowType = WORKFLOW_TYPE_NORMAL;
    public String recordMode = MODE_VIDEO;
    public String recordState = "";
    public String cameraState;
    public boolean flashlightOn;
    public boolean flashlightEnable;
    public boolean hasFrontFacingCamera;
    public boolean requestingPermission;
    public boolean qnaMode;
    public int cameraLensFacing;
    /**
     * Stays null until setSelfTimerBinding; startSelfTimer, countdown and stopSelfTimer
     * dereference it directly.
     */
    public SelfTimerController selfTimerBinding;
    // 是否允许设置自拍模式
    public boolean selfTimeOpen;
    /**
     * Copied into countdownSeconds by startSelfTimer.
     */
    public int selfTimerDurationSeconds = 3;
    /**
     * A value above zero means the self timer is running, as isSelfTimerActive tests.
     */
    public int countdownSeconds = 0;
    /**
     * Input size of the preview. It starts at 720x1280 and is replaced by setInputVideo, which
     * also recomputes the transform.
     */
    public int previewWidth = 720;
    public int previewHeight = 1280;
    /**
     * Set by updatePreviewTransform before the 90/270 swap, so it keeps the input's orientation.
     */
    public int viewfinderWidth;
    public int viewfinderHeight;
    public int maxDurationMillis;
    public int minRecordDurationMillis;
    /**
     * The list order sets the order in which getNextRatioMode cycles through aspect ratio modes.
     */
    public ArrayList<Integer> ratioSupported;
    /**
     * Stamped with uptime when the recorder reports state 1, and read by getRecordingTimeMillis.
     */
    public long recordStartTimeMillis;
    /**
     * Starts as an identity matrix. updatePreviewTransform rewrites it in place, and
     * buildStartParams copies it into each RecordConfig.
     */
    public final float videoOutputTransform[] = {
            1, 0, 0, 0, 1, 0, 0, 0, 1,
    };
    public final CaptureSession recorder;
    public final RaceAudioChannel audioSource;
    public RecorderSettings faceTemplateManager;
    /**
     * Null until setCompositor; the face, filter and sticker setters skip compositor notification
     * while it is null.
     */
    public Composition0 composition;
    public final Project project;
    public RecordClipListener clipListener;
    public final FilterManager filterManager;
    public final ClipManager clipManager;
    public final DrabelorParams drabelorParams;

    public RecorderModel(final DrabelorParams drabelorParams, final RaceAudioChannel audioSource, final ClipManager clipManager, final Project project, int[] ratioPadding, final CaptureSession recorder, MusicManager musicAid, RecorderSettings faceTemplateManager,
                         final FilterManager filterManager) {
        this.drabelorParams = drabelorParams;
        this.audioSource = audioSource;
        this.clipManager = clipManager;
        this.project = project;
        this.qnaMode = drabelorParams.isQnaTopic();
        this.ratioPadding = ratioPadding;
        this.musicPlayer = musicAid;
        // Runs before recorder is assigned. autoRotate is still false here, so
        // isAutoRotateDisabled returns at its first operand and never reaches the recorder or
        // clipManager. project must already be set, because the ratio and output size are read
        // from and written to it.
        updatePreviewTransform();

        this.faceTemplateManager = faceTemplateManager;

        this.recorder = recorder;
        recorder.setAudioSource(audioSource);
        // Without this callback recordStartTimeMillis would never be stamped, and
        // getRecordingTimeMillis would measure from zero.
        recorder.setOnStateChangedCallback(this::onRecorderStateChanged);
        this.filterManager = filterManager;
    }

    /**
     * Clears the count first, so isSelfTimerActive is already false when the binding is dismissed.
     */
    public final void stopSelfTimer() {
        this.countdownSeconds = 0;
        this.selfTimerBinding.dismiss();
    }


    /**
     * 请求权限的回调
     */
    public void onRequestPermissionsResult(final Context context) {
        // Clears the flag before rechecking, so the model no longer reports a pending request
        // whatever the result.
        setRequestingPermission(false);
        refreshAudioPermission(context);
    }

    /**
     * Pushes the current minimum and maximum duration limits, scaled by speed, into the clip
     * manager.
     */
    public void commit() {
        applyClipLimits();
    }

    public void commitToProject(Project project) {
        // Resets the project's need-audio flag to the project's default value, discarding any
        // earlier setting.
        ProjectCompat.setNeedAudio(project, ProjectCompat.getDefaultNeedAudio(project));
    }

    public boolean forceQnaMode() {
        return qnaMode;
    }

    public void onAudioConfigured(RacePlayer mediaPlayer, MediaFormat audioFormat) {

    }

    /**
     * Only state 1 is handled, and the start time is taken when this callback fires for that
     * state.
     */
    public final void onRecorderStateChanged(MediaComponent component, Void sender) {
        switch (this.recorder.getState()) {
            case 1:
                this.recordStartTimeMillis = SystemClock.uptimeMillis();
                break;
        }
    }

    /**
     * 检查是否可以开始录制
     */
    public boolean beforeStartRecord() {
        if (this.recorder == null) {
            Logger.e(TAG, "missing the recorder instance");
            return false;
        }
        int state = recorder.getState();
        // Only state 0 is accepted; any other state is logged and refuses the start.
        if (state != 0) {
            Logger.fe(TAG, "the recorder is not ready to start: %d", state);
            return false;
        }
        return true;
    }

    public final void refreshAudioPermission(final Context context) {
        if (context == null) {
            return;
        }
        // The audio source is told whether RECORD_AUDIO is granted at this moment; nothing is
        // requested here.
        int result = ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO);
        // 是否拥有音频权限
        audioSource.setPermissionGranted(result == PERMISSION_GRANTED);
    }

    public void cancelSelfTimerIfActive() {
        if (!isSelfTimerActive()) {
            return;
        }
        stopSelfTimer();
    }

    /**
     * Counting down from 3: the first call shows 2, the next shows 1, and the third reaches 0,
     * finishes and dismisses the binding. Calls made once the count is 0 do nothing.
     */
    public void countdown() {
        if (this.countdownSeconds <= 0) {
            return;
        }

        --this.countdownSeconds;
        if (this.countdownSeconds > 0) {
            this.selfTimerBinding.update(this.countdownSeconds);
        } else {
            this.selfTimerBinding.finish();
            this.selfTimerBinding.dismiss();
        }
    }

    /**
     * Returns the configured minimum scaled by the speed factor.
     */
    public int getMinClipDurationMillis() {
        float speed = getVideoSpeed();
        //根据倍数动态设置最短视频时长
        int minRecordDuration = speed > SPEED_LEVEL_0 ? (int) Math.ceil(minRecordDurationMillis * speed) : (int) Math.floor(minRecordDurationMillis * speed);
        return minRecordDuration;
    }

    /**
     * Returns the supported mode after the current one, wrapping at the end. With [1, 2, 4] and
     * current mode 4, index 2 gives (2+1)%3 = 0, so mode 1. The current mode is returned unchanged
     * when the list is null or empty, or when the mode is not in it.
     */
    public int getNextRatioMode() {
        final int ratioMode = getVideoAspectRatioMode();
        if (ratioSupported == null || ratioSupported.size() < 1) {
            return ratioMode;
        }
        final int count = ratioSupported.size();
        for (int i = 0; i < count; ++i) {
            // The Integer from the list is unboxed against the int mode, so values are compared,
            // not references.
            if (ratioSupported.get(i) == ratioMode) {
                return ratioSupported.get((i + 1) % count);
            }
        }
        return ratioMode;
    }

    /**
     * Elapsed uptime since the state-1 stamp; 0 when there is no recorder or it is in any other
     * state.
     */
    public long getRecordingTimeMillis() {
        if (this.recorder == null) {
            return 0;
        }
        int status = recorder.getState();
        if (status != 1) {
            return 0;
        }
        return SystemClock.uptimeMillis() - recordStartTimeMillis;
    }

    /**
     * Applies the settings' current beauty and shape data and enables both. Each setter returns
     * early without a compositor, which is why setCompositor calls this method.
     */
    public void initBeautyData() {
        BeautyData beautyData = faceTemplateManager.getCurrentBeauty();
        ShapeData shapeData = faceTemplateManager.getShapeData();
        setFaceBeautifier(beautyData);
        setFaceBeautifierEnable(true);
        setFaceShaper(shapeData);
        setFaceShaperEnable(true);
    }

    /**
     * Auto rotation is in effect only when it is switched on, no clips exist, nothing is recording
     * and the aspect ratio is landscape (mode 4). Any one failing disables it.
     */
    public boolean isAutoRotateDisabled() {
        return !this.autoRotate
                || !this.clipManager.isEmpty()
                || isRecording()
                || !isVideoLandscape();
    }

    public boolean isPortraitToLandscapeMode() {
        // with auto rotation off, only the display rotation decides
        if (isAutoRotateDisabled()) {
            return 90 == displayRotation || 270 == displayRotation;
        }
        // Here the video ratio is already known to be landscape, so the result follows the device
        // orientation.
        return isVideoLandscape() && isDeviceLandscape();
    }

    /**
     * States 1, 2 and 3 count as busy; a missing recorder is never busy.
     */
    public boolean isRecorderBusy() {
        if (this.recorder == null) {
            return false;
        }
        switch (recorder.getState()) {
            case 1:
            case 2:
            case 3:
                return true;
        }
        return false;
    }

    /**
     * Only state 0 is ready; a missing recorder is not ready.
     */
    public boolean isRecorderReady() {
        if (this.recorder == null) {
            return false;
        }
        switch (recorder.getState()) {
            case 0:
                return true;
        }
        return false;
    }


    /**
     * States 1 and 3 count as recording, while state 2 is busy but not recording.
     */
    public boolean isRecording() {
        if (this.recorder == null) {
            return false;
        }
        switch (recorder.getState()) {
            case 1:
            case 3:
                return true;
        }
        return false;
    }

    /**
     * 一些片段相关的限制设置更新
     */
    public final void applyClipLimits() {
        // Converts the stored milliseconds to seconds; the call below multiplies back, so 15000 ms
        // becomes 15.0 and then 15000 again.
        float durationSeconds = getMaxTimelineDuration();
        float speed = getVideoSpeed();
        int minDurationMillis = getMinClipDurationMillis();
        // With no clip manager the limits are computed but not applied.
        if (clipManager != null) {
            //最短视频时长限制
            clipManager.setMinClipRecordTime(minDurationMillis);
            //最长视频时长限制
            clipManager.setMaxTimelineDuration((int) (durationSeconds * 1000), speed);
        }
    }

    /**
     * Closes the audio source; after this the model should not be resumed.
     */
    public void onDestroy() {
        if (audioSource != null) {
            audioSource.close();
        }
    }

    /**
     * Pauses music before releasing the audio source. onResume does the reverse: it configures and
     * realizes audio first and resumes music last.
     */
    public void onPause() {
        this.musicPlayer.onPagePause();

        if (this.audioSource != null) {
            this.audioSource.unrealize();
        }
    }

    public void onResume() {
        // apply audio configuration
        configureAudio();

        // Re-applies the music speed in case the speed level changed while paused.
        syncPlaybackSpeed();

        if (this.audioSource != null) {
            this.audioSource.realize();
        }
        this.musicPlayer.onPageResume();
    }

    /**
     * Derives the output frame from the input size and the aspect ratio mode, fitting the ratio
     * inside the input. With 720x1280 input and mode 8 (3:4), 720*4=2880 is less than 1280*3=3840,
     * so the width stays 720 and the height becomes 720*4/3 = 960. With the default 9:16 the two
     * products are equal, and the else branch gives 1280 high and 720 wide.
     */
    public final void updatePreviewTransform() {
        // Only follows the device orientation while auto rotation is allowed; otherwise
        // displayRotation keeps its last value.
        if (!isAutoRotateDisabled()) {
            this.displayRotation = this.deviceOrientation;
        }

        final int inputWidth = getPreviewDisplayWidth();
        final int inputHeight = getPreviewDisplayHeight();

        final int ratio = getVideoAspectRatioMode();

        int ratioWidth;
        int ratioHeight;
        // Modes other than 4, 2 and 8, including 1, fall to 9:16.
        switch (ratio) {
            default:
                ratioWidth = 9;
                ratioHeight = 16;
                break;
            case 4:
                ratioWidth = 16;
                ratioHeight = 9;
                break;
            case 2:
                ratioWidth = 1;
                ratioHeight = 1;
                break;
            case 8:
                ratioWidth = 3;
                ratioHeight = 4;
                break;
        }

        // A rotated display fits the swapped ratio, so with mode 4 and 90 degrees the fit uses
        // 9:16.
        if (90 == displayRotation || 270 == displayRotation) {
            final int v = ratioWidth;
            ratioWidth = ratioHeight;
            ratioHeight = v;
        }

        // Cross-multiplying compares the two aspect ratios without division. A smaller product
        // means the input is narrower than the ratio, so the width is kept and the height derived.
        int videoWidth = inputWidth * ratioHeight;
        int videoHeight = inputHeight * ratioWidth;
        if (videoWidth < videoHeight) {
            videoWidth = inputWidth;
            videoHeight = videoWidth * ratioHeight / ratioWidth;
        } else {
            videoHeight = inputHeight;
            videoWidth = videoHeight * ratioWidth / ratioHeight;
        }

        // The width and height of the video output should be the multiples of 2.
        videoWidth = (videoWidth / 2) * 2;
        // Halving truncates, so mode 4 on 720x1280 gives a height of 720*9/16 = 405, which becomes
        // 404; values are never rounded up.
        videoHeight = (videoHeight / 2) * 2;

        this.viewfinderWidth = videoWidth;
        this.viewfinderHeight = videoHeight;

        // Swaps back, so the project stores the rotated size: mode 4 at 90 degrees gives a
        // 720x1280 viewfinder and a 1280x720 project size.
        if (90 == displayRotation || 270 == displayRotation) {
            final int v = videoWidth;
            videoWidth = videoHeight;
            videoHeight = v;
        }
        // buildStartParams later reads this size back through getVideoOutputWidth and
        // getVideoOutputHeight.
        ProjectCompat.setVideoSize(this.project, videoWidth, videoHeight);

        // update transform matrix
        {
            final float videoOutputTransform[] = this.videoOutputTransform;
            // Picks the padding slot for the current ratio mode; a null array or an unlisted mode
            // gives 0.
            final int paddingEnd = this.ratioPadding != null ?
                    ratio == 2 ? this.ratioPadding[1]
                            : ratio == 4 ? this.ratioPadding[2]
                            : ratio == 1 ? this.ratioPadding[3]
                            : ratio == 8 ? this.ratioPadding[0]
                            : 0
                    : 0;
            // First moves the input centre, shifted by half the padding, to the origin; the
            // integer division happens before the float conversion.
            Matrix3x3.setTranslate(-inputWidth / 2, (-inputHeight + paddingEnd) / 2, videoOutputTransform);
            // The rotation is about the origin, which is why the translation comes first; with 0
            // degrees it is skipped.
            if (this.displayRotation != 0) {
                Matrix3x3.postRotateZ(videoOutputTransform, 0, 0, (float) (Math.PI * this.displayRotation / 180), videoOutputTransform);
            }
            // Moves the origin to half the output width horizontally and half of the height minus
            // padding vertically.
            Matrix3x3.postTranslate(videoOutputTransform, (float) videoWidth / 2, (inputHeight - paddingEnd) / 2, videoOutputTransform);
        }
    }

    /**
     * Builds a fresh config on each call, with a new capture file, the current audio format and a
     * snapshot of the video geometry and speed.
     */
    public final RecordConfig buildStartParams() {
        final RecordConfig params = new RecordConfig();
        // the file path
        {
            // A new capture path is made per call, so every start attempt gets its own file.
            File file = ProjectFiles.newCaptureFilePath(this.project);
            params.path = file.getAbsolutePath();
        }

        // audio parameters
        {
            MediaFormat audioFormat = this.audioSource.getActiveFormat();
            // Before the audio source is active, mono at the project's sample rate is used, and
            // the tracker records that capture was not ready.
            if (audioFormat != null) {
                params.audioChannels = MediaFormats.getAudioChannelCount(audioFormat);
                params.audioSampleRate = MediaFormats.getAudioSampleRate(audioFormat);
            } else {
                params.audioChannels = 1;
                params.audioSampleRate = this.project.getAudioSampleRate();
                VideoRecordTracker.TRACKER.onAudioCaptureNotReady();
            }
        }

        // video parameters
        params.isFlipY = DrabelorConfig.isRaceOpen(drabelorParams.bizScene);
        params.videoWidth = getVideoOutputWidth();
        params.videoHeight = getVideoOutputHeight();
        params.videoInputWidth = getPreviewDisplayWidth();
        params.videoInputHeight = getPreviewDisplayHeight();
        {
            // Copies the values, so a later updatePreviewTransform cannot change a config already
            // passed to the recorder; params.videoTransform must already be allocated.
            System.arraycopy(getVideoOutputTransform(), 0, params.videoTransform, 0, params.videoTransform.length);

        }
        params.speed = getVideoSpeed();
        return params;
    }

    /**
     * Forwards each frame timestamp so the clip manager can track clip progress.
     */
    public void onRecordFrame(final long timeStamp) {
        this.clipManager.onRecordFrame(timeStamp);
    }

    /**
     * Sets mono 16-bit PCM at the project's sample rate. Nothing is configured in picture mode or
     * without an audio source.
     */
    public final void configureAudio() {
        if (this.audioSource != null && !isPicMode()) {
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_RAW, this.project.getAudioSampleRate(), 1);
            format.setInteger(MediaFormat.KEY_CHANNEL_MASK, AudioFormat.CHANNEL_IN_MONO);
            format.setInteger(MediaFormat.KEY_PCM_ENCODING, AudioFormat.ENCODING_PCM_16BIT);
            this.audioSource.configure(0, format);
        }
    }

    public void setCameraLensFacing(int cameraLensFacing) {
        this.cameraLensFacing = cameraLensFacing;
        notifyPropertyChanged(25);
    }

    public void setCameraState(String cameraState) {
        this.cameraState = cameraState;
        notifyPropertyChanged(33);
    }

    /**
     * Face beauty and shape are applied here, because their setters do nothing until a composition
     * exists.
     */
    public void setCompositor(@NonNull Composition0 composition0) {
        this.composition = composition0;
        initBeautyData();
    }

    /**
     * Returns true only when the orientation changed and the transform was recomputed. The new
     * value is stored even when auto rotation is disabled.
     */
    public boolean setDeviceOrientation(int deviceOrientation) {
        if (this.deviceOrientation == deviceOrientation) {
            return false;
        }
        this.deviceOrientation = deviceOrientation;

        if (isAutoRotateDisabled()) {
            return false;
        }
        updatePreviewTransform();
        return true;
    }

    @Override
    public void setFaceBeautifier(BeautyData beautyData) {
        if (composition != null) {
            DrabelorParams params = getDrabelorParams();
            if (params != null) {
                ProjectCompat.setBeautyDataOld(project, beautyData);
                composition.notifyContentChanged(project, 2);
            }
        }
    }

    public void setFaceBeautifierEnable(boolean enable) {
        if (composition != null) {
            ProjectCompat.setSkinBeautifierEnable(project, enable);
            composition.notifyContentChanged(project, 2);
        }
    }

    public void setFaceShaper(ShapeData shapeData) {
        if (composition != null) {
            ProjectCompat.setShapeData(project, shapeData);
            composition.notifyContentChanged(project, 4);
        }
    }

    public void setFaceShaperEnable(boolean enable) {
        if (composition != null) {
            ProjectCompat.setFaceShaperEnable(project, enable);
            composition.notifyContentChanged(project, 4);
        }
    }


    @Override
    public int getFilterIndex() {
        return ProjectCompat.getRecorderFilterIndex(project);
    }

    /**
     * A null filter counts as index 0. When the index is unchanged nothing is written or notified,
     * so reselecting the same filter does nothing.
     */
    @Override
    public void setFilter(FilterRes1 filter) {
        int oldFilterIndex = ProjectCompat.getRecorderFilterIndex(project);
        int newFilterIndex = filter == null ? 0 : filter.filterIndex;
        if (oldFilterIndex == newFilterIndex) {
            return;
        }
        ProjectCompat.setRecorderFilter(project, filter);
        if (composition != null) {
            composition.notifyContentChanged(project, 1);
        }
        notifyPropertyChanged(24);
    }

    /**
     * Boolean setters return true only when the value actually changed, and notify only then.
     */
    public boolean setFlashlightEnable(boolean flashlightEnable) {
        if (this.flashlightEnable == flashlightEnable) {
            return false;
        }
        this.flashlightEnable = flashlightEnable;
        notifyPropertyChanged(23);
        return true;
    }

    public boolean setFlashlightOn(boolean flashlightOn) {
        if (this.flashlightOn == flashlightOn) {
            return false;
        }
        this.flashlightOn = flashlightOn;
        notifyPropertyChanged(22);
        return true;
    }

    public boolean setHasFrontFacingCamera(boolean hasFrontFacingCamera) {
        if (this.hasFrontFacingCamera == hasFrontFacingCamera) {
            return false;
        }
        this.hasFrontFacingCamera = hasFrontFacingCamera;
        notifyPropertyChanged(26);
        return true;
    }

    /**
     * Changing the input size always recomputes the viewfinder, the output size and the transform.
     */
    public void setInputVideo(int inputVideoWidth, int inputVideoHeight) {
        this.previewWidth = inputVideoWidth;
        this.previewHeight = inputVideoHeight;
        updatePreviewTransform();
    }

    /**
     * Only stores and notifies; the clip manager sees the new limit at the next applyClipLimits,
     * through commit or a speed change.
     */
    public void setMaxDurationMillis(int maxDurationMillis) {
        this.maxDurationMillis = maxDurationMillis;
        notifyPropertyChanged(31);
    }

    /**
     * Notifies the binding before the optional listener.
     */
    public void setRecordListChange() {
        notifyPropertyChanged(32);
        if (clipListener != null) {
            clipListener.onRecordClipListChanged();
        }
    }

    /**
     * Entering video mode reconfigures audio; switching to picture mode leaves the existing audio
     * configuration untouched.
     */
    public void setRecordMode(String recordMode) {
        this.recordMode = recordMode;
        notifyPropertyChanged(29);
        if (isVideoMode()) {
            this.configureAudio();
        }

    }

    public void setRecordState(String recordState) {
        this.recordState = recordState;
        notifyPropertyChanged(30);
    }

    public void setSelfTimeOpen(boolean open) {
        this.selfTimeOpen = open;
        notifyPropertyChanged(27);
    }

    public void setStickerRes(File dir, String desc, String tag) {
        ProjectCompat.setRecorderSticker(this.project, dir, desc, tag);
        if (composition != null) {
            composition.notifyContentChanged(project, 8);
        }
    }

    public void setVideoAspectRatioMode(final int videoAspectRatioMode) {
        setVideoAspectRatioMode(videoAspectRatioMode, false);
    }

    /**
     * An unchanged level returns early, so the tracker and music speed update only on a real
     * change. A level outside -2..2 is stored but maps to speed 1.0.
     */
    public void setVideoSpeedLevel(int level) {
        if (ProjectCompat.getVideoSpeedLevel(this.project) == level) {
            return;
        }
        ProjectCompat.setVideoSpeedLevel(this.project, level);
        applySpeedLevel(level);
    }

    public void setWorkflowType(int type) {
        if (this.workflowType == type) {
            return;
        }
        this.workflowType = type;
        notifyPropertyChanged(21);
    }

    /**
     * If start throws, the failure is logged, false is returned and the clip manager is not told.
     * Only a successful start registers the file path and speed as a new clip.
     */
    public boolean startRecording() {
        final RecordConfig params = buildStartParams();
        try {
            this.recorder.start(params);
        } catch (final Exception exception) {
            Logger.e(TAG, "failed to start recorder", exception);
            return false;
        }
        float speed = getVideoSpeed();
        this.clipManager.onRecordStarted(params.path, speed);

        return true;
    }

    /**
     * Restarting while a count is running is ignored, so the countdown is not reset.
     */
    public void startSelfTimer() {
        if (isSelfTimerActive()) {
            return;
        }
        this.countdownSeconds = this.selfTimerDurationSeconds;
        this.selfTimerBinding.start(this.countdownSeconds);
    }

    public void stopRecording() {
        this.recorder.stop();
    }

    /**
     * Toggles 0 and 1; any other nonzero value also becomes 0.
     */
    public void switchCameraLensFacing() {
        if (this.cameraLensFacing == 0) {
            this.cameraLensFacing = 1;
        } else {
            this.cameraLensFacing = 0;
        }
        notifyPropertyChanged(25);
    }

    /**
     * Music plays at the inverse of the recording speed: level 1 (speed 2) plays music at 0.5, and
     * level -2 (speed one third) at about 3.
     */
    public final void syncPlaybackSpeed() {
        if (musicPlayer != null) {
            float playbackSpeed = getVideoSpeed();
            this.musicPlayer.setPlaybackSpeed(1 / playbackSpeed);
        }
    }

    /**
     * Updates clip limits, tracking, music speed and then the binding, in that order.
     */
    public final void applySpeedLevel(int level) {
        applyClipLimits();
        VideoRecordTracker.TRACKER.onSpeedChanged(level, this.drabelorParams);
        syncPlaybackSpeed();
        notifyPropertyChanged(16);
    }

    /**
     * The transform is recomputed either way; justUpdateParams only suppresses the binding
     * notification. An unchanged mode returns early.
     */
    public void setVideoAspectRatioMode(int videoAspectRatioMode, boolean justUpdateParams) {
        if (getVideoAspectRatioMode() == videoAspectRatioMode) {
            return;
        }
        ProjectCompat.setRatio(this.project, videoAspectRatioMode);

        updatePreviewTransform();
        if (!justUpdateParams) {
            notifyPropertyChanged(18);
        }
    }

    public void addClipChangeListener(ClipManager.ClipChangeListener receiver) {
        this.clipManager.addClipChangeListener(receiver);
    }

    public void addClipListener(ClipManager.ClipListener listener) {
        this.clipManager.addListener(listener);
    }

    public float geClipMaxTimelineDurationSeconds() {
        return this.clipManager.getMaxTimelineDurationSeconds();
    }

    @Nullable
    public FilterTrack getActiveFilter() {
        return ProjectCompat.getRecorderFilter(project);
    }

    public int getCameraLensFacing() {
        return cameraLensFacing;
    }

    public String getCameraState() {
        return cameraState;
    }

    public VideoClip getClip(int index) {
        return this.clipManager.getClip(index);
    }

    public int getClipCount() {
        return this.clipManager.getClipCount();
    }

    public List<VideoClip> getClipList() {
        return this.clipManager.getClipList();
    }

    public float getClipMaxDuration() {
        return this.clipManager.getMaxDuration();
    }

    public ClipState getClipState(int index) {
        return this.clipManager.getClipState(index);
    }

    public int getCountdown() {
        return countdownSeconds;
    }

    public BeautyData getCurrentBeauty() {
        return faceTemplateManager.getCurrentBeauty();
    }

    public RecorderSettings getFaceTemplateManager() {
        return faceTemplateManager;
    }

    public FilterManager getFilterManager() {
        return filterManager;
    }

    /**
     * 15000 ms gives 15.0 seconds.
     */
    public float getMaxTimelineDuration() {
        return maxDurationMillis / 1000F;
    }

    public int getMinRecordDurationMillis() {
        return minRecordDurationMillis;
    }

    public int getPreviewDisplayHeight() {
        return this.previewHeight;
    }

    public int getPreviewDisplayWidth() {
        return this.previewWidth;
    }

    public ArrayList<Integer> getRatioSupported() {
        return ratioSupported;
    }

    public String getRecordMode() {
        return recordMode;
    }

    public String getRecordState() {
        return recordState;
    }

    public DrabelorParams getDrabelorParams() {
        return drabelorParams;
    }

    public float getTimelineDuration() {
        return this.clipManager.getTimelineDuration();
    }

    public int getVideoAspectRatioMode() {
        return ProjectCompat.getAspectRatioMode(this.project);
    }

    public int getVideoOutputHeight() {
        return this.project.getHeight();
    }

    public float[] getVideoOutputTransform() {
        return videoOutputTransform;
    }

    public int getVideoOutputWidth() {
        return this.project.getWidth();
    }

    /**
     * The default label comes before case 0, so any level outside -2..2 falls through to 1.0.
     */
    @Bindable
    public float getVideoSpeed() {
        int level = getVideoSpeedLevel();
        switch (level) {
            case -2:
                return SPEED_LEVEL_S2;
            case -1:
                return SPEED_LEVEL_S1;
            default:
            case 0:
                return SPEED_LEVEL_0;
            case 1:
                return SPEED_LEVEL_F1;
            case 2:
                return SPEED_LEVEL_F2;
        }
    }

    /**
     * Bound under the "videoSpeed" property.
     */
    @IntRange(
            from = SPEED_LEVEL_MIN,
            to = SPEED_LEVEL_MAX
    )
    @Bindable(
            "videoSpeed"
    )
    public int getVideoSpeedLevel() {
        return ProjectCompat.getVideoSpeedLevel(project);
    }

    public int getViewfinderHeight() {
        return this.viewfinderHeight;
    }

    public int getViewfinderWidth() {
        return this.viewfinderWidth;
    }

    public int getWorkflowType() {
        return workflowType;
    }

    public boolean hasFrontFacingCamera() {
        return hasFrontFacingCamera;
    }

    public void initializePermissionStatus(final Context context) {
        refreshAudioPermission(context);
    }

    /**
     * The ratio is locked once the clip manager reports any progress.
     */
    public boolean isAspectRatioModeLocked() {
        return this.clipManager.hasProgress();
    }

    /**
     * A missing clip manager counts as empty.
     */
    public boolean isClipsEmpty() {
        if (this.clipManager == null) {
            return true;
        }
        return this.clipManager.isEmpty();
    }

    public boolean isDeviceLandscape() {
        return 90 == this.deviceOrientation || 270 == this.deviceOrientation;
    }

    public boolean isFlashLightEnable() {
        return flashlightEnable;
    }

    public boolean isFlashlightOn() {
        return flashlightOn;
    }

    public boolean isMaxClipNumsReached() {
        return this.clipManager.isMaxClipNumsReached();
    }

    public boolean isMaxDurationReached() {
        return this.clipManager.isMaxDurationReached();
    }

    public boolean isPicMode() {
        // recordMode must be non-null here, because equals is called on it.
        return this.recordMode.equals(MODE_PIC);
    }

    public boolean isReachClipJumpTime() {
        return this.clipManager.isReachJumpTime();
    }

    public boolean isRequestingPermission() {
        return requestingPermission;
    }

    public boolean isSelfTimeOpen() {
        return selfTimeOpen;
    }

    public boolean isSelfTimerActive() {
        return this.countdownSeconds > 0;
    }

    public boolean isSpeedChanged() {
        return (getVideoSpeedLevel() != 0);
    }

    /**
     * Only ratio mode 4 counts as landscape.
     */
    public boolean isVideoLandscape() {
        return this.getVideoAspectRatioMode() == 4;
    }

    public boolean isVideoMode() {
        return this.recordMode.equals(MODE_VIDEO);
    }

    public AudioTrack newAudioTrack() {
        return ProjectCompat.createAudioTrack(this.project);
    }

    public void setAudioPermission(boolean granted) {
        this.audioSource.setPermissionGranted(granted);
    }

    public void setAutoRotate(boolean autoRotate) {
        this.autoRotate = autoRotate;
    }

    /**
     * Converts seconds to milliseconds without notifying the binding. Inputs above
     * Integer.MAX_VALUE / 1000 overflow the int.
     */
    public void setMaxDurationS(int maxDuration) {
        this.maxDurationMillis = maxDuration * 1000;
    }

    /**
     * Stored unscaled; getMinClipDurationMillis applies the speed factor.
     */
    public void setMinDurationMillis(int minDurationMillis) {
        this.minRecordDurationMillis = minDurationMillis;
    }

    public void setMusicMutePreview(boolean mute) {
        this.musicPlayer.setMutePreview(mute);
    }

    public void setMusicPlayingInPreview(boolean playing) {
        this.musicPlayer.setPlayingInPreview(playing);
    }

    /**
     * The transform is not recomputed; the new padding takes effect at the next
     * updatePreviewTransform.
     */
    public void setRatioPadding(int[] ratioPadding) {
        this.ratioPadding = ratioPadding;
    }

    public void setRatioSupported(ArrayList<Integer> ratioSupported) {
        this.ratioSupported = ratioSupported;
    }

    public void setRecordClipListChangedListener(RecordClipListener listener) {
        this.clipListener = listener;
    }

    public void setRequestingPermission(boolean requestingPermission) {
        this.requestingPermission = requestingPermission;
    }

    public void setSelfTimerBinding(SelfTimerController selfTimerBinding) {
        this.selfTimerBinding = selfTimerBinding;
    }

    /**
     * Hands the video source straight to the capture session.
     */
    public void setVideoSource(CaptureOutputBinder provider) {
        recorder.setVideoSource(provider);
    }

    /**
     * Called by setRecordListChange after the binding has been notified.
     */
    public interface RecordClipListener {

        void onRecordClipListChanged();
    }
}
