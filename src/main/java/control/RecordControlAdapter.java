/*
 * Routes recording-provider calls to a RecordPresenter and its model, and track changes to a
 * Composition0 for the given Project. Setters call the presenter's response methods, except
 * setMusicPlayingInPreview, which writes the model directly. Getters read the model on every call
 * and do not cache anything. Filter, sticker, beauty and beauty-shape changes send flags 1, 8, 2
 * and 4 with the project, and effect changes do nothing.
 */
package control;

import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.session.Composition0;
import com.taobao.taopai.container.edit.comprovider.BaseRecordProvider;
import com.taobao.taopai.stage.StageController;
import camera.AutoFocusController;
import recorder.RecordPresenter;

import java.util.ArrayList;

public class RecordControlAdapter extends BaseRecordProvider {
    public RecordPresenter recorder;
    public Composition0 composition;
    public Project project;

    public RecordControlAdapter(RecordPresenter recorder, StageController composition, Project project) {
        this.recorder = recorder;
        // A StageController that is not a Composition0 throws ClassCastException here; null passes
        // the cast and leaves composition null.
        this.composition = (Composition0) composition;
        this.project = project;
    }

    @Override
    public void filterTrackChange() {
        // With a null composition, filter and sticker changes are silently skipped.
        if (composition != null)
            composition.notifyContentChanged(project, 1);
    }

    @Override
    public void stickerTrackChange() {
        if (composition != null)
            composition.notifyContentChanged(project, 8);
    }

    @Override
    public void addRecordClip(String res) {
        recorder.addClip(res);
    }

    @Override
    public void beautyShapeTrackChange() {
        // No null check here, so composition must be non-null or this throws NullPointerException;
        // the same holds for beautyTrackChange.
        composition.notifyContentChanged(project, 4);
    }

    @Override
    public void beautyTrackChange() {
        composition.notifyContentChanged(project, 2);
    }

    @Override
    public void deleteAllRecordClip() {
        recorder.responseDeleteAllClip();
    }

    @Override
    public void deleteLastRecordClip() {
        recorder.responseDeleteLastClip();
    }

    @Override
    public void effectTrackChange() {

    }

    @Override
    public AutoFocusController getCameraClient() {
        return recorder.getmCameraClient();
    }

    @Override
    public int getCameraFacing() {
        // Each getter reaches the model through the presenter, so the presenter's model must exist
        // by the time these are called.
        return recorder.getmRecorderModel().getCameraLensFacing();
    }

    @Override
    public String getCameraState() {
        return recorder.getmRecorderModel().getCameraState();
    }

    @Override
    public Object getComposotor() {
        // Returns the presenter, not the composition, as the compositor object.
        return recorder;
    }


    @Override
    public int getCurrentRatio() {
        return recorder.getmRecorderModel().getVideoAspectRatioMode();
    }

    @Override
    public int getNextRatio() {
        return recorder.getmRecorderModel().getNextRatioMode();
    }


    @Override
    public int getRecordClipCount() {
        return recorder.getmRecorderModel().getClipCount();
    }

    @Override
    public String getRecordMode() {
        return recorder.getmRecorderModel().getRecordMode();
    }

    @Override
    public int getRecordSpeed() {
        return recorder.getmRecorderModel().getVideoSpeedLevel();
    }

    @Override
    public String getRecordState() {
        return recorder.getmRecorderModel().getRecordState();
    }

    @Override
    public boolean hasFrontFacingCamera() {
        return recorder.getmRecorderModel().hasFrontFacingCamera();
    }

    @Override
    public boolean isAspectRatioModeLocked() {
        return recorder.getmRecorderModel().isAspectRatioModeLocked();
    }

    @Override
    public boolean isFlashLightEnable() {
        return recorder.getmRecorderModel().isFlashLightEnable();
    }

    @Override
    public boolean isFlashOn() {
        return recorder.getmRecorderModel().isFlashlightOn();
    }

    @Override
    public boolean isRecording() {
        return recorder.getmRecorderModel().isRecording();
    }


    @Override
    public void muteMuiscPreview(boolean mute) {
        recorder.responseMuteMusic(mute);
    }


    @Override
    public void resetSetting() {
        recorder.responseReset();
    }

    @Override
    public void setCameraFacing(int facing) {
        // Takes an explicit facing value, whereas switchCamera below takes no argument and leaves
        // the choice to the presenter.
        recorder.responseChangeCamera(facing);
    }

    @Override
    public void setFlashOn(boolean flashOn) {
        recorder.responseFlash(flashOn);
    }


    @Override
    public void setMaxRecordTime(Integer maxRecordTime) {
        // The Integer is passed through unchanged, so a null reaches responseMaxTime as is.
        recorder.responseMaxTime(maxRecordTime);
    }

    @Override
    public void setMusicPlayingInPreview(boolean isMusicPlayingInPreview) {
        // Unlike the other setters, this writes the model flag directly instead of going through a
        // presenter response method.
        recorder.getmRecorderModel().setMusicPlayingInPreview(isMusicPlayingInPreview);
    }

    @Override
    public void setRecordMode(String recordType) {
        recorder.responseRecordMode(recordType);
    }

    @Override
    public void setRecordMusicSeekTo(int recordMusicSeekTo) {
        recorder.responseSeekPlayer(recordMusicSeekTo);
    }

    @Override
    public void setRecordSpeed(int recordSpeed) {
        recorder.responseSpeed(recordSpeed);
    }

    @Override
    public void setRecordState(String recordState) {
        recorder.responseRecordState(recordState);
    }

    @Override
    public void setSupportRatios(ArrayList<Integer> supportRatios) {
        // The list is handed over as the same reference, with no copy made here.
        recorder.responseSupportRatio(supportRatios);
    }

    @Override
    public void setTimerOn(boolean timerOn) {
        recorder.responseTimer(timerOn);
    }

    @Override
    public void setVideoRatio(int videoRatio) {
        recorder.responseRatio(videoRatio);
    }

    @Override
    public void switchCamera() {
        recorder.responseSwitchCamera();
    }

}
