/*
 * Declares one control contract for a recording screen. It covers recorded clips, camera facing,
 * flash, timer, speed, aspect ratio, and music preview. It also carries track-change, mask and
 * playback callbacks whose names match those overridden in PlayerTrackAdapter and
 * RecordControlAdapter, plus image paging, per-index image paths and bitmap merging. Modes and
 * states are passed as strings and ratios and speeds as ints, so callers and implementers must
 * agree on those values.
 */
package control;

import app.image3.MergeCallback;
import com.taobao.taopai.business.project.Project;
import camera.AutoFocusController;

import java.util.ArrayList;

public interface RecordControl {

    void deleteLastRecordClip();

    void deleteAllRecordClip();

    void addRecordClip(String res);

    String getRecordMode();

    void setRecordMode(String recordType);

    void setTimerOn(boolean timerOn);

    boolean isFlashLightEnable();

    void setFlashOn(boolean flashOn);

    boolean isFlashOn();

    /**
     * The boxed Integer lets a caller pass null; the interface itself sets no range.
     */
    void setMaxRecordTime(Integer maxRecordTime);

    int getCurrentRatio();

    int getRecordSpeed();

    void setRecordSpeed(int recordSpeed);

    int getCameraFacing();

    void setCameraFacing(int facing);

    void switchCamera();

    int getNextRatio();

    void setVideoRatio(int videoRatio);

    boolean hasFrontFacingCamera();

    String getRecordState();

    void setRecordState(String recordState);

    boolean isRecording();

    void muteMuiscPreview(boolean mute);

    void setMusicPlayingInPreview(boolean isMusicPlayingInPreview);

    void setRecordMusicSeekTo(int recordMusicSeekTo);

    boolean isAspectRatioModeLocked();

    void setSupportRatios(ArrayList<Integer> supportRatios);

    AutoFocusController getCameraClient();

    int getRecordClipCount();

    void resetSetting();

    void dataOperationChange(Project project);

    void filterTrackChange();

    void stickerTrackChange();

    void textTrackChange();

    void primaryAudioTrackChange();

    void audioTrackChange();

    void beautyTrackChange();

    void beautyShapeTrackChange();

    /**
     * In PlayerTrackAdapter the result is the input ANDed with the player's shared mask, so only
     * bits in both survive.
     */
    int maskCompare(int masks);

    String getCameraState();

    void effectTrackChange();

    void play(boolean loop);

    void videoCut();

    int getCurrentImagePage();

    int getImageSize();

    /**
     * Paired with getImagePath: both address images by the same int index.
     */
    void setImagePath(int index, String path);

    String getImagePath(int index);

    int getImageWidth();

    int getImageHeight();

    /**
     * Returns nothing directly; the merged result is delivered through the MergeCallback.
     */
    void getMergeBitmap(int length, MergeCallback mergeCallback);

    String getCurrentImageState();

    /**
     * Typed as Object so each implementer can hand back its own collaborator; the adapters return
     * the callback hub or the record presenter.
     */
    Object getComposotor();
}
