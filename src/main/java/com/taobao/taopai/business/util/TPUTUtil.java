/*
 * Builds analytics property maps for the video recording, preview, import, cover and editing
 * screens and sends them through the UT analytics default tracker. Each event map starts as a
 * CommonMap, which copies the static biz_scene at construction, so that field must be set before a
 * map is built for its value to appear. Event helpers fill keys from DrabelorParams, from project
 * data read through ProjectCompat, or from their own arguments, then funnel into the four-argument
 * commit, which sends a control hit. Exposure events go through utExposure as custom hits instead,
 * and page-level data goes through updatePageName and updatePageProperties.
 */
package com.taobao.taopai.business.util;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.taobao.taopai.business.beautysticker.json.FilterRes1;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.taopai.business.music2.request.list.MusicInfo;
import com.taobao.taopai.business.project.Project;
import com.taobao.taopai.business.record.model.VideoInfo;
import com.taobao.tixel.dom.v1.AudioTrack;
import com.ut.mini.UTAnalytics;
import com.ut.mini.UTHitBuilders;

import app.util3.VideoImportReporter;
import project.compat.ProjectCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TPUTUtil {

	/**
	 * Mutable and shared by every CommonMap; its value is copied when the map is constructed, so
	 * changing it later does not affect maps that already exist. Its default is empty, so the
	 * "biz_scene" key is present even when nothing has set it.
	 */
	public static String biz_scene = "";
	/**
	 * Immutable; commitWithoutParams passes it to commit, which only reads it through putAll into
	 * a fresh map.
	 */
	public static final Map<String, String> EMPTY_PARAMS = Collections.emptyMap();
	public static final String VIDEO_MUSIC_SPM_CNT = "a211fk.10471557";
	public static final String VIDEO_MUSIC_SEARCH_SPM_CNT = "a211fk.musicsearch";
	public static final String VIDEO_CLASS_MUSIC_SPM_CNT = "a211fk.12543974";
	public static final String PUBLISH_SPM_CNT = "a211fk.10471558";
	public static final String IMPORT_VIDEO_SPM_CNT = "a211fk.12544057";
	/**
	 * Sent as "spm-cnt" by VideoPreviewUt.onResume and by onVideoEditToNext.
	 */
	public static final String EDIT_SPM_CNT = "a2141.9076461";

	/**
	 * K and V do not affect the map, which extends HashMap<String, String> regardless, so the raw
	 * new CommonMap() calls below still produce a String-to-String map seeded with biz_scene.
	 */
	public static class CommonMap<K, V> extends HashMap<String, String> {

		public CommonMap() {
			super();
			this.put("biz_scene", biz_scene);
		}
	}


	public static CommonMap<String, String> getCommonUtParams(DrabelorParams drabelorParams, AudioTrack audioTrack) {
		// URI query parameters go in first, so the explicit fields below replace any query key
		// with the same name. biz_scene is replaced by the one from drabelorParams.
		CommonMap<String, String> commonUtParams = buildUriParams(drabelorParams);
		// drabelorParams must be non-null here: unlike buildUriParams, this method dereferences it
		// directly.
		commonUtParams.put("biz_scene", drabelorParams.bizScene);
		commonUtParams.put("umiPubSession", drabelorParams.umiMissionId);
		commonUtParams.put("missionID", drabelorParams.missionId);
		String mTid = ProjectCompat.getTrackTid(audioTrack);
		// Music keys are added only when the track id is non-empty, so events without music carry
		// neither music_id nor music_name.
		if (!TextUtils.isEmpty(mTid)) {
			commonUtParams.put("music_id", mTid);
			commonUtParams.put("music_name", ProjectCompat.getMetadata(audioTrack).name);
		}
		// Topic keys are added only when topicId is non-empty; topicType is turned into a string
		// by concatenating "".
		if (!TextUtils.isEmpty(drabelorParams.topicId)) {
			commonUtParams.put("topic_id", drabelorParams.topicId);
			commonUtParams.put("topic_name", drabelorParams.topicTitle);
			commonUtParams.put("topic_type", drabelorParams.topicType + "");
		}

		// The checks run in order, so the first match wins: a record that is both a music mock and
		// a topic mock gets "1", a topic mock alone gets "2", a QnA topic alone gets "3", and
		// anything else gets "0".
		String recordType = drabelorParams.isMusicMock() ? "1" : drabelorParams.isTopicMock() ? "2" : drabelorParams.isQnaTopic() ? "3" : "0";

		commonUtParams.put("record_type", recordType);
		return commonUtParams;
	}

	/**
	 * Returns a CommonMap holding only biz_scene when the params or their uri are null. If
	 * parseUriQuery throws partway through, any keys it already copied stay in the map.
	 */
	public static CommonMap<String, String> buildUriParams(@Nullable DrabelorParams drabelorParams) {
		CommonMap<String, String> args = new TPUTUtil.CommonMap<>();
		if (drabelorParams != null && drabelorParams.uri != null) {
			try {
				parseUriQuery(args, drabelorParams.uri);
			} catch (Exception e){
				// 解析失败时忽略 uri 参数
			}

		}
		return args;
	}

	/**
	 * Copies every query parameter into param, replacing existing entries with the same key. For a
	 * repeated key, Uri.getQueryParameter returns the first value, so "x?a=1&a=2&b=3" yields a=1
	 * and b=3. A uri with no query adds nothing.
	 */
	public static void parseUriQuery(Map<String,String> param , String uri) throws Exception {
		Uri mUri = Uri.parse(uri);
		for (String key : mUri.getQueryParameterNames()) {
			param.put(key, mUri.getQueryParameter(key));
		}
	}


	/**
	 * 视频预览
	 */
	public static class VideoPreviewUt {
		/**
		 * Names the activity's page first and then attaches page properties to it rather than
		 * sending a hit; bizScene goes out under "channel". As in every VideoPreviewUt method, the
		 * DrabelorParams argument must be non-null.
		 */
		public static void onResume(Activity activity,DrabelorParams drabelorParams) {
			updatePageName(activity, "Page_VideoPreview");
			Map<String, String> args = new CommonMap<>();
			args.put("biztype", drabelorParams.bizType);
			args.put("spm-cnt", EDIT_SPM_CNT);
			args.put("channel", drabelorParams.bizScene);
			args.put("umiPubSession", drabelorParams.umiMissionId);
			args.put("missionID", drabelorParams.missionId);
			updatePageProperties(activity, args);
		}

		/**
		 * 选中某个滤镜样式
		 */
		public static void filterSelected(DrabelorParams drabelorParams,String filterName) {
			Map<String, String> args = new TPUTUtil.CommonMap<>();
			args.put("FilterName", filterName);
			args.put("biztype", drabelorParams.bizType);
			args.put("bizScene", drabelorParams.bizScene);
			args.put("umiPubSession", drabelorParams.umiMissionId);
			args.put("missionID", drabelorParams.missionId);
			commit("VideoPreview", "Button", "Filter_Click", args);
		}

		public static void next(DrabelorParams drabelorParams,Project project) {
			Map<String, String> args = new CommonMap<>();
			// With a null project, neither MusicID nor FilterName is sent. With a project, each
			// key is added only when its audio track or filter exists.
			if (project != null) {
				AudioTrack audioTrack = ProjectCompat.getAudioTrack(project);
				if (audioTrack != null) {
					args.put("MusicID", ProjectCompat.getTrackTid(audioTrack));
				}
				FilterRes1 filterRes1 = ProjectCompat.getFilter(project);
				if (filterRes1 != null) {
					args.put("FilterName", filterRes1.name);
				}
			}
			args.put("biztype", drabelorParams.bizType);
			args.put("bizScene", drabelorParams.bizScene);
			args.put("umiPubSession", drabelorParams.umiMissionId);
			args.put("missionID", drabelorParams.missionId);
			commit("VideoPreview", "Button", "VideoWatch_Next", args);
		}

		public static void filterTab(DrabelorParams drabelor) {
			Map<String, String> args = new CommonMap<>();
			args.put("biztype", drabelor.bizType);
			args.put("bizScene", drabelor.bizScene);
			args.put("umiPubSession", drabelor.umiMissionId);
			args.put("missionID", drabelor.missionId);
			commit("VideoPreview", "Button", "VideoWatch_Filter", args);
		}

		public static void customTab(DrabelorParams drabelor,String groupName) {
			Map<String, String> args = new CommonMap<>();
			args.put("biztype", drabelor.bizType);
			args.put("bizScene", drabelor.bizScene);
			args.put("umiPubSession", drabelor.umiMissionId);
			args.put("missionID", drabelor.missionId);
			args.put("groupName", groupName);
			commit("VideoPreview", "Button", "VideoWatch_Custom", args);
		}

		public static void musicAdd(DrabelorParams drabelor) {
			Map<String, String> args = new CommonMap<>();
			args.put("biztype", drabelor.bizType);
			args.put("bizScene", drabelor.bizScene);
			args.put("umiPubSession", drabelor.umiMissionId);
			args.put("missionID", drabelor.missionId);
			commit("VideoPreview", "Button", "VideoWatch_MusicAdd", args);
		}

		public static void musicTab(DrabelorParams drabelor) {
			Map<String, String> args = new CommonMap<>();
			args.put("biztype", drabelor.bizType);
			args.put("bizScene", drabelor.bizScene);
			args.put("umiPubSession", drabelor.umiMissionId);
			args.put("missionID", drabelor.missionId);
			commit("VideoPreview", "Button", "VideoWatch_Music", args);
		}

		public static void musicDelete(DrabelorParams drabelor,String musicId) {
			Map<String, String> args = new CommonMap<>();
			args.put("biztype", drabelor.bizType);
			args.put("bizScene", drabelor.bizScene);
			args.put("umiPubSession", drabelor.umiMissionId);
			args.put("missionID", drabelor.missionId);
			args.put("MusicID", musicId);
			commit("VideoPreview", "Button", "VideoWatch_Musicdelete", args);
		}

		public static void musicChange(DrabelorParams drabelor) {
			Map<String, String> args = new CommonMap<>();
			args.put("biztype", drabelor.bizType);
			args.put("bizScene", drabelor.bizScene);
			args.put("umiPubSession", drabelor.umiMissionId);
			args.put("missionID", drabelor.missionId);
			commit("VideoPreview", "Button", "VideoWatch_Replacemusic", args);
		}

		public static void coverTab(DrabelorParams drabelor) {
			Map<String, String> args = new CommonMap<>();
			args.put("biztype", drabelor.bizType);
			args.put("bizScene", drabelor.bizScene);
			args.put("umiPubSession", drabelor.umiMissionId);
			args.put("missionID", drabelor.missionId);
			commit("VideoPreview", "Button", "VideoWatch_cover", args);
		}

		public static void cutTab(DrabelorParams drabelor) {
			Map<String, String> args = new CommonMap<>();
			args.put("biztype", drabelor.bizType);
			args.put("bizScene", drabelor.bizScene);
			args.put("umiPubSession", drabelor.umiMissionId);
			args.put("missionID", drabelor.missionId);
			commit("VideoPreview", "Button", "VideoWatch_Cut", args);
		}


	}


	/**
	 * 导入数据
	 */
	public static class ImportUt {
		public static void onImportNext(DrabelorParams param) {
			Map<String, String> args = new CommonMap<>();
			// Unlike VideoPreviewUt, a null param is tolerated here: the event is still sent,
			// carrying only biz_scene.
			if (param != null) {
				args.put("channel", param.bizScene);
				args.put("umiPubSession", param.umiMissionId);
				args.put("missionID", param.missionId);
			}
			commit("Import_Video", "Button", "Import_next", args);
		}

		public static void onImportDelete(DrabelorParams param) {
			Map<String, String> args = new CommonMap<>();
			if (param != null) {
				args.put("channel", param.bizScene);
				args.put("umiPubSession", param.umiMissionId);
				args.put("missionID", param.missionId);
			}
			commit("Import_Video", "Button", "Import_delete", args);
		}
	}

	/**
	 * 发布页
	 */
	public static class ShareCoverChoiceUt {
		public static final String PAGE = "Page_VideoShare";

		public static void onChooseCover() {
			// The raw CommonMap carries only biz_scene.
			commit("VideoShare", "Button", "VideoShare_CoverChoice", new CommonMap());
		}
	}

	public static class ShareCoverUt {
		/**
		 * 上传封面点击
		 */
		public static void onUploadCover() {
			commit("VideoShare", "Button", "upload", new CommonMap());
		}

		/**
		 * 确定封面点击
		 */
		public static void onConfirmCover(long coverId) {
			// Any non-positive id reports "0" and a positive id reports "1", so coverId 0 gives
			// "0" and coverId 42 gives "1"; onConfirmLocalCover reports "2" under a different
			// event name.
			String cover = coverId <= 0 ? "0" : "1";
			Map<String, String> param = new CommonMap<>();
			param.put("cover", cover);
			commit("VideoShare", "Button", "VideoShare_CoverReplacementSure", param);
		}

		/**
		 * 使用本地封面
		 */
		public static void onConfirmLocalCover() {
			Map<String, String> param = new CommonMap<>();
			param.put("cover", "2");
			commit("VideoShare", "Button", "VideoShare_Cover", param);
		}
	}


	public static class VideoSelectUt {
		public static void onNavToRecord() {
			// Goes through commit with component "Button", so the hit is
			// "Button-VideoSelect_Record" on page "Page_VideoSelect".
			commitWithoutParams("VideoSelect", "VideoSelect_Record");
		}

		public static void onVideoScannerFinish(Activity activity, int duration, List<VideoInfo> videoInfoList) {
			reportScanResult(activity, duration, videoInfoList);
		}

		/**
		 * Sent as page properties on the activity, not as a click event. "videonumber" carries the
		 * duration argument, and "is_ok_number" carries the list size, or 0 for a null list.
		 */
		public static void reportScanResult(Activity activity, int duration, List<VideoInfo> videoInfoList) {
			Map<String, String> param = new CommonMap<>();
			param.put("videonumber", duration + "");
			param.put("is_ok_number", "" + (videoInfoList == null ? 0 : videoInfoList.size()));
			updatePageProperties(activity, param);
		}

		public static void onNavToVideoManager() {
			commitWithoutParams("VideoSelect", "VideoSelect_Manage");
		}
	}

	/**
	 * 编辑页
	 */
	public static class VideoWatchUt {
		/**
		 * Already prefixed, so commit leaves it unchanged and utExposure, which adds no prefix,
		 * uses it as is. The top-level helpers that pass "VideoWatch" reach the same page name
		 * through commit's prefixing.
		 */
		public static final String PAGE = "Page_VideoWatch";

		/**
		 * 特定滤镜
		 */
		public static void specificFilterSelected(String filterName) {
			Map<String, String> args = new CommonMap<>();
			args.put("FilterName", filterName);
			commit(PAGE, "Button", "Filter_Click", args);
		}

		/**
		 * 滤镜内容曝光
		 * @param filterName
		 */
		public static void filterContentExposure(String filterName) {
			Map<String, String> args = new CommonMap<>();
			args.put("FilterName", filterName);
			// Sent as a custom exposure hit through utExposure rather than as a control click.
			utExposure(PAGE, "Page_VideoWatch_Filter_content_Exposure", args);
		}

		/**
		 * 滤镜标签曝光
		 */
		public static void filterTabExposure() {
			Map<String, String> args = new CommonMap<>();
			utExposure(PAGE, "Page_VideoWatch_Filter_Exposure", args);
		}

		public static void onProjectLoadFailure() {
			// Reported through VideoImportReporter instead of the UT helpers in this class.
			VideoImportReporter.commitVideoImportFail("", "3", "fail to record null video");
		}

		public static void onConfirmCut() {
			commit(PAGE, "Button", "VideoWatch_CutSure", new CommonMap());
		}
	}


	public static void MusicEntryClick() {
		TPUTUtil.commit("VideoWatch", "Button", "VideoWatch_Music", new CommonMap());
	}

	public static void cutEntryClick() {
		TPUTUtil.commit("VideoWatch", "Button", "VideoWatch_Cut", new CommonMap());
	}

	public static void filterEntryClick() {
		TPUTUtil.commit("VideoWatch", "Button", "VideoWatch_Filter", new CommonMap());
	}

	public static void onMusicAdd() {
		TPUTUtil.commit("VideoWatch", "Button", "VideoWatch_MusicAdd", new CommonMap());
	}

	public static void editMusicReplaced() {
		TPUTUtil.commit("VideoWatch", "Button", "VideoWatch_Replacemusic", new CommonMap());
	}

	public static void onCutdelete() {
		TPUTUtil.commit("VideoWatch", "Button", "VideoWatch_Cutdelete", new CommonMap());
	}

	/**
	 * Sends the same event as onDeleteMusic(String), taking the MusicID from the audio track.
	 */
	public static void onDeleteMusic(AudioTrack audioTrack) {
		Map<String,String> args = new CommonMap<>();
		String tid = ProjectCompat.getTrackTid(audioTrack);
		args.put("MusicID", tid);
		TPUTUtil.commit("VideoWatch", "Button", "VideoWatch_Musicdelete", args);
	}

	public static void editMusicSelected(@NonNull MusicInfo musicInfo) {
		// Despite the annotation, a null musicInfo sends nothing; music_type is stringified from
		// the numeric type.
		if (null != musicInfo) {
			Map<String, String> params = new CommonMap<>();
			params.put("music_id", musicInfo.musicId);
			params.put("music_type",""+musicInfo.type);
			TPUTUtil.commit("VideoWatch", "Button", "VideoWatch_MusicSelected", params);
		}
	}

	/**
	 * 录制页点击切换到拍摄模式
	 */
	public static void onSwitchMode(String mode) {
		Map<String, String> args = new CommonMap<>();
		args.put("mode", mode);
		commit("VideoRecording", "Button", "Switch", args);
	}

	/**
	 * 系统版本不支持
	 */
	public static void onUnsupportedSystemVersion(int version) {
		Map<String, String> args = new CommonMap<>();
		args.put("system_version", "" + version);
		commit("VideoEntry", "Button", "Not_Support_System", args);
	}

	public static void onDeleteMusic(String musicId){
		Map<String,String> args = new CommonMap();
		args.put("MusicID",musicId);
		commit("VideoWatch", "Button", "VideoWatch_Musicdelete", args);
	}

	/**
	 * 录制页删除选中片段
	 */
	public static void onVideoRecordingPreviewDeleteSelectedClip() {
		commitWithoutParams("VideoRecording", "VideoRecording_Delete");
	}

	/**
	 * 录制页预览
	 */
	public static void onVideoRecordingPreview() {
		commitWithoutParams("VideoRecording", "VideoRecording_Preview");
	}

	public static void onVideoEditToNext(Project project, DrabelorParams params) {
		// Built on getCommonUtParams, so URI query keys, music, topic and record_type are
		// included. The fields added below replace any query key with the same name.
		Map<String, String> args = getCommonUtParams(params, ProjectCompat.getAudioTrack(project));
		args.put("spm-cnt", EDIT_SPM_CNT);
		// The duration in milliseconds, as a decimal string.
		args.put("record_time", "" + ProjectCompat.getDurationMillis(project));
		args.put("filter", ProjectCompat.getEditorFilterName(project));
		// Both "cut" and "cutDelete" come from getCutDelete, so they always carry the same "1" or
		// "0".
		args.put("cut", ProjectCompat.getCutDelete(project) ? "1" : "0");
		args.put("cutDelete", !ProjectCompat.getCutDelete(project) ? "0" : "1");
		commit("VideoWatch", "Button", "VideoWatch_Next", args);
	}

	/**
	 * 录制开始倒计时
	 */
	public static void onVideoRecordingCountdown() {
		commitWithoutParams("VideoRecording", "VideoRecording_Countdown");
	}


	/**
	 * The control name becomes the event name under component "Button". biz_scene is still sent
	 * because commit copies the empty map into a fresh CommonMap.
	 */
	public static void commitWithoutParams(String pageName, String controlName) {
		commit(pageName, controlName, EMPTY_PARAMS);
	}

	public static void commit(String pageName, String eventName, @NonNull Map<String, String> params) {
		commit(pageName, "Button", eventName, params);
	}

	/**
	 * The empty component makes commit send eventName without a "Button-" prefix.
	 */
	public static void commitForceName(String pageName, String eventName, @NonNull Map<String, String> params) {
		commit(pageName, "", eventName, params);
	}

	public static void commit(String pageName, String component, String eventName, @NonNull Map<String, String> params) {

		// Any null name drops the event silently.
		if (pageName == null || component == null || eventName == null) {
			return;
		}
		// Copying into a fresh CommonMap leaves the caller's map untouched and also works for the
		// immutable EMPTY_PARAMS. Because the seeded biz_scene is written before putAll, a
		// biz_scene from params replaces it, as with the value from getCommonUtParams.
		Map<String, String> drabelorParams = new CommonMap<>();
		drabelorParams.putAll(params);

		// "VideoWatch" becomes "Page_VideoWatch", while "Page_VideoWatch" is kept unchanged.
		String fullPageName = pageName.startsWith("Page_") ? pageName : "Page_" + pageName;
		// Component "Button" with event "Filter_Click" gives "Button-Filter_Click"; an empty
		// component gives just "Filter_Click".
		String fullName = TextUtils.isEmpty(component) ? eventName : component + "-" + eventName;
		UTHitBuilders.UTHitBuilder builder = new UTHitBuilders.UTControlHitBuilder(fullPageName, fullName);
		builder.setProperties(drabelorParams);
		UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
	}


	/**
	 * Unlike commit, this neither prefixes the page name, copies the map nor checks for nulls. The
	 * params are handed to the builder directly, followed by the fixed "_field_event_id" property.
	 */
	public static void utExposure(String pageName, String eventName, @NonNull Map<String, String> params) {
		String fullEventName = eventName;
		UTHitBuilders.UTCustomHitBuilder builder = new UTHitBuilders.UTCustomHitBuilder(fullEventName);
		builder.setEventPage(pageName);
		builder.setProperties(params);
		builder.setProperty("_field_event_id", "2201");
		UTAnalytics.getInstance().getDefaultTracker().send(builder.build());
	}

	public static void updatePageName(Object page, String pageName) {
		// Forwards to the default tracker, keyed by the page object that the caller passes in.
		UTAnalytics.getInstance().getDefaultTracker().updatePageName(page, pageName);
	}

	public static void updatePageProperties(Object page, Map<String, String> map) {
		// Attaches the map to the page object on the default tracker; no hit is built here.
		UTAnalytics.getInstance().getDefaultTracker().updatePageProperties(page, map);
	}

	/**
	 * Returns null for a null map. Otherwise each entry becomes a "key=value" string in the map's
	 * iteration order, and entries with a null key or value are skipped, so {a=1, b=null} gives
	 * ["a=1"].
	 */
	public static String[] map2UtParamString(Map<String, String> transParamsMap) {
		if (transParamsMap == null) {
			return null;
		}

		List<String> transParams = new ArrayList<>();
		StringBuilder builder = new StringBuilder();
		for (Map.Entry<String, String> elem : transParamsMap.entrySet()) {
			if (elem.getKey() == null || elem.getValue() == null) {
				continue;
			}

			// One builder is reused for every entry, so it must be cleared before each append.
			builder.setLength(0);
			builder.append(elem.getKey());
			builder.append("=");
			builder.append(elem.getValue());
			transParams.add(builder.toString());
		}

		return transParams.toArray(new String[transParams.size()]);
	}
}
