/*
 * Sends analytics events for the video recording page. Most methods fill a TPUTUtil.CommonMap and
 * pass it either to TPUTUtil.commit, as a "Button" event named after the control, or to
 * TPUTUtil.utExposure for panel and item impressions. A few use the inherited sendClick and
 * sendMessage instead. Many events repeat the same four DrabelorParams fields (biz_type,
 * biz_scene, umiPubSession, missionID), and every method that reads them needs non-null params.
 * The instance keeps no state of its own beyond the page name and spm given to PageTracker.
 */
package com.taobao.taopai.business.ut;

import android.media.MediaFormat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.clip.ClipManager;
import app.clip.VideoClip;
import project.compat.ProjectCompat;
import app.log.Logger;

import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.util.TPUTUtil;
import com.taobao.tixel.dom.v1.StickerTrack;

import java.io.File;
import java.util.Map;

public class VideoRecordTracker extends PageTracker {

  /**
   * Made with the default constructor, so it reports as Page_VideoRecording with RECORD_SPM_CNT.
   */
  public static final VideoRecordTracker TRACKER = new VideoRecordTracker();

  public static final String PROBLEM_SPM_CNT = "a211fk.10471546";
  public static final String RECORD_SPM_CNT = "a211fk.13204005";

  /**
   * Declared to throw Exception so it fits the lambda passed to sendMessage. File.length() returns
   * 0 for a missing file, so a vanished clip is still described, with flen=0.
   */
  public static String describeVideo(VideoClip clip) throws Exception {
    final long flen = new File(clip.videoFile).length();
    return String.format("path=%s flen=%d dur=%d speed=%f", clip.videoFile, flen, clip.videoTimes, clip.timeScale);
  }

  public void onRecordStart(DrabelorParams params) {

    Map<String, String> recordStartParams = new TPUTUtil.CommonMap<>();
    // State "0" marks the start. onRecordStop commits the same control name with "1", so the two
    // events are told apart only by this field.
    recordStartParams.put("state", "0");
    recordStartParams.put("biz_type", params.bizType);
    recordStartParams.put("biz_scene", params.bizScene);
    recordStartParams.put("umiPubSession", params.umiMissionId);
    recordStartParams.put("missionID", params.missionId);
    TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Recording", recordStartParams);
  }

  /**
   * 拍摄完成
   */
  public void onRecordComplete(ClipManager clipList, @Nullable Project project, @NonNull DrabelorParams params) {

    // Starts from the shared UT parameters built from params and the project's audio track, then
    // adds the fields below. Any key already present would be replaced.
    Map<String, String> recordCompleteParams = TPUTUtil.getCommonUtParams(params, ProjectCompat.getAudioTrack(project));
    recordCompleteParams.put("spm-cnt", RECORD_SPM_CNT);

    // The number of recorded clips, as text.
    recordCompleteParams.put("size", clipList.getClipList().size() + "");

    // Filter, speed level and sticker fields are sent only when there is a project. EmojiID is
    // sent only when that project has a sticker track.
    if (project != null) {
      recordCompleteParams.put("FilterName", ProjectCompat.getEditorFilterName(project));
      recordCompleteParams.put("variable", ProjectCompat.getVideoSpeedLevel(project) + "");

      StickerTrack sticker = ProjectCompat.getStickerTrack(project);
      if (sticker != null) {
        recordCompleteParams.put("EmojiID", ProjectCompat.getMetadata(sticker).tid);
      }
    }

    recordCompleteParams.put("biz_type", params.bizType);
    recordCompleteParams.put("biz_scene", params.bizScene);
    recordCompleteParams.put("umiPubSession", params.umiMissionId);
    recordCompleteParams.put("missionID", params.missionId);
    // The total recorded duration from the clip manager, as text.
    recordCompleteParams.put("record_time", clipList.getDuration() + "");

    TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Confirm", recordCompleteParams);

  }

