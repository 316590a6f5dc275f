/*
 * Implements RecordControl by forwarding each call to the supply field, so callers hold one object
 * while the supply behind it switches between record and video providers. setSupply swaps the
 * target and caches the target class's ProviderCondition value, which getCondition exposes.
 * dataOperationChange is the only forwarder that does more: it runs the registered video-size
 * callback after the supply has handled the project. Until setSupply is called, supply points back
 * at this object, so any forwarded call would call itself without end.
 */
package com.taobao.taopai.container.edit.comprovider;

import app.image3.MergeCallback;
import com.taobao.taopai.business.project.Project;
import camera.AutoFocusController;
import control.RecordControl;

import java.util.ArrayList;

/**
 * 将所有调用转发给 supply
 */
public class ProviderDelegate implements RecordControl {
    /**
     * Defaults to this object, so setSupply must be called before any RecordControl method.
     * Otherwise a call such as getImageSize() recurses until StackOverflowError.
     */
    public RecordControl supply = this;

    /**
     * Null until a supply whose class carries ProviderCondition is set.
     */
    public ProviderCondition.Condition condition;

    /**
     * Runnable run after each dataOperationChange; it may be null, which skips the callback.
     */
    public Runnable videoSizeChangedCallback;

    /**
     * The supply is replaced before the annotation is checked. A null argument is therefore
     * stored, and then getClass() throws NullPointerException.
     */
    public void setSupply(RecordControl supply) {
        this.supply = supply;
        Class clazz = supply.getClass();
        // Returning early does not clear condition, so it keeps the previous supply's value. For
        // example, after a RECORD provider and then an unannotated one, condition still reads
        // RECORD.
        if (!clazz.isAnnotationPresent(ProviderCondition.class)) {
            return;
        }
        // The attribute is named conditon in the annotation, and the code reads it under that
        // name.
        ProviderCondition conditonAnnotation = (ProviderCondition) clazz.getAnnotation(ProviderCondition.class);
        condition = conditonAnnotation.conditon();
    }

    /**
     * The new callback replaces any earlier one. Passing null turns the callback off.
     */
    public void setVideoSizeChangedCallback(Runnable callback) {
        videoSizeChangedCallback = callback;
    }

    @Override
    public int getCurrentImagePage() {
        // Each forwarder below passes its arguments unchanged and returns the supply's result as
        // is. Any default 0, false or null comes from the provider base classes.
        return supply.getCurrentImagePage();
    }

    @Override
    public String getImagePath(int currentIndex) {
        return supply.getImagePath(currentIndex);
    }


    @Override
    public int getImageSize() {
        return supply.getImageSize();
    }

    @Override
    public void setImagePath(int currentIndex, String imagePath) {
        supply.setImagePath(currentIndex, imagePath);
    }

    @Override
    public void getMergeBitmap(int maxWidth, MergeCallback mergeCallback) {
        supply.getMergeBitmap(maxWidth, mergeCallback);
    }

    @Override
    public int getImageWidth() {
        return supply.getImageWidth();
    }

    @Override
    public int getImageHeight() {
        return supply.getImageHeight();
    }

    @Override
    public String getCurrentImageState() {
        return supply.getCurrentImageState();
    }

    @Override
    public boolean hasFrontFacingCamera() {
        return supply.hasFrontFacingCamera();
    }

    @Override
    public void setSupportRatios(ArrayList<Integer> ratios) {
        supply.setSupportRatios(ratios);
    }

    @Override
    public int getCurrentRatio() {
        return supply.getCurrentRatio();
    }

    @Override
    public int getNextRatio() {
        return supply.getNextRatio();
    }

    @Override
    public void setVideoRatio(int ratio) {
        supply.setVideoRatio(ratio);
    }

    @Override
    public String getRecordState() {
        return supply.getRecordState();
    }

    @Override
    public void setRecordState(String currentRecordVideoState) {
        supply.setRecordState(currentRecordVideoState);
    }

    @Override
    public int getRecordSpeed() {
        return supply.getRecordSpeed();
    }

