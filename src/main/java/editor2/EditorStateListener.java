/*
 * Declares string keys for player state, editor data and camera or recording changes. It also
 * declares three callbacks through which a listener receives those keys, two of them with a
 * payload.
 */
package editor2;

/**
 * 分离播放状态变更、设置变更、命令等回调
 */
public interface EditorStateListener {

    /***** Player state change *****/
    /**
     * 播放前的准备工作
     */
    String STATE_PLAYER_PREPARE = "state_player_prepare";
    /**
     * Player keys; video and audio progress each have their own key.
     */
    String STATE_PLAYER_PLAY = "state_player_play";
    String STATE_PLAYER_PAUSE = "state_player_pause";
    String STATE_PLAYER_VIDEO_PROGRESS = "state_player_video_progress";
    String STATE_PLAYER_AUDIO_PROGRESS = "state_player_audio_progress";

    /***** Editor data change *****/
    String STATE_DATA_EXTERNALVOLUME = "state_data_externalvolume";

    String STATE_DATA_INTERNALVOLUME = "state_data_internalvolume";

    /**
     * 视频素材源
     */

    String STATE_DATA_EXTERNALSOURCE = "state_data_externalsource";

    /**
     * 资源发生改变
     */
    String STATE_DATA_FILTERCHNAGE = "state_data_filterchange";
    /**
     * Keys are plain strings compared by value, so any new key needs a value that no other key
     * already uses.
     */
    String STATE_DATA_BEAUTYCHANGE = "state_data_beautychange";
    String STATE_DATA_BEAUTYSHAPECHANGE = "state_data_beautyshapechange";
    String STATE_DATA_FONTCHANGE = "state_data_fontchange";
    String STATE_DATA_STICKERCHANGE = "state_data_stickerchange";
    String STATE_DATA_SPEFFECTCHNAGE = "state_data_speffectchange";
    String STATE_DATA_IMAGECHANGE = "state_data_imagechange";
    String STATE_DATA_VIDEOASPEDTRATIOCHANGE = "state_data_videoAspectratiochange";
    String STATE_DATA_VIDEOSPEEDCHANGE = "state_data_videoSpeedChange";
    String STATE_DATA_VIDEOCUT = "state_data_videocut";


    /**
     * Image keys that separate a change of image state from a change of page.
     */
    String STATE_DATA_IMAGE_STATE_CHANGE = "state_data_image_state_change";
    String STATE_DATA_IMAGE_PAGE_CHANGE = "state_data_image_page_change";

    String STATE_DATA_FLASHLIGHTENABLECHANGE = "state_data_flashlightEnableChange";//是否允许闪光灯
    String STATE_DATA_FLASHLIGHTSTATECHANGE = "state_data_flashlightStateChange";//闪光灯状态
    String STATE_DATA_TIMERMODECHANGE = "state_data_timerModeChange";//延迟录制是否打开
    String STATE_DATA_CAMERAFACINGCHANGE = "state_data_cameraFacingChange";//前后置
    String STATE_DATA_RECORDMODECHANGE = "state_data_recordModeChange";//拍摄模式
    String STATE_DATA_RECORDSTATECHANGE = "state_data_recordStateChange";//拍摄时的状态
    String STATE_DATA_RECORDLISTCHANGE = "state_data_recordListChange";//是否改变recordlist
    String STATE_DATA_CAMERASTATECHANGE = "state_data_cameraStateChange";//相机当前状态
    String STATE_DATA_RECORDMAXTIMECHANGE = "state_data_recordMaxTimeChange";//是否改变录制的最大时间
    String STATE_DATA_HASFONTCAMERAFACING = "state_data_hasFontCameraFacing";//是否有前置
    /**
     * Carries only the key, whereas the two callbacks below also take an untyped Object payload.
     */
    void onEditorDataChanged(String status);
    void onPlayStateChanged(String status, Object data);
    /**
     * Command responses arrive in the same key-plus-payload shape as play-state changes.
     */
    void onCommandResponse(String status, Object data);

}