  /**
   * 拍摄中切出
   */
  public void onRecordStop(ClipManager clipList, DrabelorParams params) {
    Map<String, String> recordStopParams = new TPUTUtil.CommonMap<>();
    // "1" marks stopping partway through a recording, under the same control name that
    // onRecordStart uses.
    recordStopParams.put("state", "1");
    recordStopParams.put("biz_type", params.bizType);
    recordStopParams.put("biz_scene", params.bizScene);
    recordStopParams.put("umiPubSession", params.umiMissionId);
    recordStopParams.put("missionID", params.missionId);
    TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Recording", recordStopParams);
  }

  public void onRecordStopDurationLimitReached(ClipManager clipList) {
    Map<String, String> durationLimitParams = new TPUTUtil.CommonMap<>();
    // Reports only the length of the last clip, with none of the DrabelorParams fields. A null
    // clip manager is accepted and reported as "0".
    durationLimitParams.put("segment_time", String.valueOf(clipList != null ? clipList.getLastClipTime() : 0L));
    TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Recording", durationLimitParams);
  }

  /**
   * 美颜功能面板曝光
   */
  public void beautyTabExposure(DrabelorParams params) {
    // Exposure events go through utExposure, with the page name and a page-prefixed event name,
    // rather than through commit.
    Map<String, String> beautyExposureParams = new TPUTUtil.CommonMap<>();
    beautyExposureParams.put("biz_type", params.bizType);
    beautyExposureParams.put("biz_scene", params.bizScene);
    beautyExposureParams.put("umiPubSession", params.umiMissionId);
    beautyExposureParams.put("missionID", params.missionId);
    TPUTUtil.utExposure("Page_VideoRecording", "Page_VideoRecording_Beauty_Exposure", beautyExposureParams);
  }

  /**
   * 各个美颜功能选中
   */
  public void specificBeautySelected(String type, DrabelorParams params) {
    Map<String, String> specificBeautySelectedParams = new TPUTUtil.CommonMap<>();
    specificBeautySelectedParams.put("type", type);
    specificBeautySelectedParams.put("biz_type", params.bizType);
    specificBeautySelectedParams.put("biz_scene", params.bizScene);
    specificBeautySelectedParams.put("umiPubSession", params.umiMissionId);
    specificBeautySelectedParams.put("missionID", params.missionId);
    TPUTUtil.commit("VideoRecording", "Button", "Beauty", specificBeautySelectedParams);
  }

  public void faceTabExposure(DrabelorParams params) {
    Map<String, String> faceExposureParams = new TPUTUtil.CommonMap<>();
    faceExposureParams.put("biz_type", params.bizType);
    faceExposureParams.put("biz_scene", params.bizScene);
    faceExposureParams.put("umiPubSession", params.umiMissionId);
    faceExposureParams.put("missionID", params.missionId);
    TPUTUtil.utExposure("Page_VideoRecording", "Page_VideoRecording_FaceBeauty_Exposure", faceExposureParams);
  }

  /**
   * Same fields as specificBeautySelected, but committed under the FaceBeauty control.
   */
  public void specificFaceSelected(String type, DrabelorParams params) {
    Map<String, String> specificFaceSelectedParams = new TPUTUtil.CommonMap<>();
    specificFaceSelectedParams.put("type", type);
    specificFaceSelectedParams.put("biz_type", params.bizType);
    specificFaceSelectedParams.put("biz_scene", params.bizScene);
    specificFaceSelectedParams.put("umiPubSession", params.umiMissionId);
    specificFaceSelectedParams.put("missionID", params.missionId);
    TPUTUtil.commit("VideoRecording", "Button", "FaceBeauty", specificFaceSelectedParams);
  }

