/*
 * Turns commands from recorder modules into changes on the recorder model, camera, editor session,
 * clip list and music player. Each response method handles one command, usually by writing the
 * value into the model and then applying it to the camera or session. Clip changes are reported
 * back to modules through the module manager's updateState. Recording start, pause and completion
 * go to the single listener set with setRecorderModelOperation and are dropped while none is set.
 */
package recorder;

import android.util.ArrayMap;

import app.clip.ClipManager;
import app.export2.SessionClient;

import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.RecorderModel;
import com.taobao.tixel.api.session.SessionUsage;
import com.taobao.tixel.dom.v1.AudioTrack;

import music.MusicManager;

import camera.AutoFocusController;

import exporter.LocalVideoExporter;

import project.compat.ProjectCompat;

import ratio.RatioScopes;

import java.util.ArrayList;
import java.util.Map;

public class RecordPresenter {

    public RecorderModel recorderModel;
    public AutoFocusController cameraClient;
    public SessionClient editorSession;
    public ClipManager clipManager;
    public MusicManager player;
    public String pasterId;
    public RecordModuleManager moduleManager;
    public DrabelorParams params;
    public RecordStateListener recordStateListener;

    public RecordPresenter(DrabelorParams params, RecorderModel recorderModel, AutoFocusController cameraClient,
                           SessionClient client, ClipManager clipManager,
                           MusicManager musicManager, RecordModuleManager moduleManager) {

        this.params = params;
        this.recorderModel = recorderModel;
        this.cameraClient = cameraClient;
        this.editorSession = client;
        this.clipManager = clipManager;
        this.player = musicManager;
        this.moduleManager = moduleManager;
    }

    /**
     * Reports the added path, along with the list from getCloneClipList, to modules under
     * record_state_video_extra_add.
     */
    public void addClip(String filePath) {
        clipManager.addTPVideoBean(filePath);
        Map<String, Object> data = new ArrayMap<>();
        data.put("path", filePath);
        data.put("clip", clipManager.getCloneClipList());
        moduleManager.updateState("record_state_video_extra_add", data);
    }

    /**
     * Any mode other than record_mode_pic counts as video. For example, record_mode_pic sets the
     * camera recording hint to false and the session usage to IMAGE_CAPTURE, while
     * record_mode_video sets true and VIDEO_CAPTURE. The camera and the session are each updated
     * only if present.
     */
    public void doApplyCaptureMode() {
        String mode = recorderModel.getRecordMode();
        {
            if (cameraClient != null) {
                cameraClient.setRecordingHint(!"record_mode_pic".equals(mode));
            }
        }
        {
            if (editorSession != null) {
                boolean isPicture = "record_mode_pic".equals(mode);
                SessionUsage usage = isPicture ? SessionUsage.IMAGE_CAPTURE : SessionUsage.VIDEO_CAPTURE;
                editorSession.setUsageHint(usage);
            }
        }
    }

    /**
     * The value must be non-null because it is unboxed. A value of 0 selects facing 0 only when
     * the camera reports a front-facing camera, and otherwise changes nothing. Any other value
     * selects facing 1 without a check.
     */
    public void responseChangeCamera(Integer data) {
        if (data == 0) {
            if (cameraClient.hasFrontFacingCamera()) {
                recorderModel.setCameraLensFacing(0);
                cameraClient.setFacing(recorderModel.getCameraLensFacing());
            }
        } else {
            recorderModel.setCameraLensFacing(1);
            cameraClient.setFacing(recorderModel.getCameraLensFacing());
        }
    }

    /**
     * A null filter means no filter and is mapped to the filter manager's filterNone entry.
     */
    public void responseChangeFilter(Object data) {
        if (data == null) {
            recorderModel.setFilter(recorderModel.getFilterManager().filterNone);
        } else {
            recorderModel.setFilter((FilterRes1) data);
        }
    }

    /**
     * Needs an editor session. A null value removes the project's audio track. Otherwise the track
     * gets audio type 0 and becomes the project's audio track.
     */
    public void responseChangeMusic(Object data) {
        Project project = editorSession.getProject();
        if (data == null) {
            ProjectCompat.clearAudioTrack(project);
        } else {
            AudioTrack at = (AudioTrack) data;
            ProjectCompat.setAudioType(at, 0);
            ProjectCompat.setAudioTrack(project, at);
        }
    }

    /**
     * Modules receive the clip count read after clearing, and then the model is flagged that the
     * record list changed.
     */
    public void responseDeleteAllClip() {
        clipManager.clear();
        moduleManager.updateState("record_state_list_change", clipManager.getClipCount());
        recorderModel.setRecordListChange();
    }

