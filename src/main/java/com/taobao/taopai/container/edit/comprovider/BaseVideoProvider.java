/*
 * Abstract base for providers used while editing video, marked with the VIDEO condition, and the
 * counterpart of the record base. The camera, aspect-ratio, record-state, clip, flash, timer and
 * music-preview methods become deprecated bodies that do nothing or return 0, false or null.
 * Project updates, maskCompare, videoCut, the composer, track-change notifications and play are
 * abstract, so a subclass implements only the editing and playback side. Through ProviderDelegate,
 * callers read these defaults whenever a video provider is the supply.
 */
package com.taobao.taopai.container.edit.comprovider;

import app.image3.MergeCallback;
import com.taobao.taopai.business.project.Project;
import camera.AutoFocusController;
import control.RecordControl;

import java.util.ArrayList;

/**
 * ProviderDelegate.setSupply reads this annotation to set its condition to VIDEO for subclasses of
 * this base.
 */
@ProviderCondition(conditon = ProviderCondition.Condition.VIDEO)
public abstract class BaseVideoProvider implements RecordControl {

    //-----------------------------------------
    // 不再维护
    @Override
    @Deprecated
    public int getCameraFacing() {
        // This 0 is returned whatever camera state exists, so a caller cannot tell a video
        // provider's answer apart from a real facing value of 0.
        return 0;
    }

    @Override
    @Deprecated
    public String getCameraState() {
        return null;
    }

    @Override
    @Deprecated
    public void setCameraFacing(int id) {
    }

    @Override
    @Deprecated
    public int getCurrentImagePage() {
        return 0;
    }

    @Override
    @Deprecated
    public String getImagePath(int currentIndex) {
        return null;
    }

    @Override
    @Deprecated
    public int getImageSize() {
        return 0;
    }

    @Override
    @Deprecated
    public void setImagePath(int currentIndex, String imagePath) {
    }

    @Override
    @Deprecated
    public void getMergeBitmap(int maxWidth, MergeCallback mergeCallback) {
    }

    @Override
    @Deprecated
    public int getImageWidth() {
        return 0;
    }

    @Override
    @Deprecated
    public int getImageHeight() {
        return 0;
    }

    @Override
    @Deprecated
    public String getCurrentImageState() {
        return null;
    }

    @Override
    @Deprecated
    public boolean hasFrontFacingCamera() {
        // With a video provider supplied, callers see no front camera, even on devices that have
        // one.
        return false;
    }

    @Override
    @Deprecated
    public void setSupportRatios(ArrayList<Integer> ratios) {
    }

    @Override
    @Deprecated
    public int getCurrentRatio() {
        return 0;
    }

    @Override
    @Deprecated
    public int getNextRatio() {
        return 0;
    }

    @Override
    @Deprecated
    public void setVideoRatio(int ratio) {
    }

    @Override
    @Deprecated
    public String getRecordState() {
        return null;
    }

    @Override
    @Deprecated
    public void setRecordState(String currentRecordVideoState) {
    }

    @Override
    @Deprecated
    public int getRecordSpeed() {
        return 0;
    }

    @Override
    @Deprecated
    public void setRecordSpeed(int position) {
    }

    @Override
    @Deprecated
    public String getRecordMode() {
        return null;
    }

    @Override
    @Deprecated
    public void setRecordMode(String mode) {
    }

    @Override
    @Deprecated
    public void setRecordMusicSeekTo(int position) {
    }

    @Override
    @Deprecated
    public void setTimerOn(boolean isTimerOn) {
    }

    @Override
    @Deprecated
    public AutoFocusController getCameraClient() {
        // Code that reaches the camera client through the delegate must handle this null while a
        // video provider is active.
        return null;
    }

    @Override
    @Deprecated
    public int getRecordClipCount() {
        // A video provider always reports zero recorded clips and, below, never recording.
        return 0;
    }

    @Override
    @Deprecated
    public boolean isFlashLightEnable() {
        return false;
    }

    @Override
    @Deprecated
    public boolean isFlashOn() {
        return false;
    }

    @Override
    @Deprecated
    public void setFlashOn(boolean on) {
    }

    @Override
    @Deprecated
    public boolean isRecording() {
        return false;
    }

    @Override
    @Deprecated
    public void addRecordClip(String path) {
    }

    @Override
    @Deprecated
    public void resetSetting() {
    }

    @Override
    @Deprecated
    public void deleteLastRecordClip() {
    }

    @Override
    @Deprecated
    public void deleteAllRecordClip() {
    }

    @Override
    @Deprecated
    public void muteMuiscPreview(boolean mute) {
    }

    @Override
    @Deprecated
    public void setMusicPlayingInPreview(boolean musicPlayingInPreview) {
    }

    @Override
    @Deprecated
    public void switchCamera() {
    }

    @Override
    @Deprecated
    public void setMaxRecordTime(Integer maxRecordTime) {
    }

    @Override
    @Deprecated
    public boolean isAspectRatioModeLocked() {
        // The ratio mode reads as unlocked. Any change made through setVideoRatio above is still
        // dropped.
        return false;
    }

    //------------------------------------------------------
    // 设置Project
    @Override
    public abstract void dataOperationChange(Project project);

    /**
     * Abstract here, unlike the record base where it always yields 0. The meaning of flag is left
     * entirely to the subclass.
     */
    @Override
    public abstract int maskCompare(int flag);

    /**
     * Cutting and the play and audio/text track methods below are abstract here, but they are
     * empty in the record base.
     */
    @Override
    public abstract void videoCut();

    @Override
    public abstract Object getComposotor();

    @Override
    public abstract void filterTrackChange();

    @Override
    public abstract void effectTrackChange();

    @Override
    public abstract void beautyTrackChange();

    @Override
    public abstract void beautyShapeTrackChange();

    @Override
    public abstract void stickerTrackChange();

    @Override
    public abstract void audioTrackChange();

    @Override
    public abstract void primaryAudioTrackChange();

    @Override
    public abstract void textTrackChange();

    @Override
    public abstract void play(boolean play);
}