    @Override
    public void setRecordSpeed(int position) {
        supply.setRecordSpeed(position);
    }

    @Override
    public String getRecordMode() {
        return supply.getRecordMode();
    }

    @Override
    public void setRecordMode(String mode) {
        supply.setRecordMode(mode);
    }

    @Override
    public void setRecordMusicSeekTo(int position) {
        supply.setRecordMusicSeekTo(position);
    }

    @Override
    public void setTimerOn(boolean isTimerOn) {
        supply.setTimerOn(isTimerOn);
    }

    @Override
    public AutoFocusController getCameraClient() {
        return supply.getCameraClient();
    }

    @Override
    public int getCameraFacing() {
        return supply.getCameraFacing();
    }

    @Override
    public String getCameraState() {
        return supply.getCameraState();
    }

    @Override
    public int getRecordClipCount() {
        return supply.getRecordClipCount();
    }

    @Override
    public void setCameraFacing(int id) {
        supply.setCameraFacing(id);
    }

    @Override
    public boolean isFlashLightEnable() {
        return supply.isFlashLightEnable();
    }

    @Override
    public boolean isFlashOn() {
        return supply.isFlashOn();
    }

    @Override
    public void setFlashOn(boolean on) {
        supply.setFlashOn(on);
    }

    @Override
    public boolean isRecording() {
        return supply.isRecording();
    }

    @Override
    public void addRecordClip(String path) {
        supply.addRecordClip(path);
    }

    @Override
    public void resetSetting() {
        supply.resetSetting();
    }

    @Override
    public void deleteLastRecordClip() {
        supply.deleteLastRecordClip();
    }

    @Override
    public void deleteAllRecordClip() {
        supply.deleteAllRecordClip();
    }

    @Override
    public Object getComposotor() {
        return supply.getComposotor();
    }

    @Override
    public void videoCut() {
        supply.videoCut();
    }

    @Override
    public boolean isAspectRatioModeLocked() {
        return supply.isAspectRatioModeLocked();
    }

    @Override
    public void muteMuiscPreview(boolean mute) {
        supply.muteMuiscPreview(mute);
    }

    @Override
    public void setMusicPlayingInPreview(boolean musicPlayingInPreview) {
        supply.setMusicPlayingInPreview(musicPlayingInPreview);
    }

    @Override
    public void switchCamera() {
        supply.switchCamera();
    }

    @Override
    public void setMaxRecordTime(Integer maxRecordTime) {
        supply.setMaxRecordTime(maxRecordTime);
    }

    @Override
    public void dataOperationChange(Project project) {
        // The supply handles the project first, so the callback runs once the new project has been
        // applied.
        supply.dataOperationChange(project);
        // The field is read once into a local, so the null check and run() use the same reference
        // even if the field is reassigned in between.
        Runnable callback = videoSizeChangedCallback;
        if (null != callback) {
            callback.run();
        }
    }

    @Override
    public int maskCompare(int flag) {
        return supply.maskCompare(flag);
    }

    @Override
    public void filterTrackChange() {
        supply.filterTrackChange();
    }

    @Override
    public void effectTrackChange() {
        supply.effectTrackChange();
    }

    @Override
    public void beautyTrackChange() {
        supply.beautyTrackChange();
    }

    @Override
    public void beautyShapeTrackChange() {
        supply.beautyShapeTrackChange();
    }

    @Override
    public void stickerTrackChange() {
        supply.stickerTrackChange();
    }

    @Override
    public void audioTrackChange() {
        supply.audioTrackChange();
    }

    @Override
    public void primaryAudioTrackChange() {
        supply.primaryAudioTrackChange();
    }

    @Override
    public void textTrackChange() {
        supply.textTrackChange();
    }

    @Override
    public void play(boolean play) {
        supply.play(play);
    }

    /**
     * Returns the value cached by setSupply. Reassigning the public supply field directly does not
     * update it.
     */
    public ProviderCondition.Condition getCondition() {
        return condition;
    }
}