    /**
     * Does nothing when the list is empty. Unlike deleting all clips, this sends no state update
     * to modules.
     */
    public void responseDeleteLastClip() {
        if (clipManager.getClipCount() > 0) {
            clipManager.removeLastClip();
        }
    }

    /**
     * Without a camera client the model's flashlight flag is also left unchanged, so the model and
     * the camera stay in step.
     */
    public void responseFlash(Boolean data) {
        if (cameraClient != null) {
            cameraClient.setFlashlight(data);
            recorderModel.setFlashlightOn(data);
        }
    }

    /**
     * commit is called after the limit is set. The other setters in this class do not call it.
     */
    public void responseMaxTime(Integer data) {
        recorderModel.setMaxDurationMillis(data);
        recorderModel.commit();
    }

    /**
     * Picture mode is always accepted. Video mode is applied only once the recorder is ready;
     * otherwise the method returns and leaves the mode, exporter state and capture settings
     * unchanged. Exporter state is 1 for pictures and 0 for video. Unknown strings are ignored,
     * and a null string throws from the switch.
     */
    public void responseRecordMode(String data) {
        switch (data) {
            case "record_mode_pic":
                recorderModel.setRecordMode("record_mode_pic");
                LocalVideoExporter.setState(1);
                doApplyCaptureMode();
                break;
            case "record_mode_video":
                if (!recorderModel.isRecorderReady()) {
                    return;
                }
                recorderModel.setRecordMode("record_mode_video");
                LocalVideoExporter.setState(0);
                doApplyCaptureMode();
                break;
            default:
                break;
        }
    }


    /**
     * Start and pause both call the same toggle callback, completion calls onrecorderComplete, and
     * any other value is ignored.
     */
    public void responseRecordState(String data) {
        if (null == recordStateListener) return;
        switch (data) {
            case "record_cap_start":
            case "record_cap_pause":
                recordStateListener.ontoggleRecorder();
                break;
            case "record_cap_complate":
                recordStateListener.onrecorderComplete();
                break;
            default:
                break;
        }
    }

    /**
     * Restores the defaults: the aspect ratio from params, no music and filterNone. The lens is
     * switched once only when the current facing differs from the default.
     */
    public void responseReset() {
        responseRatio(params.defaultAspectRatio);
        if (params.getDefaultLensFacing() != recorderModel.getCameraLensFacing()) {
            responseSwitchCamera();
        }

        responseChangeMusic(null);
        responseChangeFilter(recorderModel.getFilterManager().filterNone);

    }

    /**
     * A zero offset is ignored. Otherwise the music in-point is the offset plus the clip manager's
     * duration, so 500 with a duration of 3000 gives 3500, and player recording then starts.
     */
    public void responseSeekPlayer(int data) {
        if (data != 0) {
            player.setInPointMillis(data + clipManager.getDuration());
            player.recordStart();
        }
    }

    /**
     * Maps each requested ratio through RatioScopes.getRealScope, keeping order and duplicates,
     * and replaces the model's supported list with the result.
     */
    public void responseSupportRatio(ArrayList<Integer> data) {
        ArrayList<Integer> supportRatios = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            Integer ratio = data.get(i);
            Integer realRatio = RatioScopes.getRealScope(ratio);
            supportRatios.add(realRatio);
        }
        recorderModel.setRatioSupported(supportRatios);
    }

    /**
     * Flips the facing in the model first, then applies the model's new value to the camera.
     */
    public void responseSwitchCamera() {
        recorderModel.switchCameraLensFacing();
        cameraClient.setFacing(recorderModel.getCameraLensFacing());
    }

    public String getPasterId() {
        return pasterId;
    }

    public AutoFocusController getmCameraClient() {
        return cameraClient;
    }

    public RecorderModel getmRecorderModel() {
        return recorderModel;
    }


    //音乐静音
    public void responseMuteMusic(Boolean data) {
        recorderModel.setMusicMutePreview(data);
    }

    //视频比例
    public void responseRatio(Integer data) {
        recorderModel.setVideoAspectRatioMode(data);
    }

    //变速
    public void responseSpeed(Integer data) {
        recorderModel.setVideoSpeedLevel(data);
    }

    //自拍
    public void responseTimer(Boolean data) {
        recorderModel.setSelfTimeOpen(data);
    }

    //设置拍摄监听事件
    public void setRecorderModelOperation(RecordStateListener recorderModelOperation) {
        this.recordStateListener = recorderModelOperation;
    }

    public interface RecordStateListener {
        void ontoggleRecorder();

        void onrecorderComplete();
    }
}