  public void filterTabExposure(DrabelorParams params) {
    Map<String, String> filterTabExposureParams = new TPUTUtil.CommonMap<>();
    filterTabExposureParams.put("biz_type", params.bizType);
    filterTabExposureParams.put("biz_scene", params.bizScene);
    filterTabExposureParams.put("umiPubSession", params.umiMissionId);
    filterTabExposureParams.put("missionID", params.missionId);
    TPUTUtil.utExposure("Page_VideoRecording", "Page_VideoRecording_Filter_Exposure", filterTabExposureParams);
  }

  /**
   * Unlike the tab exposures, this carries only the filter name, so it needs no params.
   */
  public void filterContentExposure(String name) {
    Map<String, String> filterContentExposureParams = new TPUTUtil.CommonMap<>();
    filterContentExposureParams.put("FilterName", name);
    TPUTUtil.utExposure("Page_VideoRecording", "Page_VideoRecording_Filter_content_Exposure", filterContentExposureParams);
  }

  /**
   * 拍摄页切换闪光灯
   */
  public void onToggleFlashMode(boolean isOn) {
    Map<String, String> toggleFlashModeParams = new TPUTUtil.CommonMap<>();
    // The value is inverted: on gives "0" and off gives "1". onToggleTimer uses the same coding.
    toggleFlashModeParams.put("state", isOn ? "0" : "1");
    TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Light", toggleFlashModeParams);
  }

  /**
   * 拍摄页 切换定时器
   */
  public void onToggleTimer(boolean isOn) {
    Map<String, String> toggleTimerParams = new TPUTUtil.CommonMap<>();
    toggleTimerParams.put("Countdownswitch", isOn ? "0" : "1");
    TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Time", toggleTimerParams);
  }

  /**
   * 拍摄页切相机日志
   */
  public void onSwitchCamera(int cameraFacing) {
    // Facing 1 is the platform's front-camera constant. Front is reported as "0", and any other
    // value as "1".
    boolean isFront = 1 == cameraFacing;
    Map<String, String> switchCameraParams = new TPUTUtil.CommonMap<>();
    switchCameraParams.put("cameralens", isFront ? "0" : "1");
    TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_CameraLens", switchCameraParams);
  }

  /**
   * 切换"删除上一段"按钮
   */
  public void onDeleteLastClip() {
    Map<String, String> deleteLastClipParams = new TPUTUtil.CommonMap<>();
    // Sent with an empty map, so only the control name identifies the event.
    TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_delete", deleteLastClipParams);
  }

  /**
   * 视频帧切换日志
   */
  public void onVideoAspectRatioChanged(int aspectRatioMode) {
    Map<String, String> onVideoAspectRatioChangedParams = new TPUTUtil.CommonMap<>();
    // Modes map to Frameswitch codes: 4 to "0", 1 to "1", 2 to "2" and 8 to "3". Any other mode
    // still commits the event, just without Frameswitch.
    switch (aspectRatioMode) {
      case 4:
        onVideoAspectRatioChangedParams.put("Frameswitch", "0");
        break;
      case 1:
        onVideoAspectRatioChangedParams.put("Frameswitch", "1");
        break;
      case 2:
        onVideoAspectRatioChangedParams.put("Frameswitch", "2");
        break;
      case 8:
        onVideoAspectRatioChangedParams.put("Frameswitch", "3");
        break;
    }
    TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Frame", onVideoAspectRatioChangedParams);
  }

  /**
   * 速度切换
   */
  public void onSpeedChanged(int speedIndex, DrabelorParams params) {
    Map<String, String> speedChangedParams = new TPUTUtil.CommonMap<>();
    // The index is shifted by 2 before it is reported, so index 0 is sent as "2" and index 3 as
    // "5".
    int variable = speedIndex + 2;
    speedChangedParams.put("variable", variable + "");
    speedChangedParams.put("biz_type", params.bizType);
    speedChangedParams.put("biz_scene", params.bizScene);
    speedChangedParams.put("umiPubSession", params.umiMissionId);
    speedChangedParams.put("missionID", params.missionId);
    TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Speed", speedChangedParams);
  }

