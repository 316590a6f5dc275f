/*
 * Abstract base for providers used while recording, marked with the RECORD condition. Interface
 * methods for editing, playback, images and maskCompare get empty bodies that return 0 or null.
 * The camera, ratio, record state, clip, flash, music preview and track-change methods are
 * declared abstract again, so a subclass must implement them before it compiles.
 * dataOperationChange is left as an empty body that subclasses may override.
 */
package com.taobao.taopai.container.edit.comprovider;

import app.image3.MergeCallback;
import com.taobao.taopai.business.project.Project;
import camera.AutoFocusController;
import control.RecordControl;

import java.util.ArrayList;

/**
 * ProviderDelegate.setSupply looks for this annotation on the runtime class of the object it is
 * given, and copies its value into the delegate's condition field.
 */
@ProviderCondition(conditon = ProviderCondition.Condition.RECORD)
public abstract class BaseRecordProvider implements RecordControl {
    //-----------------------------------------
    // 不再维护
    @Override
    @Deprecated
    public void videoCut() {
    }

    @Override
    @Deprecated
    public void textTrackChange() {
    }

    @Override
    @Deprecated
    public void primaryAudioTrackChange() {
    }

    @Override
    @Deprecated
    public void play(boolean play) {
    }

    @Override
    @Deprecated
    public void audioTrackChange() {
    }

    @Override
    @Deprecated
    public int getCurrentImagePage() {
        // Like the null returned by the other image getters, this 0 is what a caller gets through
        // ProviderDelegate while a record provider is the supply. It carries no image state.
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

    /**
     * Declaring the interface method abstract again forces each concrete record provider to supply
     * its own body. This holds for the rest of the class, apart from the concrete
     * dataOperationChange and maskCompare further down.
     */
    @Override
    public abstract void setSupportRatios(ArrayList<Integer> ratios);

    @Override
    public abstract int getCurrentRatio();

    @Override
    public abstract int getNextRatio();

    @Override
    public abstract void setVideoRatio(int ratio);

    @Override
    public abstract String getRecordState();

    @Override
    public abstract void setRecordState(String currentRecordVideoState);

    @Override
    public abstract int getRecordSpeed();

    @Override
    public abstract void setRecordSpeed(int position);

    @Override
    public abstract String getRecordMode();

    @Override
    public abstract void setRecordMode(String mode);

    @Override
    public abstract void setRecordMusicSeekTo(int position);

    @Override
    public abstract void setTimerOn(boolean isTimerOn);

    @Override
    public abstract AutoFocusController getCameraClient();

    @Override
    public abstract int getCameraFacing();

    @Override
    public abstract String getCameraState();

    @Override
    public abstract int getRecordClipCount();

    @Override
    public abstract void setCameraFacing(int id);

    @Override
    public abstract boolean isFlashLightEnable();

    @Override
    public abstract boolean isFlashOn();

    @Override
    public abstract void setFlashOn(boolean on);

    @Override
    public abstract boolean isRecording();

    @Override
    public abstract void addRecordClip(String path);

    @Override
    public abstract void resetSetting();

    @Override
    public abstract void deleteLastRecordClip();

    @Override
    public abstract void deleteAllRecordClip();

    /**
     * The result is typed Object, so callers must cast it to whatever type the subclass returns.
     */
    @Override
    public abstract Object getComposotor();

    @Override
    public abstract void muteMuiscPreview(boolean mute);

    @Override
    public abstract void setMusicPlayingInPreview(boolean musicPlayingInPreview);

    //------------------------------------------------------
    // 设置Project
    @Override
    public void dataOperationChange(Project project) {

    }

    /**
     * The video base declares this method abstract, but a record provider returns 0 for every
     * flag. For example, delegate.maskCompare(5) gives 0 while a record provider is supplied.
     */
    @Override
    @Deprecated
    public int maskCompare(int flag) {
        return 0;
    }

    /**
     * This and switchCamera are abstract here but are false or no-op defaults in the video base.
     * The camera is only driven through record providers.
     */
    @Override
    public abstract boolean hasFrontFacingCamera();

    @Override
    public abstract void switchCamera();

    @Override
    public abstract void setMaxRecordTime(Integer maxRecordTime);

    @Override
    public abstract boolean isAspectRatioModeLocked();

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
}
