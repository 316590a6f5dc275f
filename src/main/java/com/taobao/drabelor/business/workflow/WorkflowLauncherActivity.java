/*
 * Entry activity that turns the incoming Intent's data Uri into the Uri of the workflow page to
 * open. It relaunches the same Intent inside this package with that new Uri and passes the child's
 * result back to its own caller. guardedLaunchWorkflow picks either a fixed old-record page or the
 * Uri built by toWorkflowUri. toWorkflowUri merges online rule parameters into the query
 * parameters, chooses between a degraded record page and the scene entrances from a Controller,
 * and rebuilds the Uri with those parameters. The static Controller is destroyed, and
 * ControllerHolder released, at the end of toWorkflowUri or in the exception handler in onCreate.
 */
package com.taobao.drabelor.business.workflow;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.ta.utdid2.device.UTUtdid;
import com.taobao.drabelor.business.common.model.DrabelorParams;
import com.taobao.drabelor.business.StringIds;
import com.taobao.drabelor.business.ut.UtTracker2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import common.ExportSettings;
import app.common.DrabelorConfig;
import app.common.DrabelorUrls;
import common.VersionChecker;
import app.common.ToastUtil;
import app.image.Md5Utils;
import app.controller.Controller;
import app.controller.ControllerHolder;

import compress.CompressLoader;
import app.log.Logger;
import session.TaopaiSession;

public class WorkflowLauncherActivity extends Activity {
	private static final String TAG = "WorkflowEntryPoint";

	private static final String KEY_TP_DEGRADE = "drabelor_degrade";

	/**
	 * Shared between toWorkflowUri and the exception handler in onCreate, so that a failure
	 * partway through can still destroy it.
	 */
	private static Controller manager;

	public static boolean sIsLastActivityStop = true;

	/**
	 * Requires a non-null data Uri; otherwise the query calls throw, and onCreate catches the
	 * exception and finishes.
	 */
	private static void guardedLaunchWorkflow(@NonNull Activity activity, @NonNull Intent originalIntent) throws Exception {
		Uri originalDataUri = originalIntent.getData();
		String originalScene = DrabelorParams.getScene(originalDataUri);
		String originalBizScene = originalDataUri.getQueryParameter("biz_scene");
		Uri uri;
		// An empty biz_scene, or a scene not marked by useOldRecord, goes through rule resolution;
		// only marked scenes use the fixed old-record page.
		if (TextUtils.isEmpty(originalBizScene) || !DrabelorConfig.useOldRecord(originalBizScene)) {
			uri = toWorkflowUri(activity, originalScene, originalDataUri);
		} else {
			//旧版录制
			Map<String,String> originalUri = ExportSettings.getParameters(originalDataUri);
			String targetUrl = "http://h5.example/record/tprecord.html";
			Uri parseUri = Uri.parse(targetUrl);
			Uri.Builder builder = parseUri.buildUpon();
			// Because the fixed URL is absolute, both checks leave its authority and scheme
			// unchanged. Every incoming query parameter is then appended to it.
			if (TextUtils.isEmpty(parseUri.getAuthority())) {
				builder.authority(originalDataUri.getAuthority());
			}
			if (TextUtils.isEmpty(parseUri.getScheme())) {
				builder.scheme(originalDataUri.getScheme());
			}
			for(Map.Entry <String, String> entry : originalUri.entrySet()){
				builder.appendQueryParameter(entry.getKey(),entry.getValue());
			}
			uri = builder.build();
		}

		launchWorkflow(activity, uri, originalIntent);
	}

	private static void launchWorkflow(Activity activity, Uri uri, @NonNull Intent originalIntent) {
		if (uri != null) {
			// Clearing the component and limiting the package lets Android resolve the Intent by
			// its new data within this app, instead of an explicit component pinning it back to
			// this activity.
			originalIntent.setComponent(null);
			originalIntent.setPackage(activity.getPackageName());
			originalIntent.setData(uri);
			activity.startActivityForResult(originalIntent, 0);
		} else {
			// A null Uri means no entrance was found, so the launcher simply closes.
			activity.finish();
		}
	}

	/**
	 * JSON model parsed by fastjson from the online intercept config. A rule whose bizSence is
	 * "all" matches every scene, and its values are key/value pairs merged into the query
	 * parameters.
	 */
	public static class BizSceneRule {
		/**
		 * 匹配所有业务场景的值;
		 */
		public static String KEY_ALL_BIZSENCE = "all";
		/**
		 * 参数名称;
		 */
		public static class RuleParam {
			public String key;
			public String value;