  /**
   * 点击 点击新增音乐
   */
  public void onAddMusic() {
    // Goes through the inherited sendClick with no params, not through a TPUTUtil commit.
    sendClick("VideoRecording_Music", null);
  }

  /**
   * 配音界面 点击音乐编辑按钮
   */
  public void onMusicEditPanel(DrabelorParams params) {
    Map<String, String> musicEditPanelParams = new TPUTUtil.CommonMap<>();
    musicEditPanelParams.put("biz_type", params.bizType);
    musicEditPanelParams.put("biz_scene", params.bizScene);
    musicEditPanelParams.put("umiPubSession", params.umiMissionId);
    musicEditPanelParams.put("missionID", params.missionId);
    TPUTUtil.commit("VideoRecording", "Button", "Musicedit", musicEditPanelParams);
  }

  /**
   * 配音界面 点击确定按钮
   */
  public void musicConfirmClick(String musicId, String musicClassify) {
    Map<String, String> onMusicConfirmClick = new TPUTUtil.CommonMap<>();
    onMusicConfirmClick.put("MusicID", musicId);
    onMusicConfirmClick.put("Musicclassify", musicClassify);
    TPUTUtil.commit("VideoRecording", "Button", "UseMusic", onMusicConfirmClick);
  }

  /**
   * 点击 AR页
   */
  public void onAREnter() {
    sendClick("VideoRecording_AR", null);
  }

  /**
   * AR页, AR素材网格页 曝光
   */
  public void onARExposure(String id) {
    // Committed as a Button event through commit, not through utExposure, and it carries only the
    // template id.
    Map<String, String> onARExposureParams = new TPUTUtil.CommonMap<>();
    onARExposureParams.put("TemplateID", id);
    TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_ARExposure", onARExposureParams);
  }

  /**
   * AR页, 点击 AR素材
   */
  public void onARSelected(String id) {
    Map<String, String> onARSelectedParams = new TPUTUtil.CommonMap<>();
    onARSelectedParams.put("TemplateID", id);
    TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_ARSelected", onARSelectedParams);
  }

  /**
   * 点击 "导入视频"
   */
  public void onImportVideo() {
    sendClick("VideoRecording_Import", null);
  }

  /**
   * 点击 返回
   */
  public void onRecordReturn(final DrabelorParams params) {
    Map<String, String> recordReturnParams = new TPUTUtil.CommonMap<>();
    // The only method here that accepts null params; in that case channel is left out.
    if (params != null) {
      recordReturnParams.put("channel", params.bizScene);
    }
    TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_Return", recordReturnParams);
  }

  /**
   * 点击"更多"按钮
   */
  public void onShowSettings() {
    Map<String, String> onShowSettingsParams = new TPUTUtil.CommonMap<>();
    TPUTUtil.commit("VideoRecording", "Button", "VideoRecording_More", onShowSettingsParams);
  }

  /**
   * 萌颜曝光
   */
  public void onEmojiExposure(String templateId, String emojiClassify, DrabelorParams params) {
    Map<String, String> onEmojiExposureParams = new TPUTUtil.CommonMap<>();
    onEmojiExposureParams.put("EmojiID", templateId);
    onEmojiExposureParams.put("Emojiclassify", emojiClassify);
    onEmojiExposureParams.put("biz_type", params.bizType);
    onEmojiExposureParams.put("biz_scene", params.bizScene);
    onEmojiExposureParams.put("umiPubSession", params.umiMissionId);
    onEmojiExposureParams.put("missionID", params.missionId);
    TPUTUtil.utExposure("Page_VideoRecording", "Page_VideoRecording_VideoRecording_EmojiExposure", onEmojiExposureParams);
  }

  /**
   * 萌颜点击
   */
  public void onEmojiSelected(String templateId, String emojiClassify, DrabelorParams params) {
    Map<String, String> onEmojiSelectedParams = new TPUTUtil.CommonMap<>();
    onEmojiSelectedParams.put("EmojiID", templateId);
    onEmojiSelectedParams.put("Emojiclassify", emojiClassify);
    onEmojiSelectedParams.put("biz_type", params.bizType);
    onEmojiSelectedParams.put("biz_scene", params.bizScene);
    onEmojiSelectedParams.put("umiPubSession", params.umiMissionId);
    onEmojiSelectedParams.put("missionID", params.missionId);
    TPUTUtil.commit("Page_VideoRecording", "Button", "VideoRecording_EmojiSelected", onEmojiSelectedParams);
  }

  /**
   * 点击萌颜tab
   */
  public void onEmoji(DrabelorParams params) {
    // Passes params to sendClick, unlike onAddMusic, onAREnter and onImportVideo, which pass null.
    sendClick("VideoRecording_Emoji", params);
  }

  /**
   * 点击滤镜
   */
  public void onfilterClick(String filterName) {
    Map<String, String> filterClickParams = new TPUTUtil.CommonMap<>();
    filterClickParams.put("FilterName", filterName);
    TPUTUtil.commit("VideoRecording", "Button", "Filter_Click", filterClickParams);
  }

  public void onAudioRecordConfigureFailed(MediaFormat format, Throwable cause) {
  }

  public void onAudioCaptureNotReady() {
    // Forwards to the shared VideoMediaTracker instance, which reports it as a custom event.
    VideoMediaTracker.TRACKER.onRecordAudioCaptureNotReady();
  }

  public void onEmojiItemExposure(String templateId, String itemId, DrabelorParams params) {
    // Adds the item id next to the emoji template id; the other fields are the same as in
    // onEmojiExposure.
    Map<String, String> onEmojiItemExposure = new TPUTUtil.CommonMap<>();
    onEmojiItemExposure.put("EmojiID", templateId);
    onEmojiItemExposure.put("itemID", itemId);
    onEmojiItemExposure.put("biz_type", params.bizType);
    onEmojiItemExposure.put("biz_scene", params.bizScene);
    onEmojiItemExposure.put("umiPubSession", params.umiMissionId);
    onEmojiItemExposure.put("missionID", params.missionId);
    TPUTUtil.utExposure("Page_VideoRecording", "Page_VideoRecording_Emoji_item_Exposure", onEmojiItemExposure);
  }

  public void onEmojiItemSelected(String templateId, String itemId, DrabelorParams params) {
    Map<String, String> onEmojiItemSelected = new TPUTUtil.CommonMap<>();
    onEmojiItemSelected.put("EmojiID", templateId);
    onEmojiItemSelected.put("itemID", itemId);
    onEmojiItemSelected.put("biz_type", params.bizType);
    onEmojiItemSelected.put("biz_scene", params.bizScene);
    onEmojiItemSelected.put("umiPubSession", params.umiMissionId);
    onEmojiItemSelected.put("missionID", params.missionId);
    TPUTUtil.commit("VideoRecording", "Button", "Emoji_item_click", onEmojiItemSelected);
  }

  /**
   * The default page identity, used by TRACKER.
   */
  public VideoRecordTracker() {
    super("Page_VideoRecording", RECORD_SPM_CNT);
  }

  /**
   * Lets a caller report these same events under another page name and spm.
   */
  public VideoRecordTracker(String pageName, String spmCnt) {
    super(pageName, spmCnt);
  }

  public void onCorruptedMediaFile(@NonNull VideoClip clip) {
    // The lambda leaves describeVideo, and its file-size lookup, to be run by sendMessage when it
    // invokes it.
    sendMessage("ERROR_CORRUPTED_MEDIA_FILE", null, () -> describeVideo(clip));
  }

  public void onMediaJoinError(Throwable cause) {
    // Only logged; no analytics event is sent for join errors.
    Logger.e("VideoRecord", "onMediaJoinError", cause);
  }
}