			public String getKey() {
				return key;
			}

			public String getValue() {
				return value;
			}

			public void setKey(String key) {
				this.key = key;
			}

			public void setValue(String value) {
				this.value = value;
			}

			public static String keyOf(RuleParam param){
				return param.key;
			}
			public static String valueOf(RuleParam param){
				return param.value;
			}
		}


		/**
		 * 对应业务场景名称;
		 */
		public String bizSence;


		public List<RuleParam> values;

		public String getBizSence() {
			return bizSence;
		}

		public List<RuleParam> getValues() {
			return values;
		}

		public void setBizSence(String bizSence) {
			this.bizSence = bizSence;
		}

		public void setValues(List<RuleParam> values) {
			this.values = values;
		}
	}

	/**
	 * 根据线上配置与降级规则解析出要启动的入口 Uri;
	 */
	@Nullable
	private static Uri toWorkflowUri(Activity activity,@NonNull String bizscene, Uri originalDataUri) throws Exception {

		String finalScene = bizscene;
		manager = ControllerHolder.getInstance(activity);
		Map<String,String> originalUri = ExportSettings.getParameters(originalDataUri);
		String cacheActivityUri = null;
		boolean parmCompare = false; // 设置一下是否走降级录制标识

		//获取下线上的配置
		String ruleStr = DrabelorConfig.getInterceptLaunchData();

		if(!TextUtils.isEmpty(ruleStr)) {
			List<BizSceneRule> rules = JSON.parseArray(ruleStr, BizSceneRule.class);
			int i;
			if (rules != null && rules.size() > 0) {
				// Every matching rule applies in list order, so a later rule overwrites an earlier
				// rule's key. For example, for scene x, an "all" rule setting a=1 followed by an x
				// rule setting a=2 leaves a=2.
				for (i = 0; i < rules.size(); i++) {
					if (bizscene.equals(rules.get(i).getBizSence()) || BizSceneRule.KEY_ALL_BIZSENCE.equals(rules.get(i).getBizSence())) {
						List<BizSceneRule.RuleParam> values = rules.get(i).getValues();
						if (values != null && values.size() > 0) {
							for (BizSceneRule.RuleParam param : values) {
								// drabelor_degrade=1 only sets the degrade flag. Any other value is
								// copied into the parameters like other keys.
								if (KEY_TP_DEGRADE.equals(BizSceneRule.RuleParam.keyOf(param)) && "1".equals(BizSceneRule.RuleParam.valueOf(param))) {
									parmCompare = true;
								} else {
									originalUri.put(BizSceneRule.RuleParam.keyOf(param), BizSceneRule.RuleParam.valueOf(param));
								}

							}
						}
					}
				}
			}
		}
		// The scene used for the degrade check and for tracking comes from the merged parameters
		// and falls back to biz_line.
		String biz_scene = originalUri.get("biz_scene");
		if(TextUtils.isEmpty(biz_scene)){
			biz_scene = originalUri.get("biz_line");
		}

		String dataUriString = originalDataUri.toString();
		// Only the two record page prefixes are checked. They degrade when the compression library
		// fails to initialize or when the config marks the scene as degraded.
		if (dataUriString != null && (dataUriString.startsWith(DrabelorUrls.SOCIAL_VIDEO_RECORD_PAGE_URL) || dataUriString.startsWith(DrabelorUrls.VIDEO_RECORD_PAGE_URL))) {
			if(!CompressLoader.initialize() // 压缩库加载失败则降级
				 || DrabelorConfig.isRecordDegrade(biz_scene)){
				parmCompare = true;
			}
		}

		// Degrading uses a fixed URL, logs a click event and leaves the scene parameter unchanged.
		if (parmCompare){
			cacheActivityUri = DrabelorUrls.DEGRADE_RECORD_VIDEO_URL;
			Map<String, String> parms = new HashMap<String, String>();
			parms.put("biz_scene", biz_scene);
			UtTracker2.click("DrabelorSDK", parms, "record_degrade");
		}else if(manager.isGrapStructure()){

			// When the controller has no entrance for the scene, the scene is chosen from the
			// image refactor list.
			String uriString = manager.getEntranceInternal(activity,finalScene);
			if(TextUtils.isEmpty(uriString)){
				//解析配置中的图片重构列表
				String list = DrabelorConfig.getImageRefactorList();
				// A list value of "-" always selects the old flow.
				if(list.equals("-")){
					finalScene = (bizscene.equals("imageEdit"))?"imageEditOld":"olddefaultpublish";
				}else {
					// Entries have the form "scene|limit". A device is in the new flow when the
					// hash bucket of the scene plus the device id is at or below the limit.
					List<String> refactors = JSON.parseArray(list,String.class);
					boolean isNew4New = false;
					for (String refactor:refactors){
						if(refactor.startsWith(originalDataUri.getQueryParameter("biz_scene")+"|")){//该业务场景在列表中
							String[] parts = refactor.split("\\|");
							// The hash is divided by 10 until it is at most 100; for example, 4821
							// becomes 482 and then 48. The same device and scene therefore always
							// land in the same bucket.
							long md5sum = Md5Utils.md5sum(parts[0] + UTUtdid.instance(activity).getValue());
							while (md5sum > 100) {
								md5sum /= 10;
							}
							if (md5sum <= Integer.parseInt(parts[1])) { // 匹配在新流程中.
								isNew4New = true;
								break;
							}
						}
					}

					if (isNew4New) {
						// imageEdit always maps to imageEditOld, whichever flow is picked.
						finalScene = (bizscene.equals("imageEdit"))?"imageEditOld":"defaultpublish";
					} else { // 老流程
						finalScene = (bizscene.equals("imageEdit"))?"imageEditOld":"olddefaultpublish";
					}
				}
			}


			// The entrance is looked up again with the final scene, and the scene parameter is
			// overwritten to match it.
			cacheActivityUri = manager.getEntranceInternal(activity, finalScene);

			originalUri.put("scene", finalScene);
		}else{
			cacheActivityUri = manager.getEntranceInternal(activity, finalScene);

			if(TextUtils.isEmpty(cacheActivityUri)){
				//未配置入口时的兼容处理
				if(bizscene.equals("imageEdit")){
					cacheActivityUri = DrabelorUrls.IMAGE_EDIT_OLD_PAGE_URL;
				}else {
					// Any scene other than imageEdit without a configured entrance falls back to
					// the default publish entrance and scene.
					cacheActivityUri = manager.getEntranceInternal(activity,"defaultpublish"); // 给个新版方案走.
					originalUri.put("scene", "defaultpublish");
				}
			}
		}

		// The controller is released before the Uri is built, so it is not held while the child
		// activity runs.
		if (manager != null){
			manager.destroySelf();

			manager = null;
		}
		ControllerHolder.release();

		if (TextUtils.isEmpty(cacheActivityUri)) {
			return null;
		}
		Uri parseUri = Uri.parse(cacheActivityUri);
		Uri.Builder builder = parseUri.buildUpon();
		// An entrance without an authority or scheme borrows them from the incoming Uri.
		if (TextUtils.isEmpty(parseUri.getAuthority())) {
			builder.authority(originalDataUri.getAuthority());
		}
		if (TextUtils.isEmpty(parseUri.getScheme())) {
			builder.scheme(originalDataUri.getScheme());
		}

		// appendQueryParameter adds values and does not replace them, so a key already in the
		// entrance appears twice.
		for(Map.Entry <String, String> entry : originalUri.entrySet()){
			builder.appendQueryParameter(entry.getKey(),entry.getValue());
		}

		return builder.build();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Forwards whatever result the child returns, including a cancellation.
		setResult(resultCode, data);
		finish();
		Log.e("DrabelorRecord", " WorkflowLauncherActivity 333");
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On recreation the child was already launched, so this activity only waits for its
		// result.
		if(savedInstanceState != null){
			Log.e("Drabelor", " savedInstanceState not null finish");
			return;
		}
		if(!VersionChecker.isSupportDrabelor()){
			ToastUtil.toastShow(this, StringIds.drabelor_low_version_not_support);
			this.finish();
			Log.e("Drabelor", "not support");
			return;
		}
		Intent originalIntent = getIntent();

		try {
			guardedLaunchWorkflow(this, originalIntent);
		} catch (Exception e) {

			// Any failure destroys the controller if it is still held, then closes the activity.
			Logger.e(TAG, "failed to match entry point", e);
			if (manager != null) {
				manager.destroySelf();
				manager = null;
				ControllerHolder.release();
			}
			finish();
		}
		// Runs even after a failed launch has called finish; onDestroy clears the flag again.
		TaopaiSession.getManager().setInDrabelor(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		TaopaiSession.getManager().setInDrabelor(false);
	}
}
